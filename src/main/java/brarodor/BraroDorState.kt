/*
 * Parcelable UI state for the BraroDor screen: content kind, optional date, invited and
 * already-scheduled names, a failure flag and the invite source. writeToParcel writes the fields
 * in a fixed order, and BraroDorStateCreator must read them back in that same order. The
 * no-argument constructor gives the empty starting state.
 */
package brarodor

import android.os.Parcel
import android.os.Parcelable
import app.schedule.state.InviteSource
import java.util.Date

data class BraroDorState (
    val type: ContentKind,
    val selectedDate: Date?,
    val invitedNameList: List<String>,
    val alreadyScheduledList: List<String>,
    val failedToInvite: Boolean,
    val destination: InviteSource
) : Parcelable {

    override fun describeContents() = 0


    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is BraroDorState -> return false
            type != other.type -> return false
            selectedDate != other.selectedDate -> return false
            invitedNameList != other.invitedNameList -> return false
            alreadyScheduledList != other.alreadyScheduledList -> return false
            failedToInvite != other.failedToInvite -> return false
            destination != other.destination -> return false
            else -> return true
        }
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null date contributes 0, so the empty state from the no-argument constructor still
        // hashes.
        result = result * 31 + ((selectedDate?.hashCode()) ?: 0)
        result = result * 31 + invitedNameList.hashCode()
        result = result * 31 + alreadyScheduledList.hashCode()
        result = result * 31 + failedToInvite.hashCode()
        result = result * 31 + destination.hashCode()

        return result
    }

    override fun toString(): String
    { return "BraroDorState(type=$type, selectedDate=$selectedDate, invitedNameList=$invitedNameList, alreadyScheduledList=$alreadyScheduledList, failedToInvite=$failedToInvite, destination=$destination)" }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both enum values are written by name, so the creator has to look them up by name; the
        // boolean is written as 1 or 0.
        parcel.writeString(type.name)
        // Date goes through Serializable, and writeSerializable also accepts null, which covers
        // the empty state with no date.
        parcel.writeSerializable(selectedDate)
        parcel.writeStringList(invitedNameList)
        parcel.writeStringList(alreadyScheduledList)
        parcel.writeInt(if (failedToInvite) 1 else 0)
        parcel.writeString(destination.name)
    }

    constructor() : this(ContentKind.BASE, null, emptyList(), emptyList(), false, InviteSource.NONE)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraroDorState> = BraroDorStateCreator
    }

}
