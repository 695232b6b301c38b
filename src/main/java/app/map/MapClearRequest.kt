package app.map

/** Clears the map: the feature repository publishes an empty feature list. */
object MapClearRequest : MapAction()
