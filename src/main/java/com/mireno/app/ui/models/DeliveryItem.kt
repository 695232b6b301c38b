/*
 * Maps a GraphQL delivery fragment onto a flat, parcelable delivery record for the UI. Optional
 * recipient, carrier and image parts become nullable fields, while the delivery area, which the
 * constructor dereferences directly, supplies the area id, name and signature flag. writeToParcel
 * emits all sixteen fields in declaration order.
 */
package com.mireno.app.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.card.ModelCreator
import app.graphql.fragment.DeliveryFragment
import java.util.Date

@Keep
data class DeliveryItem(
    val id: String,
    val recipientEmployeeId: String?,
    val recipientName: String?,
    val carrierName: String?,
    val carrierId: String?,
    val imageThumb: String?,
    val imageFull: String?,
    val receivedAt: Date,
    val pickedUpAt: Date?,
    val trackingNumber: String?,
    val deliveryAreaId: String,
    val deliveryAreaName: String?,
    val status: String,
    val canEdit: Boolean,
    val notes: String?,
    val signatureRequired: Boolean,
) : Parcelable {
    /**
     * A missing recipient, carrier or image leaves its fields null rather than failing; carrier
     * name and id both come from the same nested carrier fragment.
     */
    constructor(
        delivery: DeliveryFragment,
    ) : this(
        id = delivery.id,
        recipientEmployeeId = delivery.recipient?.id,
        recipientName = delivery.recipient?.name,
        carrierName = delivery.carrier?.carrierFragment?.name,
        carrierId = delivery.carrier?.carrierFragment?.id,
        imageThumb = delivery.imageThumb?.uri,
        imageFull = delivery.imageFull?.uri,
        receivedAt = delivery.receivedAt,
        pickedUpAt = delivery.pickedUpAt,
        trackingNumber = delivery.trackingNumber,
        deliveryAreaId = delivery.deliveryArea.deliveryAreaFragment.id,
        deliveryAreaName = delivery.deliveryArea.deliveryAreaFragment.name,
        status = delivery.status,
        canEdit = delivery.canEdit,
        notes = delivery.notes,
        signatureRequired = delivery.deliveryArea.deliveryAreaFragment.requireSignature
    )

    /**
     * Exact, case-sensitive match: a status of "Collected" or any other value returns false.
     */
    fun isCollected() = status == "collected"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recipientEmployeeId)
        parcel.writeString(recipientName)
        parcel.writeString(carrierName)
        parcel.writeString(carrierId)
        parcel.writeString(imageThumb)
        parcel.writeString(imageFull)
        // Dates are written as serializable objects; pickedUpAt may be null, which
        // writeSerializable handles.
        parcel.writeSerializable(receivedAt)
        parcel.writeSerializable(pickedUpAt)
        parcel.writeString(trackingNumber)
        parcel.writeString(deliveryAreaId)
        parcel.writeString(deliveryAreaName)
        parcel.writeString(status)
        // Booleans are stored as 1 or 0 ints, interleaved with the strings in declaration order.
        parcel.writeInt(if (canEdit) 1 else 0)
        parcel.writeString(notes)
        parcel.writeInt(if (signatureRequired) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryItem> = ModelCreator(1)
    }
}
