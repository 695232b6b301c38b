package navigation

import com.mireno.app.ui.screens.maps.MapNavigationArguments

/**
 * Holds the arguments of the last navigation to the map, stored just before the destination
 * changes so that the map screen can read them once it opens.
 */
object MapEntryDataCarrier {
    @Volatile
    var arguments: MapNavigationArguments? = null
        private set

    fun store(arguments: MapNavigationArguments) {
        this.arguments = arguments
    }
}
