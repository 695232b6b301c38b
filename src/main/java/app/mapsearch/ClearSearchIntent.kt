package app.mapsearch

/** The back button of the map search: SearchEventCollector switches the state to BACK_BUTTON. */
object ClearSearchIntent : MapSearchIntent()
