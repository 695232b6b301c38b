/*
 * Click callback that reloads the stored page and query on top of the earlier locations, always
 * passing true as the final argument to loadLocations.
 */
package app.locationpicker2

import android.view.View
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import app.models.parcelable.Location2

class RetryClickListener(
    private val viewModel: LocationPickerViewModel,
    private val existingLocations: List<Location2>,
    private val query: String,
    private val page: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        viewModel.loadLocations(page, query, existingLocations, true)
    }
}
