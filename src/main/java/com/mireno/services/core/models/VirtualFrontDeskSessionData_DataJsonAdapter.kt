/*
 * Converts VirtualFrontDeskSessionData.Data to and from a JSON object whose single key, data,
 * holds a Type object handled by an adapter for Type obtained from Moshi. Data has no defaults, so
 * reading needs no mask or reflective constructor: the data key must appear with a non-null value.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

internal class VirtualFrontDeskSessionData_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionData.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val typeAdapter: JsonAdapter<VirtualFrontDeskSessionData.Type> =
        moshi.adapter(VirtualFrontDeskSessionData.Type::class.java, emptySet(), "data")

    override fun toJson(writer: JsonWriter, value: VirtualFrontDeskSessionData.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        typeAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionData.Data {
        var data_: VirtualFrontDeskSessionData.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for data throws unexpectedNull; the error messages use the property
                // name data_ together with the JSON name data.
                0 -> data_ = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the input do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If data never appeared, data_ is still null and missingProperty is thrown; a repeated
        // data key leaves its last value.
        return VirtualFrontDeskSessionData.Data(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Data)"
}
