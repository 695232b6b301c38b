/*
 * Passes the row's location to the adapter's long-click callback and returns true, marking the
 * long click as consumed.
 */
package app.locationpicker2

import android.view.View
import app.models.parcelable.Location2

internal class LocationLongClickListener(
    private val adapter: LocationAdapter,
    private val location: Location2
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.onLocationLongClick(location)
        return true
    }
}
