/*
 * Holds the QR screen's state as an immutable value that is replaced through copy, and writes it
 * to a Parcel so it can be saved and later restored under "instance.state". The enums are written
 * by name and the optional error follows a 0 or 1 flag. QrCodeStateCreator has to read the fields
 * back in exactly this order.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.os.Parcel
import android.os.Parcelable
import app.card.StateError
import app.onboarding2.Destination
import app.onboarding.qrcode.QrCodeAction

data class QrCodeState(
    val type: QrCodeAction,
    val destination: Destination,
    val email: String?,
    val mode: QrCodeFragment.Mode,
    val parsedString: String?,
    val error: StateError?
) : Parcelable {
    /**
     * Defaults are the BASE action, no destination, onboarding mode, and no email, parsed value or
     * error.
     */
    constructor() : this(QrCodeAction.BASE, Destination.NONE, null, QrCodeFragment.Mode.ONBOARDING, null, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(destination.name)
        parcel.writeString(email)
        parcel.writeString(mode.name)
        parcel.writeString(parsedString)
        if (error == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrCodeState> = QrCodeStateCreator()
    }
}
