/*
 * Reads and writes the delivery-area relationship through Moshi, as an object with optional
 * "links" and "data" members. Both nested adapters are fetched once when the adapter is built.
 * fromJson leaves any missing member null and skips unknown keys, and toJson writes both keys in
 * the order links, data.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_DeliveryAreaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.DeliveryArea>() {
    /**
     * Positions 0 and 1 here must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")

    private val nullableLinksAdapter: JsonAdapter<DeliveryResponse.Data.Links?> =
        moshi.adapter(
            DeliveryResponse.Data.Links::class.java, emptySet(),
            "links"
        )

    /**
     * The "data" body is handed to Moshi's adapter for DeliveryResponse.Data.
     */
    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> = moshi.adapter(
        DeliveryResponse.Data::class.java, emptySet(),
        "data"
    )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.DeliveryArea {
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
                    // The unmatched name is not consumed by selectName, so skipName runs before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.DeliveryArea(
            links = links,
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.DeliveryArea?
    ) {
        // Null is refused rather than written; wrap with nullSafe to permit it.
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
     * 70 = 21 + 48 characters of type name + 1.
     */
    override fun toString(): String = buildString(70) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.DeliveryArea")
            .append(')')
    }
}
