/*
 * Holds the settings screen state as a parcelable data class. Type says which change the screen
 * should react to, and the other fields carry its details.
 */
package app.permission.intents

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.bridera.TypedParcelCreator
import app.profile.ProfileParcelable
import com.mireno.app.ui.screens.permission.permission.fragments.Permission

data class SettingsState(
    val type: RequestType = RequestType.BASE,
    val permission: Permission? = null,
    val destination: ProfileParcelable? = null,
    val isTypeEnabled: Boolean = false,
    val error: StateError? = null,
) : Parcelable {
    /**
     * Keeps every other field and marks the state NAVIGATION, so the destination is read together
     * with that type.
     */
    fun withDestination(destination: ProfileParcelable): SettingsState {
        return copy(
            type = RequestType.NAVIGATION,
            destination = destination
        )
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator(18) as Parcelable.Creator<SettingsState>
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order: type, permission, destination, isTypeEnabled, error.
     * Any reader has to consume them in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written by its name, so renaming a RequestType constant changes what gets
        // written.
        out.writeString(type.name)

        // A 0 or 1 marker comes before each nullable field; a null permission writes only 0, a
        // present one writes 1 and then its name.
        if (permission == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(permission.name)
        }

        out.writeParcelable(destination, flags)
        out.writeInt(if (isTypeEnabled) 1 else 0)

        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The error writes its own fields after its marker.
            error.writeToParcel(out, flags)
        }
    }
}
