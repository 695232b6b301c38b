package app.groups.newgroup

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.coworker.selection.GarraRoBase
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupMode

/** Reads a [NewGroupState] in the order its writeToParcel wrote it. */
object NewGroupStateCreator : Parcelable.Creator<NewGroupState> {
    @Suppress("DEPRECATION")
    override fun createFromParcel(parcel: Parcel): NewGroupState {
        val loadState = NewGroupLoadState.valueOf(parcel.readString()!!)
        val mode = NewGroupMode.valueOf(parcel.readString()!!)
        val firstText = parcel.readString()
        val secondText = parcel.readString()
        // The class information in the parcel decides which GarraRoBase subtype comes back.
        val selection = parcel.readParcelable<GarraRoBase>(NewGroupState::class.java.classLoader)
        val stateError = parcel.takeIf { it.readInt() != 0 }?.let { StateError.CREATOR.createFromParcel(it) }
        return NewGroupState(loadState, mode, firstText, secondText, selection, stateError)
    }

    override fun newArray(size: Int): Array<NewGroupState?> = arrayOfNulls(size)
}
