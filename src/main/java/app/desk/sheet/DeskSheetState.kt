/*
 * Holds everything the desk sheet shows as one immutable, parcelable value, so each update
 * replaces the whole state through copy. The state can also be written to a Parcel for saving and
 * restoring.
 */
package app.desk.sheet

import android.os.Parcelable

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapReservation

import errors.CallError

import kotlinx.parcelize.Parcelize

/**
 * This holds the state of the desk sheet.
 */
@Parcelize
data class DeskSheetState(
    val type: DeskSheetStatus,
    val ownership: DeskOwnership?,
    val editingReservation: MapReservation?,
    val deskReservationMap: Map<ReservationKind, List<MapReservation>>,
    val checkDeclined: Boolean,
    val desk: MapDesk?,
    val healthCheckUrl: String?,
    val favoritedEmployee: Employee?,
    val defaultInterval: Interval?,
    val bookingInterval: Interval?,
    val isAmenityListExpanded: Boolean,
    val isDeepLink: Boolean,
    val error: CallError?,
    val userReservations: List<MapReservation>,
    val isRegistrationAvailable: Boolean,
    /** Whether the sheet may offer check-in at all (DeskSheetViewModel.canCheckIn checks the rest). */
    val showCheckIn: Boolean = true
) : Parcelable {

    /**
     * Builds the empty starting state that DeskSheetStateSupplier.STATE_FACTORY wraps in a
     * MutableLiveData. It sets status BASE with no desk, reservations or intervals, and every
     * other flag is false and every nullable field null. showCheckIn keeps its default of true.
     */
    constructor() : this(
        type = DeskSheetStatus.BASE,
        ownership = null,
        editingReservation = null,
        deskReservationMap = emptyMap(),
        checkDeclined = false,
        desk = null,
        healthCheckUrl = null,
        favoritedEmployee = null,
        defaultInterval = null,
        bookingInterval = null,
        isAmenityListExpanded = false,
        isDeepLink = false,
        error = null,
        userReservations = listOf(),
        isRegistrationAvailable = false
    )
}
