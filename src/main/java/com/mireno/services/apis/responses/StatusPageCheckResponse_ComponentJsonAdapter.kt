/*
 * Converts a Component to and from JSON with the same read loop as the outer adapter: the "status"
 * value goes to a Status adapter taken from Moshi at construction, other names are skipped along
 * with their values, and a Component is built after endObject.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusPageCheckResponse_ComponentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StatusPageCheckResponse.Component>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
    )

    private val statusAdapter: JsonAdapter<StatusPageCheckResponse.Component.Status> =
        moshi.adapter(StatusPageCheckResponse.Component.Status::class.java, emptySet(), "status")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(StatusPageCheckResponse.Component)")
    }

    override fun fromJson(reader: JsonReader): StatusPageCheckResponse.Component {
        var status: StatusPageCheckResponse.Component.Status? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // skipName must come before skipValue because selectName does not consume a
                    // name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // status can still be null here only if no "status" name appeared, since a JSON null value
        // already threw inside the loop.
        return StatusPageCheckResponse.Component(
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StatusPageCheckResponse.Component?) {
        // Null is rejected because this adapter always writes an object; wrapping it with nullSafe
        // makes a null value come out as a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
