package navigation

import com.mireno.app.ui.screens.maps.MapNavigationArguments

/** Stores [arguments] for the map screen to read when it opens (see [MapEntryDataCarrier]). */
fun prepareMapArguments(arguments: MapNavigationArguments) = MapEntryDataCarrier.store(arguments)
