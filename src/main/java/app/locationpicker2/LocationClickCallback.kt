package app.locationpicker2

import app.models.parcelable.Location2
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/** A tap on a location row of [fragment]'s list: sends the location and its row position to the view model. */
class LocationClickCallback(private val fragment: LocationPickerFragment) : (Location2, Int) -> Unit {

    override fun invoke(location: Location2, position: Int) {
        fragment.viewModel.send(LocationClickIntent(position, location))
    }
}
