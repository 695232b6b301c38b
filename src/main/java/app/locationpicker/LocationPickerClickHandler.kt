/*
 * Handles a picker callback whose meaning depends on id. Id 0 sends a click event to the view
 * model's event channel from its viewModelScope. Any other id treats the value as a
 * LocationPickerState and reacts to its type.
 */
package app.locationpicker

import androidx.lifecycle.viewModelScope
import app.core.showErrorSnackbarForActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import kotlinx.coroutines.launch

class LocationPickerClickHandler(
    private val activity: LocationPickerActivity,
    private val id: Int
) : (Any?) -> Unit {
    override operator fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.events.value.send(LocationPickerClickEvent)
                }
            }
            else -> {
                // Any value that is not a non-null LocationPickerState makes this cast throw;
                // ordinals other than 1 and 2 are ignored.
                val state = value as LocationPickerState
                // Ordinal 1 shows the error, ordinal 2 closes the picker
                when (state.type.ordinal) {
                    1 -> activity.showErrorSnackbarForActivity(state.error)
                    2 -> activity.finish()
                }
            }
        }
    }
}
