/*
 * Moshi adapter for DeliveryResponse.Data.Attributes, translating fourteen hyphenated JSON keys
 * such as "tracking-number" to camelCase properties such as trackingNumber. All fourteen values
 * are nullable strings handled by one shared String adapter, so timestamps and URLs stay as raw
 * text with no parsing or checking. fromJson fills locals in any key order and builds the object
 * once the JSON object ends. toJson writes every key back in the same fixed order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryResponse.Data.Attributes>() {
    /**
     * The index in this list equals the when branch in fromJson; for example "status" is 10 and
     * "updated-at" is 13. Adding a key needs a branch with its new index and a matching write in
     * toJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("acknowledged-at",
            "created-at", "image-state", "image-url", "last-notification-sent-at",
            "picked-up-by-name", "recipient-name", "sign-out-photo-thumbnail-url",
            "sign-out-photo-url", "sign-out-signature-url", "status", "thumbnail-url",
            "tracking-number", "updated-at")

    /**
     * One nullable String adapter, resolved once, reads and writes all fourteen attributes, so a
     * JSON null in any of them is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "acknowledgedAt")

    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Attributes {
        var acknowledgedAt: String? = null
        var createdAt: String? = null
        var imageState: String? = null
        var imageUrl: String? = null
        var lastNotificationSentAt: String? = null
        var pickedUpByName: String? = null
        var recipientName: String? = null
        var signOutPhotoThumbnailUrl: String? = null
        var signOutPhotoUrl: String? = null
        var signOutSignatureUrl: String? = null
        var status: String? = null
        var thumbnailUrl: String? = null
        var trackingNumber: String? = null
        var updatedAt: String? = null
        // beginObject requires the current token to be a JSON object, otherwise the reader throws.
        reader.beginObject()

        // Keys may arrive in any order, and a repeated key overwrites its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> acknowledgedAt = nullableStringAdapter.fromJson(reader)

                1 -> createdAt = nullableStringAdapter.fromJson(reader)

                2 -> imageState = nullableStringAdapter.fromJson(reader)

                3 -> imageUrl = nullableStringAdapter.fromJson(reader)

                4 -> lastNotificationSentAt = nullableStringAdapter.fromJson(reader)

                5 -> pickedUpByName = nullableStringAdapter.fromJson(reader)

                6 -> recipientName = nullableStringAdapter.fromJson(reader)

                7 -> signOutPhotoThumbnailUrl = nullableStringAdapter.fromJson(reader)

                8 -> signOutPhotoUrl = nullableStringAdapter.fromJson(reader)

                9 -> signOutSignatureUrl = nullableStringAdapter.fromJson(reader)

                10 -> status = nullableStringAdapter.fromJson(reader)

                11 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)

                12 -> trackingNumber = nullableStringAdapter.fromJson(reader)

                13 -> updatedAt = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject closes the object opened above, so the reader ends up positioned after it for
        // any enclosing adapter.
        reader.endObject()
        // Every key absent from the input stays null, so an empty JSON object gives an Attributes
        // with all fourteen properties null.
        return DeliveryResponse.Data.Attributes(
                acknowledgedAt = acknowledgedAt,
                createdAt = createdAt,
                imageState = imageState,
                imageUrl = imageUrl,
                lastNotificationSentAt = lastNotificationSentAt,
                pickedUpByName = pickedUpByName,
                recipientName = recipientName,
                signOutPhotoThumbnailUrl = signOutPhotoThumbnailUrl,
                signOutPhotoUrl = signOutPhotoUrl,
                signOutSignatureUrl = signOutSignatureUrl,
                status = status,
                thumbnailUrl = thumbnailUrl,
                trackingNumber = trackingNumber,
                updatedAt = updatedAt
        )
    }

    /**
     * Null input throws. Null properties are still handed to the nullable adapter, key by key, in
     * option order.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryResponse.Data.Attributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("acknowledged-at")
        nullableStringAdapter.toJson(writer, value.acknowledgedAt)

        writer.name("created-at")
        nullableStringAdapter.toJson(writer, value.createdAt)

        writer.name("image-state")
        nullableStringAdapter.toJson(writer, value.imageState)

        writer.name("image-url")
        nullableStringAdapter.toJson(writer, value.imageUrl)

        writer.name("last-notification-sent-at")
        nullableStringAdapter.toJson(writer, value.lastNotificationSentAt)

        writer.name("picked-up-by-name")
        nullableStringAdapter.toJson(writer, value.pickedUpByName)

        writer.name("recipient-name")
        nullableStringAdapter.toJson(writer, value.recipientName)

        writer.name("sign-out-photo-thumbnail-url")
        nullableStringAdapter.toJson(writer, value.signOutPhotoThumbnailUrl)

        writer.name("sign-out-photo-url")
        nullableStringAdapter.toJson(writer, value.signOutPhotoUrl)

        writer.name("sign-out-signature-url")
        nullableStringAdapter.toJson(writer, value.signOutSignatureUrl)

        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)

        writer.name("thumbnail-url")
        nullableStringAdapter.toJson(writer, value.thumbnailUrl)

        writer.name("tracking-number")
        nullableStringAdapter.toJson(writer, value.trackingNumber)

        writer.name("updated-at")
        nullableStringAdapter.toJson(writer, value.updatedAt)

        writer.endObject()
    }

    /**
     * 54 is only the builder's starting capacity; the text names the adapted type.
     */
    override fun toString(): String = StringBuilder(54).apply {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Attributes").append(')')
    }.toString()
}
