/*
 * Models a package delivery as a parcelable list card, built from a DeliveryItem or field by
 * field, keeping the source item alongside the copied fields. Identity rests on kind and delivery
 * id, and the summary text depends on whether the parcel was picked up and whether a carrier is
 * known. writeToParcel and CREATOR share one field order, with the DeliveryItem written and read
 * last through its own parcel methods.
 */
package app.card

import android.content.Context
import android.os.Parcel
import app.autosignin.adapter.ListItem
import app.card.actions.AnnouncementType
import app.profile.TypedParcelCreator
import app.resources.getHtmlString
import com.mireno.app.R
import com.mireno.app.ui.models.DeliveryItem
import java.util.Date

/**
 * The full-size image URL is handed to VisitCard as its extraLabel.
 */
data class DeliveryCard(
    val deliveryId: String,
    val dateDelivered: Date,
    override val locationLabel: String?,
    override val imageUrl: String?,
    val backgroundImageUrl: String?,
    val recipientName: String?,
    val carrierName: String?,
    val pickedUpAt: Date?,
    val signatureRequired: Boolean,
    val deliveryItem: DeliveryItem
) : VisitCard(
    kind = AnnouncementType.DELIVERY,
    cardId = deliveryId,
    cardDate = dateDelivered,
    locationLabel = locationLabel,
    imageUrl = imageUrl,
    extraLabel = backgroundImageUrl
) {
    /**
     * Copies each field from the DeliveryItem: thumbnail as imageUrl, full image as
     * backgroundImageUrl, delivery area as locationLabel.
     */
    constructor(deliveryItem: DeliveryItem): this(
        deliveryId = deliveryItem.id,
        dateDelivered = deliveryItem.receivedAt,
        locationLabel = deliveryItem.deliveryAreaName,
        imageUrl = deliveryItem.imageThumb,
        backgroundImageUrl = deliveryItem.imageFull,
        recipientName = deliveryItem.recipientName,
        carrierName = deliveryItem.carrierName,
        pickedUpAt = deliveryItem.pickedUpAt,
        signatureRequired = deliveryItem.signatureRequired,
        deliveryItem = deliveryItem
    )

    /**
     * These three overrides return locationLabel, imageUrl and backgroundImageUrl unchanged.
     */
    override fun getRank() = locationLabel
    override fun getCount() = imageUrl
    override fun getDate() = backgroundImageUrl

    /**
     * Unlike CheckedInCard, the date is not part of item identity, so a delivery keeps its
     * identity if its date changes.
     */
    override fun isSameItem(other: ListItem) = other is DeliveryCard && other.kind == kind && other.cardId == cardId
    override fun matchesItem(other: ListItem) = other is DeliveryCard && other != this

    /**
     * Picks one of four texts from two tests: no pickedUpAt means waiting, otherwise sent out, and
     * a known carrier selects the variant naming it. For example, pickedUpAt set with carrierName
     * null gives the generic sent-out text.
     */
    override fun getSummary(context: Context) = when {
        pickedUpAt == null && carrierName != null -> context.getHtmlString(R.string.announcements_delivery_card_waiting, carrierName)
        pickedUpAt == null && carrierName == null -> context.getHtmlString(R.string.announcements_delivery_card_waiting_generic)
        pickedUpAt != null && carrierName != null -> context.getHtmlString(R.string.announcements_delivery_card_sent_out, carrierName)
        else -> context.getHtmlString(R.string.announcements_delivery_card_sent_out_generic)
    }

    override fun describeContents() = 0

    /**
     * Dates go through Java serialization, pickedUpAt possibly as null; the signature flag is
     * written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deliveryId)
        out.writeSerializable(dateDelivered)
        out.writeString(locationLabel)
        out.writeString(imageUrl)
        out.writeString(backgroundImageUrl)
        out.writeString(recipientName)
        out.writeString(carrierName)
        out.writeSerializable(pickedUpAt)
        out.writeInt(if (signatureRequired) 1 else 0)
        deliveryItem.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = TypedParcelCreator {
            DeliveryCard(
                deliveryId = readStringOrNull()!!,
                dateDelivered = readSerializable() as Date,
                locationLabel = readStringOrNull(),
                imageUrl = readStringOrNull(),
                backgroundImageUrl = readStringOrNull(),
                recipientName = readStringOrNull(),
                carrierName = readStringOrNull(),
                pickedUpAt = readSerializable() as Date?,
                signatureRequired = readInt() == 1,
                deliveryItem = DeliveryItem.CREATOR.createFromParcel(this)
            )
        }
    }

}
