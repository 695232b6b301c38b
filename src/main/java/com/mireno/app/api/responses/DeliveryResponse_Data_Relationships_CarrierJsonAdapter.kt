/*
 * Reads and writes the carrier relationship, an object with optional "links" and "data" members,
 * through Moshi. Each member's body goes to a nested adapter fetched once at construction, and any
 * key the JSON omits leaves its property null. Writing always puts out both keys, links first.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_CarrierJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.Carrier>() {
    /**
     * Index 0 is "links" and index 1 is "data", matching the when branches below.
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
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.Carrier {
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
                    // An unmatched name is left unread by selectName, so skipName consumes it
                    // before skipValue drops its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.Carrier(
            links = links,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.Carrier?) {
        // A null Carrier is refused here. It can only be written through a nullSafe wrapper.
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
     * 65 = 21 for "GeneratedJsonAdapter(" + 43 for the type name + 1 for ")".
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.Carrier")
            .append(')')
    }
}
