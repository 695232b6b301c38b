/*
 * Wraps a preregistration URL as a Parcelable and derives a picture link from it. Only the base
 * URL is parceled.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreregistrationUrls(
    val preregistrationUrl: String
) : Parcelable {

    /**
     * Set at construction by appending "/picture", so a base "abc" gives "abc/picture". It is
     * rebuilt after unparceling and is not part of the data class's equals or copy parameters.
     */
    val registeredLink = "$preregistrationUrl/picture"

    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preregistrationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreregistrationUrls> {
        override fun createFromParcel(parcel: Parcel): PreregistrationUrls {
            return PreregistrationUrls(parcel)
        }

        override fun newArray(size: Int): Array<PreregistrationUrls?> {
            return arrayOfNulls(size)
        }
    }
}
