/*
 * Holds one delivery recipient: an employee id, an optional email and a name. Moshi reads and
 * writes it through a generated JSON adapter. For Android parcels, writeToParcel and the CREATOR
 * companion copy the same three fields by hand, in the same order.
 */
package com.mireno.data.core.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class DeliveryRecipient(
    val employeeId: Int,
    val email: String?,
    val name: String
) : Parcelable {

    /** The recipient's organization: none of the recipients stored or picked here carries one (an individual). */
    val company: String? get() = null

    /**
     * The write order (id, email, name) is the contract with createFromParcel, which reads the
     * values back in exactly this sequence; reordering either side shifts every field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(employeeId)
        parcel.writeString(email)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRecipient> {
        override fun createFromParcel(parcel: Parcel): DeliveryRecipient {
            // Because name is non-null, a null string read back from the parcel is turned into an
            // empty name instead of failing.
            return DeliveryRecipient(
                employeeId = parcel.readInt(),
                email = parcel.readString(),
                name = parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<DeliveryRecipient?> {
            return arrayOfNulls(size)
        }
    }
}
