package app.hilt.base

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

/** Reads a [GroupActionState] in the order its writeToParcel wrote it. */
internal object GroupActionStateCreator : Parcelable.Creator<GroupActionState> {
    override fun createFromParcel(parcel: Parcel): GroupActionState {
        val actionType = GroupActionType.valueOf(parcel.readString()!!)
        val action = GroupAction.valueOf(parcel.readString()!!)
        // For a nullable parcelable an Int flag comes first: 0 means null and nothing else follows.
        val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
        return GroupActionState(actionType, action, stateError)
    }

    override fun newArray(size: Int): Array<GroupActionState?> = arrayOfNulls(size)
}
