/*
 * Holds one delivery area as a Parcelable, built directly or from a DeliveryAreaFragment whose
 * status is kept as its raw string value. writeToParcel writes the five fields in declaration
 * order, with canAdd encoded as 1 or 0.
 */
package com.mireno.data.legacy.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.fragment.DeliveryAreaFragment
import app.bridera.TypedParcelCreator

/**
 * The defaults for canAdd, pendingDeliveriesCount and status apply only to direct construction;
 * the fragment constructor passes all five values.
 */
@Keep
data class DeliveryArea(

    val id: String,

    val canAdd: Boolean = false,

    val name: String,

    val pendingDeliveriesCount: Int = 0,

    val status: String = "") : Parcelable {

    constructor(area: DeliveryAreaFragment) : this(
            area.id,
            area.canAdd,
            area.name,
            area.pendingDeliveriesCount,
            area.status.rawValue
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeInt(if (canAdd) 1 else 0)
            writeString(name)
            writeInt(pendingDeliveriesCount)
            writeString(status)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryArea> = TypedParcelCreator(21) as Parcelable.Creator<DeliveryArea>
    }
}
