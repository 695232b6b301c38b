/*
 * Holds a document record (ids, title, optional image URL, description, nullable status) plus its
 * input fields and attachments, and converts it to and from an Android Parcel. writeToParcel
 * writes the six strings in a fixed order, then writes each list as its size followed by every
 * element, using that element's own writeToParcel. The CREATOR reads back in exactly the same
 * order and hands each element to the element type's CREATOR. Any change to the order on one side
 * must be made on the other side too, or every later read lands on the wrong value.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserDocument (
    val id: String,
    val templateId: String,
    val title: String,
    val imageUrl: String? = null,
    val description: String,
    val status: String?,
    val inputFields: List<UserDocumentInputField>,
    val attachments: List<UserDocumentAttachment>): Parcelable {
        /**
         * Returning 0 declares that the parcel contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(templateId)
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            parcel.writeString(description)
            parcel.writeString(status)
            // Each list is written as its size followed by its elements
            parcel.writeInt(inputFields.size)
            for (inputField in inputFields) {
                inputField.writeToParcel(parcel, flags)
            }
            parcel.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserDocument> = object : Parcelable.Creator<UserDocument> {
                override fun createFromParcel(parcel: Parcel): UserDocument {
                    // id, templateId, title and description use !!, so a null in any of these
                    // slots throws NullPointerException; imageUrl and status may be null.
                    val id = parcel.readString()!!
                    val templateId = parcel.readString()!!
                    val title = parcel.readString()!!
                    val imageUrl = parcel.readString()
                    val description = parcel.readString()!!
                    val status = parcel.readString()
                    val inputFieldCount = parcel.readInt()
                    // For example, a count of 2 reads two complete field records before the
                    // attachment count is read; the list capacity is presized to that count.
                    val inputFields = ArrayList<UserDocumentInputField>(inputFieldCount)
                    repeat(inputFieldCount) {
                        inputFields.add(UserDocumentInputField.CREATOR.createFromParcel(parcel))
                    }
                    val attachmentCount = parcel.readInt()
                    val attachments = ArrayList<UserDocumentAttachment>(attachmentCount)
                    repeat(attachmentCount) {
                        attachments.add(UserDocumentAttachment.CREATOR.createFromParcel(parcel))
                    }
                    return UserDocument(id, templateId, title, imageUrl, description, status, inputFields, attachments)
                }

                override fun newArray(size: Int): Array<UserDocument?> {
                    return arrayOfNulls(size)
                }
            }
        }
}
