/*
 * Handles bottom navigation taps for the activity. A first selection navigates with the tab
 * options that pop to the start destination and save state. A reselection uses navigateSafely
 * instead and, for the map tab, first stores new default MapNavigationArguments. Both paths update
 * the status bar colour and dispatch BottomTabSelected with the item id.
 */
package app.envoy.ui

import android.view.MenuItem
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.navOptions
import app.core4.navigateSafely
import app.map.MapArgumentsHolder
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.maps.MapNavigationArguments
import com.google.android.material.navigation.NavigationBarView

class TabNavigationListener(val activity: EnvoyActivity) :
    NavigationBarView.OnItemSelectedListener,
    NavigationBarView.OnItemReselectedListener {
    /**
     * Unlike selection, reselecting an unknown id throws IllegalArgumentException.
     */
    override fun onNavigationItemReselected(item: MenuItem) {
        item.itemId.let { itemId ->
            with(activity) {
                updateStatusBarColor(itemId)
                viewModel.dispatch(BottomTabSelected(itemId))
                when (itemId) {
                    R.id.navigation_home -> navController.navigateSafely(R.id.action_global_home)
                    R.id.navigation_ai -> navController.navigateSafely(R.id.action_global_ai_concierge)
                    R.id.navigation_map -> {
                        // The holder gets the new arguments before navigation starts, so the map
                        // destination is reached with them already set.
                        MapNavigationArguments().let { MapArgumentsHolder.set(it) }
                        navController.navigateSafely((R.id.action_global_map))
                    }
                    R.id.navigation_member_directory -> navController.navigateSafely(R.id.action_global_member_directory)
                    R.id.navigation_my_account -> navController.navigateSafely(R.id.action_global_my_account)
                    else -> throw IllegalArgumentException(
                        "Unexpected tab ID encountered: $itemId"
                    )
                }
            }
        }
    }

    /**
     * Returns true for every id, so the bar marks the item selected even when no destination
     * matched and no navigation happened.
     */
    override fun onNavigationItemSelected(item: MenuItem) = item.itemId.let { itemId ->
        with(activity) {
            when (itemId) {
                R.id.navigation_home -> ActionOnlyNavDirections(R.id.action_global_home)
                R.id.navigation_my_account -> ActionOnlyNavDirections(R.id.action_global_my_account)
                R.id.navigation_map -> ActionOnlyNavDirections(R.id.action_global_map)
                R.id.navigation_ai -> ActionOnlyNavDirections(R.id.action_global_ai_concierge)
                R.id.navigation_member_directory -> ActionOnlyNavDirections(R.id.action_global_member_directory)
                else -> null
            }?.let { navController.navigate(it, navOptions(NavOptionsConfigurer(activity))) }
            // Runs after navigation, and for unmatched ids as well.
            updateStatusBarColor(itemId)
            viewModel.dispatch(BottomTabSelected(itemId))
            true
        }
    }
}
