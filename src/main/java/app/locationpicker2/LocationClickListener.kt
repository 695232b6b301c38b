package app.locationpicker2

import android.view.View
import app.models.parcelable.Location2

/** A location row's tap: hands [location] and its row [position] (taken at bind time) to [adapter]'s click callback. */
internal class LocationClickListener(
    private val adapter: LocationAdapter,
    private val location: Location2,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.imageLoader(location, position)
    }
}
