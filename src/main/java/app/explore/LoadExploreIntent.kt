package app.explore

/** Load the explore component's content (sent by HomeFragment on every refresh). */
object LoadExploreIntent : ExploreEvent()
