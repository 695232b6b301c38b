/*
 * Reads and writes the delivery-events relationship through Moshi. Unlike the other relationship
 * adapters, it recognises only "links", so a "data" key in the input is skipped and never written
 * back. The links body goes to a Links adapter fetched once at construction, and a missing "links"
 * leaves the property null.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_DeliveryEventsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.DeliveryEvents>() {
    /**
     * A single key, so selectName yields 0 for "links" and -1 for every other name, including
     * "data".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links")

    private val nullableLinksAdapter: JsonAdapter<DeliveryResponse.Data.Links?> =
        moshi.adapter(
            DeliveryResponse.Data.Links::class.java, emptySet(),
            "links"
        )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.DeliveryEvents {
        reader.beginObject()
        var links: DeliveryResponse.Data.Links? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    links = nullableLinksAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unread name is consumed first, then its value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.DeliveryEvents(
            links = links
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.DeliveryEvents?
    ) {
        // A null DeliveryEvents throws; writing one needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    /**
     * 72 = 21 for the prefix + 50 for the type name + 1.
     */
    override fun toString(): String = buildString(72) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.DeliveryEvents")
            .append(')')
    }
}
