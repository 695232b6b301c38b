/*
 * Carries a single emergency notification id as a parcelable model, written to the parcel as one
 * string.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.card.ModelCreator

@Keep
data class EmergencyNotificationTakeOver(val id: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmergencyNotificationTakeOver> = ModelCreator(3)
    }
}
