package app.ui.home

/**
 * Base of the intents the check-in action menu sends to its view model.
 */
abstract class MapSearchResultList
