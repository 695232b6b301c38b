/*
 * Holds one input field (required flag, id, enum type, title, nullable current value) and converts
 * it to and from a Parcel. The enum type is stored as its constant name and turned back into a
 * constant when read.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.schema.InputFieldType

@Keep
data class UserDocumentInputField (
    val required: Boolean,
    val id: String,
    val type: InputFieldType,
    val title: String,
    var currentValue: String? = null): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (required) 1 else 0)
            parcel.writeString(id)
            // Writing the name rather than the ordinal ties the stored value to the constant's
            // name, not to its position in the enum.
            parcel.writeString(type.name)
            parcel.writeString(title)
            parcel.writeString(currentValue)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserDocumentInputField> = object : Parcelable.Creator<UserDocumentInputField> {
                override fun createFromParcel(parcel: Parcel): UserDocumentInputField {
                    // InputFieldType.valueOf throws IllegalArgumentException if the stored string
                    // is not exactly the name of one of its constants.
                    return UserDocumentInputField(parcel.readInt() != 0, parcel.readString()!!, InputFieldType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString())
                }

                override fun newArray(size: Int): Array<UserDocumentInputField?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
