/*
 * Parcelable snapshot of the group action screen's type, chosen action and optional error.
 */
package app.hilt.base

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError

internal data class GroupActionState(
    val type: GroupActionType,
    val action: GroupAction,
    val error: StateError?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes both enum names, then a 0 or 1 flag before the error; GroupActionStateCreator must
     * read back in this exact order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(action.name)
        if (error == null) out.writeInt(0) else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = GroupActionStateCreator
    }

}
