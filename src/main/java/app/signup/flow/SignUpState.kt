/*
 * Holds one sign up screen update and makes it Parcelable. writeToParcel stores enums by name, the
 * boolean as 1 or 0, and the optional error behind a presence flag. CREATOR reads the fields back
 * in exactly that order.
 */
package app.signup.flow

import android.os.Parcel
import android.os.Parcelable
import app.attendance.week.ParcelCreator
import app.card.StateError
import app.onboarding2.Destination

/**
 * State for the Sign Up screen
 */
data class SignUpState(
    val type: NoticeKind, 
    val emailAddress: String?,
    val url: String?,
    val isInputValid: Boolean,
    val destination: Destination,
    val error: StateError? = null  // Error information, if any
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is read back with valueOf, which throws unless it matches an existing constant.
        dest.writeString(this.type.name)
        dest.writeString(this.emailAddress)
        dest.writeString(this.url)
        dest.writeInt(if (this.isInputValid) 1 else 0)
        dest.writeString(this.destination.name)
        
        // Write StateError (nullable)
        if (this.error == null) {
            // A presence flag of 0 means no error data follows; 1 means StateError's own parcel
            // data follows, and the reader checks this flag first.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.error.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator { parcel ->
            // Read in the order writeToParcel writes.
            SignUpState(
                NoticeKind.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                Destination.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) StateError.CREATOR.createFromParcel(parcel) else null
            )
        }
    }
}
