/*
 * Holds the header row together with the picker mode whose message resource the adapter sets on
 * it. The text view is found on first access.
 */
package app.locationpicker2

import android.view.View
import android.widget.TextView
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode

internal class LocationHeaderViewHolder(
    view: View,
    val mode: LocationPickerMode,
) : LocationViewHolderBase(view) {
    val headerText by lazy {
        view.findViewById<TextView>(R.id.placeholder_text)
    }
}
