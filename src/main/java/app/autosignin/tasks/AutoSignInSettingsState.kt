/*
 * Holds the state of the auto sign-in settings screen and writes it to and reads it from a Parcel
 * by hand. writeToParcel and CREATOR must handle fields in the same order: the type by name, the
 * map as a count followed by name and value pairs, a 0/1 flag before each nullable object, and the
 * two booleans as ints. Any added field must sit at the same position on both sides.
 */
package app.autosignin.tasks

import android.os.Parcel
import android.os.Parcelable
import app.card.AutoCheckInType
import app.attendance.week.ParcelCreator
import app.card.StateError
import autosignin.VisitorStateType
import com.mireno.app.ui.models.AutoCheckInEnablement

data class AutoSignInSettingsState(
    val type: VisitorStateType,
    val enablementMap: Map<AutoCheckInType, AutoCheckInEnablement>,
    val selectedEnablement: AutoCheckInEnablement?,
    val isAutoSignInEnabled: Boolean,
    val isAutoSignInNotificationsEnabled: Boolean,
    val error : StateError?
)  : Parcelable {
    /**
     * This is the starting state: BASE type, an empty map, nothing selected, both switches off and
     * no error.
     */
    constructor() : this(VisitorStateType.BASE, LinkedHashMap(), null, false, false, null)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel by name, so reordering their constants keeps parcels readable, but renaming
        // one makes valueOf throw on read.
        parcel.writeString(type.name)
        parcel.writeInt(enablementMap.size)
        for ((key, value) in enablementMap) {
            parcel.writeString(key.name)
            value.writeToParcel(parcel, flags)
        }
        // A non-null value writes 1 and then the object, while null writes only 0, and the reader
        // checks this flag before reading anything.
        selectedEnablement?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isAutoSignInEnabled) 1 else 0)
        parcel.writeInt(if (isAutoSignInNotificationsEnabled) 1 else 0)
        error?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR = ParcelCreator { parcel ->
            val type = VisitorStateType.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            // LinkedHashMap keeps entries in the order they were written.
            val enablementMap = LinkedHashMap<AutoCheckInType, AutoCheckInEnablement>(count)
            repeat(count) {
                enablementMap[AutoCheckInType.valueOf(parcel.readString()!!)] =
                    AutoCheckInEnablement.CREATOR.createFromParcel(parcel)
            }
            val selected = if (parcel.readInt() == 0) null else AutoCheckInEnablement.CREATOR.createFromParcel(parcel)
            // Any non-zero int reads as true.
            val enabled = parcel.readInt() != 0
            val notificationsEnabled = parcel.readInt() != 0
            val error = if (parcel.readInt() == 0) null else StateError.CREATOR.createFromParcel(parcel)
            AutoSignInSettingsState(type, enablementMap, selected, enabled, notificationsEnabled, error)
        } as Parcelable.Creator<AutoSignInSettingsState>
    }
}
