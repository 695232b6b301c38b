/*
 * Rebuilds a ReservationComponentState from a parcel by reading its eighteen values in a fixed
 * order that must match the writer, then passing them to the constructor in that same order. Enums
 * travel by name, some objects as parcelables, and the rest as an Int presence flag followed by
 * the object's fields. Reordering any read shifts every later one.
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
import kotlinx.parcelize.parcelableCreator

/** Reads a [ReservationComponentState] in the order its writeToParcel wrote it. */
object ReservationComponentStateCreator : Parcelable.Creator<ReservationComponentState> {
    /**
     * Covers the classLoader-only readParcelable and readSerializable overloads used below.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): ReservationComponentState {
        // valueOf throws on an unknown name and !! throws on a null string, so either case fails
        // the whole read.
        val updateType = ReservationUpdateType.valueOf(parcel.readString()!!)
        val card = parcel.readParcelable<CardModel>(ReservationComponentState::class.java.classLoader)
        val inviteType = InviteType.valueOf(parcel.readString()!!)
        // A zero flag means absent and nothing more is read for it. For example, flag 0 leaves
        // employee null, and the next Int read is scheduleDate's flag.
        val employee = parcel.takeIf { it.readInt() != 0 }?.let { EmployeeListModel.CREATOR.createFromParcel(it) }
        val scheduleDate = parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<ScheduleDate>().createFromParcel(it) }
        val checkedInCard = parcel.takeIf { it.readInt() != 0 }?.let { CheckedInCard.CREATOR.createFromParcel(it) as CheckedInCard }
        val date = parcel.readSerializable() as Date
        val desk = parcel.readParcelable<Desk>(ReservationComponentState::class.java.classLoader)
        // A zero flag gives null and consumes no string; otherwise the name follows.
        val mapEntryType = if (parcel.readInt() == 0) null else MapEntryType.valueOf(parcel.readString()!!)
        val text = parcel.readString()
        // Any nonzero Int reads as true.
        val flag = parcel.readInt() != 0
        val timeRange = parcel.takeIf { it.readInt() != 0 }?.let { TimeRangeData.CREATOR.createFromParcel(it) }
        // The first interval is required: a null here throws.
        val firstInterval = parcel.readParcelable<Interval>(ReservationComponentState::class.java.classLoader)!!
        val secondInterval = parcel.readParcelable<Interval>(ReservationComponentState::class.java.classLoader)
        val reservation = parcel.readParcelable<Reservation>(ReservationComponentState::class.java.classLoader)
        val document = parcel.takeIf { it.readInt() != 0 }?.let { UserDocument.CREATOR.createFromParcel(it) }
        val secondText = parcel.readString()
        val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
        return ReservationComponentState(
            updateType, card, inviteType, employee, scheduleDate, checkedInCard, date, desk, mapEntryType,
            text, flag, timeRange, firstInterval, secondInterval, reservation, document, secondText, stateError,
        )
    }

    override fun newArray(size: Int): Array<ReservationComponentState?> = arrayOfNulls(size)
}
