/*
 * Holds the password screen's UI state and writes it into a Parcel so it can be restored later,
 * with enums stored by name and the optional error behind a presence flag. PasswordStateCreator
 * reads the values back in the same order.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import android.os.Parcel
import android.os.Parcelable
import i3.PasswordStep
import app.card.StateError

data class PasswordState(
    val type: PasswordStep,
    val mode: PasswordFragment.Mode,
    val isInputValid: Boolean,
    val error: StateError?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match PasswordStateCreator.createFromParcel exactly, because Parcel
        // reads are positional.
        out.writeString(type.name)
        out.writeString(mode.name)
        out.writeInt(if (isInputValid) 1 else 0)
        // A leading flag tells whether an error follows
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PasswordState> = PasswordStateCreator()
    }
}
