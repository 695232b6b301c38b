/*
 * Holds the immutable state of a reservation card and writes it into a Parcel. Updates copy the
 * state through the with* helpers, each setting the update type plus only the fields that type
 * needs, and the view model replaces its live value with that copy. writeToParcel emits the fields
 * in a fixed order, and CREATOR points to ReservationComponentStateCreator, which has to read them
 * back in that same order.
 */
package app.reservation

import android.os.Parcel
import android.os.Parcelable

import app.card.CardModel
import app.card.CheckedInCard
import app.card.StateError

import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.models.UserDocument
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.schedule.fragments.scheduling.InviteType
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Desk
import com.mireno.data.legacy.models.Reservation

import java.util.Date

/**
 * Two starting points exist: the no-argument constructor uses isAllDayToggled false and the
 * current instant, while ReservationStateFactory code 0 uses true and the start of today.
 */
data class ReservationComponentState(
    val type: ReservationUpdateType,
    val reservationCardType: CardModel?,
    val inviteType: InviteType,
    val employeeListModel: EmployeeListModel?,
    val scheduleDate: ScheduleDate?,
    val checkedInCard: CheckedInCard?,
    val date: Date,
    val desk: Desk?,
    val mapEntry: MapEntryType?,
    val url: String?,
    val isAllDayToggled: Boolean,
    val timeRangeData: TimeRangeData?,
    val selectedInterval: Interval,
    val displayInterval: Interval?,
    val userReservation: Reservation?,
    val userDocument: UserDocument?,
    val inviteErrorMessage: String?,
    val error: StateError?,
) : Parcelable {

    /** The state before anything is loaded: nothing to show, today selected, the default interval. */
    constructor() : this(
        ReservationUpdateType.BASE, null, InviteType.UNSCHEDULED, null, null, null, Date(), null, null, null,
        false, null, Interval(), null, null, null, null, null,
    )

    /** Whether one of the card's buttons is waiting for a request to finish. */
    val isLoading: Boolean
        get() = type == ReservationUpdateType.LOADING_PRIMARY_BUTTON ||
            type == ReservationUpdateType.LOADING_POSITIVE_BUTTON ||
            type == ReservationUpdateType.LOADING_NEGATIVE_BUTTON

    /**
     * Nullable fields written through their own writeToParcel get an int marker first, 1 for
     * present and 0 for null; fields passed to writeParcelable or writeString get none because
     * those calls encode null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeParcelable(reservationCardType, flags)
        parcel.writeString(inviteType.name)
        if (employeeListModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            employeeListModel.writeToParcel(parcel, flags)
        }
        if (scheduleDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scheduleDate.writeToParcel(parcel, flags)
        }
        if (checkedInCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkedInCard.writeToParcel(parcel, flags)
        }
        // Written as a Serializable, so the reader must take a Serializable at this exact
        // position.
        parcel.writeSerializable(date)
        parcel.writeParcelable(desk, flags)
        if (mapEntry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Unlike type and inviteType, this enum is nullable, so its name follows a presence
            // marker.
            parcel.writeString(mapEntry.name)
        }
        parcel.writeString(url)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isAllDayToggled) 1 else 0)
        if (timeRangeData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeRangeData.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(selectedInterval, flags)
        parcel.writeParcelable(displayInterval, flags)
        parcel.writeParcelable(userReservation, flags)
        if (userDocument == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDocument.writeToParcel(parcel, flags)
        }
        parcel.writeString(inviteErrorMessage)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Passing null still switches the type to ERROR, with the error field cleared.
     */
    fun withError(cause: StateError?) = copy(
        type = ReservationUpdateType.ERROR,
        error = cause
    )

    fun withCheckedInState() = copy(
        type = ReservationUpdateType.CHECKED_IN_AND_RELOAD_CALENDAR
    )

    /**
     * The message is kept alongside the INVITE_ERROR type so the card can show the server's text.
     */
    fun withInviteError(inviteErrorMessage: String?) = copy(
        type = ReservationUpdateType.INVITE_ERROR,
        inviteErrorMessage = inviteErrorMessage
    )

    /**
     * Makes isLoading true; isLoading also accepts LOADING_NEGATIVE_BUTTON, which no helper here
     * sets.
     */
    fun withLoadingPrimaryButton() = copy(
        type = ReservationUpdateType.LOADING_PRIMARY_BUTTON
    )

    fun withLoadingPositiveButton() = copy(
        type = ReservationUpdateType.LOADING_POSITIVE_BUTTON
    )

    /**
     * Overwrites every desk-related field, setting nulls where nulls are passed, while date,
     * selectedInterval, the all-day flag and both error fields keep their values.
     */
    fun withDeskView(
        reservationCardType: CardModel?,
        desk: Desk?,
        employeeListModel: EmployeeListModel?,
        reservation: Reservation?,
        scheduleDate: ScheduleDate?,
        displayInterval: Interval?,
        mapEntry: MapEntryType?,
    ) = copy(
        type = ReservationUpdateType.DESK_VIEW,
        reservationCardType = reservationCardType,
        employeeListModel = employeeListModel,
        scheduleDate = scheduleDate,
        desk = desk,
        mapEntry = mapEntry,
        userReservation = reservation,
        displayInterval = displayInterval
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR = ReservationComponentStateCreator
    }
}
