/*
 * search does not query locations; it asks the view model to fetch the account configuration for
 * the given location's id.
 */
package app.locationpicker2

import app.models.parcelable.Location2
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel

class SearchQueryCoroutine(
    private val viewModel: LocationPickerViewModel,
    private val location: Location2
) {

    suspend fun search() {
        viewModel.fetchAccountConfig(location.id)
    }
}
