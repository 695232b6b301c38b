/*
 * Rebuilds a BraroDorState from a Parcel by reading six values in a fixed order.
 */
package brarodor

import android.os.Parcel
import android.os.Parcelable
import app.schedule.state.InviteSource
import java.util.Date

/** Reads a [BraroDorState] in the order its writeToParcel wrote it. */
object BraroDorStateCreator : Parcelable.Creator<BraroDorState> {
    /**
     * Suppresses the deprecation warning on readSerializable without a class argument.
     */
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): BraroDorState {
        // A null string fails the !! with a NullPointerException, and an unknown name makes
        // valueOf throw an IllegalArgumentException.
        val type = ContentKind.valueOf(parcel.readString()!!)
        val selectedDate = parcel.readSerializable() as Date?
        val invitedNameList = parcel.createStringArrayList()!!
        val alreadyScheduledList = parcel.createStringArrayList()!!
        // Any non-zero int reads as true.
        val failedToInvite = parcel.readInt() != 0
        val destination = InviteSource.valueOf(parcel.readString()!!)
        return BraroDorState(type, selectedDate, invitedNameList, alreadyScheduledList, failedToInvite, destination)
    }

    override fun newArray(size: Int): Array<BraroDorState?> = arrayOfNulls(size)
}
