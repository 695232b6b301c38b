/*
 * Holds one attachment entry: three required strings, an optional flag, and three nullable strings
 * (image, signedBlob, imageUrl). It flattens the entry into a Parcel and restores it in the same
 * field order.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserDocumentAttachment (
    val id: String,
    val title: String,
    val description: String,
    val optional: Boolean = false,
    var image: String? = null,
    var signedBlob: String? = null,
    val imageUrl: String? = null): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(description)
            // Parcel has no boolean slot here, so the flag is stored as 1 or 0, and on reading any
            // nonzero value becomes true.
            parcel.writeInt(if (optional) 1 else 0)
            parcel.writeString(image)
            parcel.writeString(signedBlob)
            parcel.writeString(imageUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserDocumentAttachment> = object : Parcelable.Creator<UserDocumentAttachment> {
                override fun createFromParcel(parcel: Parcel): UserDocumentAttachment {
                    // Kotlin evaluates arguments left to right, so the reads follow the
                    // constructor's parameter order, which must match the write order above; the
                    // first three use !! and throw on null.
                    return UserDocumentAttachment(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<UserDocumentAttachment?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
