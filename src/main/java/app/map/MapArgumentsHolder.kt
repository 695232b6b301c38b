package app.map

import com.mireno.app.ui.screens.maps.MapNavigationArguments

/**
 * The arguments the map tab opens with. Reselecting the map tab stores fresh defaults here before
 * navigating to the map.
 */
object MapArgumentsHolder {
    var arguments: MapNavigationArguments? = null
        private set

    fun set(arguments: MapNavigationArguments) {
        this.arguments = arguments
    }
}
