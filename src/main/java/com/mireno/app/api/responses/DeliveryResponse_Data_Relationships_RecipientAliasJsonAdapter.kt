/*
 * Reads and writes the recipient-alias relationship through Moshi, an object with optional "links"
 * and "data" members. Each member goes to a nested adapter that Moshi supplies once at
 * construction. Reading tolerates any key order, skips unknown keys and leaves absent members
 * null, while writing always emits both keys, links first.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_RecipientAliasJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.RecipientAlias>() {
    /**
     * "links" is index 0 and "data" index 1. The when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")

    private val nullableLinksAdapter: JsonAdapter<DeliveryResponse.Data.Links?> =
        moshi.adapter(
            DeliveryResponse.Data.Links::class.java, emptySet(),
            "links"
        )

    /**
     * The "data" body is decoded by Moshi's adapter for DeliveryResponse.Data.
     */
    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> = moshi.adapter(
        DeliveryResponse.Data::class.java, emptySet(),
        "data"
    )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.RecipientAlias {
        reader.beginObject()
        var links: DeliveryResponse.Data.Links? = null
        var data: DeliveryResponse.Data? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                }

                1 -> {
                    data = nullableDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unmatched name stays unread after selectName, so skipName removes it and
                    // skipValue drops its value with any nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.RecipientAlias(
            links = links,
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.RecipientAlias?
    ) {
        // A null RecipientAlias causes an exception here; writing one needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value_.links)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 72 = 21 for "GeneratedJsonAdapter(" + 50 for the type name + 1 for ")".
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.RecipientAlias")
            .append(')')
    }
}
