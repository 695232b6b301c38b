/*
 * Decodes a delivery response body shaped like a JSON:API single-resource document, using Moshi
 * adapters generated at compile time. Decoding starts at the top-level data object, which holds
 * the delivery's id, type, links, attribute strings and relationships. Each relationship wrapper
 * holds optional links and a data object that is parsed with the same Data shape as the delivery
 * itself.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only data is non-null, so a body without a data key fails to decode with a Moshi error, while
 * every nested key that is absent simply becomes null.
 */
@JsonClass(generateAdapter = true)
data class DeliveryResponse(
    @Json(name = "data") val data: Data
) {
    @JsonClass(generateAdapter = true)
    data class Data (
        @Json(name = "id") val id: String?,
        @Json(name = "type") val type: String?,
        @Json(name = "links") val links: Links?,
        @Json(name = "attributes") val attributes: Attributes?,
        @Json(name = "relationships") val relationships: Relationships?
    ) {
        /**
         * Links is a plain class rather than a data class, so two instances compare by reference
         * and not by their URL values.
         */
        @JsonClass(generateAdapter = true)
        class Links (
            @Json(name = "upload-image") val uploadImage: String?,
            @Json(name = "update-image") val updateImage: String?,
            @Json(name = "self") val self: String?,
            @Json(name = "related") val related: String?,
        )

        /**
         * Timestamps, status and image state are kept as unparsed strings, so callers must convert
         * or compare them themselves.
         */
        @JsonClass(generateAdapter = true)
        data class Attributes (
            @Json(name = "acknowledged-at") val acknowledgedAt: String?,
            @Json(name = "created-at") val createdAt: String?,
            @Json(name = "image-state") val imageState: String?,
            @Json(name = "image-url") val imageUrl: String?,
            @Json(name = "last-notification-sent-at") val lastNotificationSentAt: String?,
            @Json(name = "picked-up-by-name") val pickedUpByName: String?,
            @Json(name = "recipient-name") val recipientName: String?,
            @Json(name = "sign-out-photo-thumbnail-url") val signOutPhotoThumbnailUrl: String?,
            @Json(name = "sign-out-photo-url") val signOutPhotoUrl: String?,
            @Json(name = "sign-out-signature-url") val signOutSignatureUrl: String?,
            @Json(name = "status") val status: String?,
            @Json(name = "thumbnail-url") val thumbnailUrl: String?,
            @Json(name = "tracking-number") val trackingNumber: String?,
            @Json(name = "updated-at") val updatedAt: String?,
        )

        /**
         * pickedUpByKiosk reuses the PickedUpBy wrapper because both relationships carry only a
         * data object.
         */
        @JsonClass(generateAdapter = true)
        data class Relationships (
            @Json(name = "carrier") val carrier: Carrier?,
            @Json(name = "creator") val creator: Creator?,
            @Json(name = "creator-user") val creatorUser: CreatorUser?,
            @Json(name = "delivery-area") val deliveryArea: DeliveryArea?,
            @Json(name = "picked-up-by") val pickedUpBy: PickedUpBy?,
            @Json(name = "picked-up-by-kiosk") val pickedUpByKiosk: PickedUpBy?,
            @Json(name = "recipient-alias") val recipientAlias: RecipientAlias?,
            @Json(name = "recipient-employee") val recipientEmployee: RecipientEmployee?,
            @Json(name = "delivery-events") val deliveryEvents: DeliveryEvents?,
            @Json(name = "recipient") val recipient: Recipient?,
        ) {
            // Inside these wrappers, Links and Data resolve to the outer Data.Links and
            // DeliveryResponse.Data. A related carrier identifier therefore fills id and type, and
            // any key it lacks, such as attributes, decodes as null.
            @JsonClass(generateAdapter = true)
            data class Carrier (
                @Json(name = "links") val links: Links?,
                @Json(name = "data") val data: Data?,
            )

            @JsonClass(generateAdapter = true)
            data class Creator (@Json(name = "data") val data: Data?)

            @JsonClass(generateAdapter = true)
            data class CreatorUser (@Json(name = "data") val data: Data?)

            @JsonClass(generateAdapter = true)
            data class DeliveryArea (
                @Json(name = "links") val links: Links?,
                @Json(name = "data") val data: Data?,
            )

            // Delivery events expose only links, so no event identifiers are decoded from this
            // relationship.
            @JsonClass(generateAdapter = true)
            data class DeliveryEvents (@Json(name = "links") val links: Links?)

            @JsonClass(generateAdapter = true)
            data class PickedUpBy (@Json(name = "data") val data: Data?)

            @JsonClass(generateAdapter = true)
            data class Recipient (
                @Json(name = "links") val links: Links?,
                @Json(name = "data") val data: Data?,
            )

            @JsonClass(generateAdapter = true)
            data class RecipientAlias (
                @Json(name = "links") val links: Links?,
                @Json(name = "data") val data: Data?,
            )

            // Like Creator and CreatorUser, this wrapper reads only the data key, and any links
            // sent for it are ignored.
            @JsonClass(generateAdapter = true)
            data class RecipientEmployee (@Json(name = "data") val data: Data?)
        }
    }
}
