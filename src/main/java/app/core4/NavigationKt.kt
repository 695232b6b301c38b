/*
 * Checks the back stack or the current graph before navigating, and logs through Timber when
 * navigation cannot happen. navigateSafely resolves an action on the current destination and
 * navigates only when its target is found.
 */
package app.core4

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import timber.log.Timber

fun Fragment.hasDestination(destinationId: Int): Boolean {
    return if (findNavController().currentDestination?.id == destinationId) {
        true
    } else {
        try {
            // getBackStackEntry throws when the id is not on the back stack; any exception here
            // means false.
            findNavController().getBackStackEntry(destinationId)
            true
        } catch (e: Exception) {
            false
        }
    }
}

fun NavController.navigateSafely(
    @IdRes actionId: Int,
    args: Bundle? = null,
) {
    var destinationId = 0

    // The graph searched is the current destination itself when it is a graph, otherwise its
    // parent.
    val currentNode =
        if (currentDestination is NavGraph) {
            currentDestination as NavGraph
        } else {
            currentDestination?.parent
        }

    currentDestination?.run {
        getAction(actionId)?.let {
            destinationId = it.destinationId
        }
    }

    currentDestination?.run {
        if (destinationId != 0) {
            currentNode?.run {
                // If the action exists but its target is not found, nothing happens and nothing is
                // logged.
                if (findNode(destinationId) != null) {
                    navigate(actionId, args, null)
                }
            }
        } else {
            Timber.e("destination id invalid, Navigation failed for destination: $actionId")
        }
    }

   if (currentDestination == null) {
        Timber.e("currentDestination is null, Navigation failed for destination: $actionId")
    }
}

fun NavController.navigateSafely(directions: NavDirections) {
    navigateSafely(directions.actionId, directions.arguments)
}

fun Fragment.requirePrimaryNavigationFragment(): Fragment {
    val errMsg = "${Fragment::class.java.simpleName} is not found."
    return parentFragmentManager.primaryNavigationFragment ?: throw IllegalStateException(errMsg)
}
