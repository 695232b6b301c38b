/*
 * Converts the SessionUser type nested in VirtualFrontDeskSessionResponse to and from a JSON
 * object with "links" and "data" keys, handing each value to an adapter taken from the Moshi
 * instance passed in. Reading fills local variables in whatever order the keys arrive and builds
 * the object only after the closing brace, so "links" must be present and non-null, while "data"
 * may be absent or null.
 */
package com.mireno.services.apis.responses

import com.mireno.services.core.models.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VirtualFrontDeskSessionResponse_SessionUserJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualFrontDeskSessionResponse.SessionUser>() {
    /**
     * The index order here drives the when branches in fromJson: 0 is "links", 1 is "data", and -1
     * is any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")
    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(), "links")
    private val nullableSessionUserDataAdapter: JsonAdapter<VirtualFrontDeskSessionResponse.SessionUserData?> = moshi.adapter(VirtualFrontDeskSessionResponse.SessionUserData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): VirtualFrontDeskSessionResponse.SessionUser {
        reader.beginObject()
        var links: Links? = null
        var data: VirtualFrontDeskSessionResponse.SessionUserData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for links fails here, while a missing key fails only after
                // the loop; a repeated key keeps its last value.
                0 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                1 -> data = nullableSessionUserDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VirtualFrontDeskSessionResponse.SessionUser(links ?: throw Util.missingProperty("links", "links", reader), data)
    }

    override fun toJson(writer: JsonWriter, value_: VirtualFrontDeskSessionResponse.SessionUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("data")
        nullableSessionUserDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(")
        append("VirtualFrontDeskSessionResponse.SessionUser")
        append(')')
    }
}
