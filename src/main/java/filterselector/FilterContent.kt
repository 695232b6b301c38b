/*
 * Builds the filter selector screen as a white column with a toolbar above the filter list. The
 * back button and item selection are wired to callback objects that hold the fragment, and the
 * list reads the fragment's view model state.
 */
package filterselector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.MutableLiveData
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment

class FilterContent(private val mapFilterFragment: MapFilterSelectorFragment) {
    @Composable
    operator fun invoke() {
        // The test tag is exposed as a resource id because TestTagSemantics sets
        // testTagsAsResourceId on this node.
        Column(
            modifier =
            Modifier
                .background(Color.White)
                .testTag("com.mireno.app:id/categoryRecyclerView")
                .semantics(properties = TestTagSemantics),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pressing back here pops the back stack without returning a selection.
            MapFilterSelectorToolbar(onBackPress = BackNavigation(mapFilterFragment))

            // The cast requires state to be a MutableLiveData, otherwise composing this throws
            // ClassCastException.
            MapFilterSelectorList(
                state = mapFilterFragment.viewModel.state as MutableLiveData<MapFilterSelectorState?>,
                onSelect = FilterTypeSelected(mapFilterFragment)
            )
        }
    }
}
