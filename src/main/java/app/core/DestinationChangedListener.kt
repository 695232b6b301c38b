package app.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Hands the destination to [handler] once, on the first change [navController] reports (a listener
 * hears the current destination as it is added), and then stops listening.
 */
class DestinationChangedListener(
    private val handler: (Any) -> Unit,
    private val navController: NavController,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        navController.removeOnDestinationChangedListener(this)
        handler(destination)
    }
}
