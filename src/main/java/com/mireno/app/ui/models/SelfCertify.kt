/*
 * Holds a self-certification record, with location, identity, capacity flag, expected arrival and
 * user data fields, and moves it through a Parcel. It is built from a SelfCertifyFragment.
 * writeToParcel and CREATOR must stay in the same field order, with the map written as a count
 * followed by key/value pairs.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.card.createParcel
import app.graphql.fragment.SelfCertifyFragment
import app.graphql.fragment.UserDatum2
import java.util.Date

@Keep
data class SelfCertify(
    val locationId: String,
    val email: String,
    val fullName: String,
    val capacityReached: Boolean,
    val expectedArrivalTime: Date,
    val userData: Map<String, String>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = createParcel { parcel ->
            // Read in writeToParcel's order; the map is its count, then key/value pairs.
            SelfCertify(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date,
                LinkedHashMap<String, String>().apply {
                    // A LinkedHashMap keeps the pairs in the order they were written, and any null
                    // string throws through the `!!` assertion.
                    repeat(parcel.readInt()) { put(parcel.readString()!!, parcel.readString()!!) }
                }
            )
        }
    }

    constructor(fragment: SelfCertifyFragment) : this(
        fragment.locationId,
        fragment.email,
        fragment.fullName,
        fragment.capacityReached,
        fragment.expectedArrivalTime,
        fragment.userData.filterIsInstance<UserDatum2>().associate { it.field to (it.value ?: "") },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationId)
        parcel.writeString(email)
        parcel.writeString(fullName)
        parcel.writeInt(if (capacityReached) 1 else 0)
        parcel.writeSerializable(expectedArrivalTime)
        // The size goes first so the reader knows how many key/value string pairs follow.
        parcel.writeInt(userData.size)
        userData.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }
}
