/*
 * Reads and writes the creator relationship, an object whose only recognised member is "data",
 * through Moshi. That body goes to Moshi's adapter for DeliveryResponse.Data, fetched once at
 * construction. Every other key is skipped, and a missing "data" leaves the property null.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_CreatorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.Creator>() {
    /**
     * With a single key, selectName returns 0 for "data" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> = moshi.adapter(
        DeliveryResponse.Data::class.java, emptySet(),
        "data"
    )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.Creator {
        reader.beginObject()
        var data: DeliveryResponse.Data? = null
        // If "data" appears more than once, each read overwrites the last, so the final occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unknown name must be consumed before its value can be skipped, since
                    // selectName did not advance past it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.Creator(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.Creator?) {
        // A null Creator throws instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 65 is 21 characters of prefix, 43 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.Creator")
            .append(')')
    }
}
