/*
 * Reads and writes the outer status check object as JSON, handing its single "component" field to
 * a Component adapter that is taken from the Moshi instance at construction. Reading loops over
 * the object's names, decodes the known one and skips the rest, then builds the response only
 * after the object is closed.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusPageCheckResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageCheckResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "component",
    )

    private val componentAdapter: JsonAdapter<StatusPageCheckResponse.Component> =
        moshi.adapter(StatusPageCheckResponse.Component::class.java, emptySet(), "component")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(StatusPageCheckResponse)")
    }

    override fun fromJson(reader: JsonReader): StatusPageCheckResponse {
        var component: StatusPageCheckResponse.Component? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "component" and -1 for any other name; if "component"
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 ->
                    component = componentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "component",
                        "component",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return StatusPageCheckResponse(
            component = component ?: throw Util.missingProperty("component", "component", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusPageCheckResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("component")
        componentAdapter.toJson(writer, value_.component)
        writer.endObject()
    }
}
