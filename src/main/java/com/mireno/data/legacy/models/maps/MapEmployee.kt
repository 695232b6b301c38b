/*
 * Represents an employee shown on the map with id, optional email, name and optional picture URL,
 * and supports parcels by writing and reading those four fields in the same order.
 */
package com.mireno.data.legacy.models.maps

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MapEmployee(
    val id: Int,
    val email: String?,
    val name: String,
    val profilePictureUrl: String?,
) : Parcelable {
    /**
     * Copies the four fields from another MapEmployee into a new instance.
     */
    constructor(employee: MapEmployee) : this(
        employee.id,
        employee.email,
        employee.name,
        employee.profilePictureUrl
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeString(email)
        writeString(name)
        writeString(profilePictureUrl)
    }

    companion object CREATOR : Parcelable.Creator<MapEmployee> {
        /**
         * Reads id, email, name and profilePictureUrl in write order, and the `!!` throws if the
         * name was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = MapEmployee(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MapEmployee?>(size)
    }
}
