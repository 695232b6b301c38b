/*
 * A no-argument callback that pops the map filter fragment's back stack without passing back any
 * result.
 */
package filterselector

import androidx.navigation.fragment.findNavController
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment

class BackNavigation(private val mapFilterFragment: MapFilterSelectorFragment) : () -> Unit {
    override fun invoke() {
        mapFilterFragment.findNavController().popBackStack()
    }
}
