/*
 * Rebuilds a QrCodeState from a Parcel in a fixed positional order: type, destination, email,
 * mode, parsed string, and then an error flag with an optional StateError.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.qrcode.QrCodeAction
import app.onboarding2.Destination
import app.card.StateError

class QrCodeStateCreator : Parcelable.Creator<QrCodeState> {

    override fun createFromParcel(source: Parcel): QrCodeState = QrCodeState(
        type = QrCodeAction.valueOf(source.readString()!!),
        destination = Destination.valueOf(source.readString()!!),
        email = source.readString(),
        mode = QrCodeFragment.Mode.valueOf(source.readString()!!),
        parsedString = source.readString(),
        error = if (source.readInt() == 0) {
            null
        } else {
            StateError.CREATOR.createFromParcel(source)
        }
    )

    override fun newArray(size: Int): Array<QrCodeState?> = arrayOfNulls(size)
}
