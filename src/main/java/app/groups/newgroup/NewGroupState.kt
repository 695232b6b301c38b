package app.groups.newgroup

import android.os.Parcel
import android.os.Parcelable
import app.coworker.selection.AllCoworkersSelection
import app.coworker.selection.GarraRoBase
import app.card.StateError
import app.parcel2.MultiParcelCreator
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode

data class NewGroupState(
    val type: NewGroupLoadState = NewGroupLoadState.BASE,
    val mode: NewGroupMode = NewGroupMode.NEW_GROUP,
    val newGroupName: String = "",
    val groupId: String? = null,
    val destination: GarraRoBase = AllCoworkersSelection,
    val error: StateError? = null
) : Parcelable {

    /**
     * The field order is the parcel layout, and the creator must read fields back in exactly this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Enums are written as their name strings, not as ordinals.
        dest.writeString(this.type.name)
        dest.writeString(this.mode.name)
        dest.writeString(this.newGroupName)
        dest.writeString(this.groupId)
        dest.writeParcelable(this.destination, flags)
        // A 0/1 flag goes before the error, so a null error adds nothing further.
        if (this.error == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.error.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NewGroupState> = MultiParcelCreator(26)
    }
}
