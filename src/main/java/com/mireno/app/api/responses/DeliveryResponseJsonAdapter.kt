/*
 * Moshi adapter for DeliveryResponse, whose JSON is an object holding one required "data" key. The
 * nested value is parsed and written by the adapter Moshi supplies for DeliveryResponse.Data, and
 * any other keys are skipped.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<DeliveryResponse.Data> =
            moshi.adapter(DeliveryResponse.Data::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): DeliveryResponse {
        var data: DeliveryResponse.Data? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws unexpectedNull, and a missing key is caught below by
                // missingProperty, so data is never null in the result.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse(
                data = data ?: throw Util.missingProperty("data_", "data",
                        reader)
        )
    }

    /**
     * Null input throws; callers who need null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).apply {
        append("GeneratedJsonAdapter(").append("DeliveryResponse").append(')')
    }.toString()
}
