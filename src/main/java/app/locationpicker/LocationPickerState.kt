/*
 * Parcelable picker state that pairs a visit type, BASE by default, with an optional error.
 */
package app.locationpicker

import android.os.Parcelable
import app.card.StateError
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationPickerState(val type: VisitType = VisitType.BASE, val error: StateError? = null) :
    Parcelable
