/*
 * Holds the whole location picker screen state as one parcelable value, which the shown code
 * updates through copies. The defaults describe a fresh screen: BASE type, empty lists, page 1 and
 * no error.
 */
package app.locationpicker2

import android.os.Parcelable
import app.card.StateError
import app.models.parcelable.Location2
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import locationpicker.LocationPickerStateType as HomeUiState

@Parcelize
data class LocationPickerState(
    val type: HomeUiState = HomeUiState.BASE,
    val mode: LocationPickerMode? = null,
    val locationList: List<Location2> = emptyList(),
    val query: String? = null,
    val currentPage: Int = 1,
    val filteredLocationList: @RawValue List<LocationListItem> = emptyList(),
    val currentLocation: Location2? = null,
    val primaryLocationId: String? = null,
    val longPressedLocation: Location2? = null,
    val isEndOfList: Boolean = false,
    val isForceRefresh: Boolean = false,
    val shouldRecreate: Boolean = false,
    /** The list loads from scratch, so an empty result is shown as loaded rather than as no location. */
    val listEmpty: Boolean = false,
    val error: StateError? = null
) : Parcelable
