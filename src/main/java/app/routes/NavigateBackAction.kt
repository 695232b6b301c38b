package app.routes

import androidx.navigation.NavController
import com.mireno.data.legacy.models.maps.MapEmployee
import com.mireno.data.legacy.models.maps.MapFeature

/**
 * Hands a map search's pick back to the screen under it: the floor, the feature and the coworker
 * it was found through (null for a place) go into the previous back stack entry's saved state.
 */
class NavigateBackAction(
    private val floorId: String,
    private val feature: MapFeature,
    private val employee: MapEmployee?
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.previousBackStackEntry?.savedStateHandle?.apply {
            set(KEY_SELECTED_FLOOR_ID, floorId)
            set(KEY_SELECTED_FEATURE, feature)
            set(KEY_ASSOCIATED_EMPLOYEE, employee)
        }
    }

    companion object {
        const val KEY_SELECTED_FLOOR_ID = "KEY_SELECTED_FLOOR_ID"
        const val KEY_SELECTED_FEATURE = "KEY_SELECTED_FEATURE"
        const val KEY_ASSOCIATED_EMPLOYEE = "KEY_ASSOCIATED_EMPLOYEE"
    }
}
