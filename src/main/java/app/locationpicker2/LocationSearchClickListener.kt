package app.locationpicker2

import android.view.View
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment

/** Opening the location search: reported as a tap on "location_search"; the query itself goes through [SearchQueryListener]. */
class LocationSearchClickListener(private val fragment: LocationPickerFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.analytics.trackElementTapped("location_search", null, null, "location_selection")
    }
}
