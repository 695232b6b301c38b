/*
 * Reads and writes a PickedUpBy relationship through Moshi, an object with one optional "data"
 * member decoded by Moshi's DeliveryResponse.Data adapter fetched at construction. The
 * relationships adapter uses the PickedUpBy type for both "picked-up-by" and "picked-up-by-kiosk",
 * so both bodies share this layout. Other keys are skipped, and a missing "data" leaves the
 * property null.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_PickedUpByJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.PickedUpBy>() {
    /**
     * Only "data" maps to index 0; all other names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> = moshi.adapter(
        DeliveryResponse.Data::class.java, emptySet(),
        "data"
    )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.PickedUpBy {
        reader.beginObject()
        var data: DeliveryResponse.Data? = null
        // When "data" repeats, the last occurrence is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName did not consume the unmatched name, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.PickedUpBy(
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.PickedUpBy?
    ) {
        // A null PickedUpBy is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 68 = 21 + 46 for "DeliveryResponse.Data.Relationships.PickedUpBy" + 1.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.PickedUpBy")
            .append(')')
    }
}
