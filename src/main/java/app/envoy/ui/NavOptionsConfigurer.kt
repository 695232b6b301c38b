/*
 * Builds the options for bottom-tab switches: single top, restored state, and a pop up to the
 * graph's start destination that saves state through PopUpToSaveState, so each tab keeps its own
 * back stack.
 */
package app.envoy.ui

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.mireno.app.ui.screens.envoy.EnvoyActivity

class NavOptionsConfigurer(private val activity: EnvoyActivity) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        with(builder) {
            launchSingleTop = true
            restoreState = true
            popUpTo(activity.navController.graph.findStartDestination().id, PopUpToSaveState)
        }
    }
}
