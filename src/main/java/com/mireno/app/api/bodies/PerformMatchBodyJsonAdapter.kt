/*
 * Converts PerformMatchBody to and from a JSON object with a "type" string and a "data" array. The
 * string adapter and the List<BoundingBox> adapter are both taken from Moshi when the adapter is
 * constructed. Unknown keys are skipped. An explicit null for either field throws unexpectedNull,
 * and a missing key throws missingProperty once the object ends.
 */
package com.mireno.app.api.bodies

import com.mireno.services.core.models.BoundingBox
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PerformMatchBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PerformMatchBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "type"
    )

    /**
     * MutableList and List both map to java.util.List, so this requests a List<BoundingBox>
     * adapter; each element is parsed by whatever adapter Moshi provides for the services
     * BoundingBox type.
     */
    private val listOfBoundingBoxAdapter: JsonAdapter<List<BoundingBox>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BoundingBox::class.java
            ), emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): PerformMatchBody {
        var type: String? = null
        var data_: List<BoundingBox>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "type", "type",
                    reader
                )
                // A JSON null for the array throws, but an empty array [] is accepted and produces
                // an empty list.
                1 -> data_ = listOfBoundingBoxAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "data_", "data",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The error messages report the Kotlin-side name data_ and the JSON key data separately.
        return PerformMatchBody(
            type ?: throw missingProperty("type", "type", reader),
            data_ ?: throw missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value is rejected; otherwise the object is written with type first and data second.
     */
    override fun toJson(writer: JsonWriter, value_: PerformMatchBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        listOfBoundingBoxAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformMatchBody)"
}
