/*
 * Converts the relationships block of a delivery response between JSON and
 * DeliveryResponse.Data.Relationships using Moshi. At construction it asks Moshi once for a nested
 * adapter for each relationship type, and both fromJson and toJson pass each member's body to
 * those adapters. Reading matches JSON keys by position in a fixed options table, so the key list
 * and the branches of the when must stay in the same order. Writing always emits all ten keys in
 * one fixed order, whatever order they arrived in.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_RelationshipsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships>() {
    /**
     * The position of each key is the index selectName returns, and each index drives one branch
     * in fromJson. For example, "delivery-area" sits at index 3 and fills deliveryArea. Inserting
     * or reordering a key here without shifting the branches would route values into the wrong
     * fields. Keys not in this list yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "carrier",
        "creator",
        "creator-user",
        "delivery-area",
        "picked-up-by",
        "picked-up-by-kiosk",
        "recipient-alias",
        "recipient-employee",
        "delivery-events",
        "recipient"
    )

    /**
     * Each nested adapter is looked up with an empty qualifier set, so an adapter registered only
     * under a qualifier annotation is not used.
     */
    private val nullableCarrierAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.Carrier?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.Carrier::class.java, emptySet(),
            "carrier"
        )

    private val nullableCreatorAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.Creator?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.Creator::class.java, emptySet(),
            "creator"
        )

    private val nullableCreatorUserAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.CreatorUser?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.CreatorUser::class.java, emptySet(),
            "creatorUser"
        )

    private val nullableDeliveryAreaAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.DeliveryArea?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.DeliveryArea::class.java, emptySet(),
            "deliveryArea"
        )

    /**
     * This one adapter decodes and encodes both "picked-up-by" and "picked-up-by-kiosk", because
     * both properties share the PickedUpBy type. The label passed with the lookup does not limit
     * which key it serves.
     */
    private val nullablePickedUpByAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.PickedUpBy?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.PickedUpBy::class.java, emptySet(),
            "pickedUpByKiosk"
        )

    private val nullableRecipientAliasAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.RecipientAlias?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.RecipientAlias::class.java, emptySet(),
            "recipientAlias"
        )

    private val nullableRecipientEmployeeAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.RecipientEmployee?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.RecipientEmployee::class.java, emptySet(),
            "recipientEmployee"
        )

    private val nullableDeliveryEventsAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.DeliveryEvents?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.DeliveryEvents::class.java, emptySet(),
            "deliveryEvents"
        )

    private val nullableRecipientAdapter: JsonAdapter<DeliveryResponse.Data.Relationships.Recipient?> =
        moshi.adapter(
            DeliveryResponse.Data.Relationships.Recipient::class.java, emptySet(),
            "recipient"
        )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships {
        // Requires the next token to open an object, so a JSON null in place of the whole block is
        // not accepted here.
        reader.beginObject()
        // Every field starts as null and stays null if its key never appears.
        var carrier: DeliveryResponse.Data.Relationships.Carrier? = null
        var creator: DeliveryResponse.Data.Relationships.Creator? = null
        var creatorUser: DeliveryResponse.Data.Relationships.CreatorUser? = null
        var deliveryArea: DeliveryResponse.Data.Relationships.DeliveryArea? = null
        var pickedUpBy: DeliveryResponse.Data.Relationships.PickedUpBy? = null
        var pickedUpByKiosk: DeliveryResponse.Data.Relationships.PickedUpBy? = null
        var recipientAlias: DeliveryResponse.Data.Relationships.RecipientAlias? = null
        var recipientEmployee: DeliveryResponse.Data.Relationships.RecipientEmployee? = null
        var deliveryEvents: DeliveryResponse.Data.Relationships.DeliveryEvents? = null
        var recipient: DeliveryResponse.Data.Relationships.Recipient? = null
        // Keys are handled in whatever order the JSON gives them. If a key repeats, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    carrier = nullableCarrierAdapter.fromJson(reader)
                }

                1 -> {
                    creator = nullableCreatorAdapter.fromJson(reader)
                }

                2 -> {
                    creatorUser = nullableCreatorUserAdapter.fromJson(reader)
                }

                3 -> {
                    deliveryArea = nullableDeliveryAreaAdapter.fromJson(reader)
                }

                4 -> {
                    pickedUpBy = nullablePickedUpByAdapter.fromJson(reader)
                }

                5 -> {
                    // Uses the same adapter as branch 4. The two properties are kept apart only by
                    // which key matched.
                    pickedUpByKiosk = nullablePickedUpByAdapter.fromJson(reader)
                }

                6 -> {
                    recipientAlias = nullableRecipientAliasAdapter.fromJson(reader)
                }

                7 -> {
                    recipientEmployee = nullableRecipientEmployeeAdapter.fromJson(reader)
                }

                8 -> {
                    deliveryEvents = nullableDeliveryEventsAdapter.fromJson(reader)
                }

                9 -> {
                    recipient = nullableRecipientAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it before
                    // skipValue discards its value, including any nested object or array.
                    // Unexpected keys are therefore ignored instead of failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result is built only after the closing brace is consumed. If a nested adapter throws
        // partway, no Relationships is created.
        return DeliveryResponse.Data.Relationships(
            carrier = carrier,
            creator = creator,
            creatorUser = creatorUser,
            deliveryArea = deliveryArea,
            pickedUpBy = pickedUpBy,
            pickedUpByKiosk = pickedUpByKiosk,
            recipientAlias = recipientAlias,
            recipientEmployee = recipientEmployee,
            deliveryEvents = deliveryEvents,
            recipient = recipient
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryResponse.Data.Relationships?) {
        // Null is rejected instead of being written as JSON null. Callers holding an optional
        // value need the nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key spellings match the options table, so output from toJson can be read back by
        // fromJson.
        writer.beginObject()
        writer.name("carrier")
        nullableCarrierAdapter.toJson(writer, value_.carrier)
        writer.name("creator")
        nullableCreatorAdapter.toJson(writer, value_.creator)
        writer.name("creator-user")
        nullableCreatorUserAdapter.toJson(writer, value_.creatorUser)
        writer.name("delivery-area")
        nullableDeliveryAreaAdapter.toJson(writer, value_.deliveryArea)
        writer.name("picked-up-by")
        nullablePickedUpByAdapter.toJson(writer, value_.pickedUpBy)
        writer.name("picked-up-by-kiosk")
        nullablePickedUpByAdapter.toJson(writer, value_.pickedUpByKiosk)
        writer.name("recipient-alias")
        nullableRecipientAliasAdapter.toJson(writer, value_.recipientAlias)
        writer.name("recipient-employee")
        nullableRecipientEmployeeAdapter.toJson(writer, value_.recipientEmployee)
        writer.name("delivery-events")
        nullableDeliveryEventsAdapter.toJson(writer, value_.deliveryEvents)
        writer.name("recipient")
        nullableRecipientAdapter.toJson(writer, value_.recipient)
        writer.endObject()
    }

    /**
     * Capacity 57 is the label's exact length: 21 characters for "GeneratedJsonAdapter(", 35 for
     * the type name and 1 for ")".
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships").append(')')
    }
}
