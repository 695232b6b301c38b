/*
 * Holds the immutable state of the welcome screen and writes it to, and rebuilds it from, a
 * Parcel. Fields are written in a fixed order: enums as their names, inputValid as 1 or 0,
 * nullable strings as they are, then a 1 or 0 marker before an optional StateError. The Parcel
 * constructor reads in the same order, so both sides must change together.
 */
package app.onboarding.welcome

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination

data class WelcomeState(
    val type: MessageKind,
    val email: String,
    val inputValid: Boolean,
    val organizationId: String?,
    val ssoUrl: String?,
    val destination: Destination,
    val error: StateError?
) : Parcelable {
    /** A state with no address, organization, SSO link or error yet, at the welcome screen. */
    constructor(type: MessageKind, inputValid: Boolean) :
        this(type, "", inputValid, null, null, Destination.WELCOME, null)

    /**
     * valueOf throws if a stored name no longer matches an enum constant. The !! reads assume
     * email and both enum names were written non-null.
     */
    constructor(parcel: Parcel) : this(
        MessageKind.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        Destination.valueOf(parcel.readString()!!),
        parcel.readInt().takeIf { it == 1 }?.let { StateError.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Everything except type and destination is kept from the current state.
     */
    fun withDestination(navigationDestination: Destination) = copy(
        type = MessageKind.NAVIGATION,
        destination = navigationDestination
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type.name)
        parcel.writeString(email)
        parcel.writeInt(if (inputValid) 1 else 0)
        parcel.writeString(organizationId)
        parcel.writeString(ssoUrl)
        parcel.writeString(destination.name)
        // The marker tells the reader whether a StateError follows, so a null error takes up a
        // single int.
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WelcomeState> {
        override fun createFromParcel(parcel: Parcel): WelcomeState {
            return WelcomeState(parcel)
        }

        override fun newArray(size: Int): Array<WelcomeState?> {
            return arrayOfNulls(size)
        }
    }
}
