/*
 * Rebuilds a PasswordState from a Parcel filled by PasswordState.writeToParcel, reading the values
 * in the same order they were written.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import android.os.Parcel
import android.os.Parcelable
import i3.PasswordStep
import app.card.StateError

class PasswordStateCreator : Parcelable.Creator<PasswordState> {

    override fun createFromParcel(source: Parcel): PasswordState = PasswordState(
        type = PasswordStep.valueOf(source.readString()!!),
        mode = PasswordFragment.Mode.valueOf(source.readString()!!),
        isInputValid = source.readInt() != 0,
        error = if (source.readInt() == 0) {
            null
        } else {
            StateError.CREATOR.createFromParcel(source)
        }
    )

    override fun newArray(size: Int): Array<PasswordState?> = arrayOfNulls(size)
}
