/*
 * Converts VirtualFrontDeskSessionData.Type to and from a JSON object with a string type and an
 * integer id. Both are required and have no defaults. Reading therefore throws when either key is
 * absent or holds null, and needs no mask or reflective constructor.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

internal class VirtualFrontDeskSessionData_TypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VirtualFrontDeskSessionData.Type>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The primitive Int adapter reads through the reader's integer parsing, so a fractional or
     * out-of-range number fails rather than being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: VirtualFrontDeskSessionData.Type?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionData.Type {
        var type: String? = null
        // Nullable holder so that an absent id can be told apart from 0 after the loop.
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                // A JSON null for id throws here; an absent id throws missingProperty after the
                // loop.
                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys may arrive in either order; a repeated key keeps its last value.
        return VirtualFrontDeskSessionData.Type(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(VirtualFrontDeskSessionData.Type)"
}
