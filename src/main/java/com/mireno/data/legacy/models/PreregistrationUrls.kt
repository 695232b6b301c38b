/*
 * Wraps a preregistration URL as a parcelable value and derives a second link from it.
 */
package com.mireno.data.legacy.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PreregistrationUrls(
    val preregistrationUrl: String
) : Parcelable {

    /**
     * Set at construction by appending "/picture", so "base" gives "base/picture". It is never
     * parcelled and is rebuilt when CREATOR calls the constructor.
     */
    val registeredLink = "$preregistrationUrl/picture"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = dest.writeString(preregistrationUrl)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreregistrationUrls> = object : Parcelable.Creator<PreregistrationUrls> {
            override fun createFromParcel(parcel: Parcel): PreregistrationUrls =
                PreregistrationUrls(preregistrationUrl = parcel.readString()!!)

            override fun newArray(size: Int): Array<PreregistrationUrls?> = arrayOfNulls(size)
        }
    }
}
