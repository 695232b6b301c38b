/*
 * Error action callback that ignores the error type it receives and navigates to the stored
 * location using the stored picker mode.
 */
package app.locationpicker2

import app.card.ErrorType
import app.models.parcelable.Location2
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel

class LocationSelectClickListener(
    private val viewModel: LocationPickerViewModel,
    private val location: Location2,
    private val mode: LocationPickerMode
) : Function1<ErrorType, Unit> {
    override fun invoke(errorType: ErrorType) {
        viewModel.navigateByMode(location, mode)
    }
}
