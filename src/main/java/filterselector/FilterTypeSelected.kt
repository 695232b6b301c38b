/*
 * Returns the chosen map feature type to the previous screen and then closes this one.
 */
package filterselector

import androidx.navigation.fragment.findNavController
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment
import com.mireno.data.legacy.models.maps.MapFeature

class FilterTypeSelected(
    private val mapFilterFragment: MapFilterSelectorFragment
) : (MapFeature.Type) -> Unit {
    override fun invoke(mapFeatureType: MapFeature.Type) {
        mapFilterFragment.findNavController().apply {
            // The value is written before popping, while the previous entry still exists. With no
            // previous entry nothing is saved, but the pop still happens.
            previousBackStackEntry?.savedStateHandle?.set("KEY_MAP_FEATURE_TYPE", mapFeatureType)
            popBackStack()
        }
    }
}
