/*
 * Turns a session request body to and from its JSON object. fromJson walks the object's keys
 * against options, reads the one known key through the session adapter, skips every other key and
 * its value, and builds the body only after the object closes. toJson writes that single key and
 * hands its value to the session adapter.
 */
package com.mireno.services.apis.bodies

import com.mireno.services.core.models.VirtualFrontDeskSessionData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of [CreateVirtualFrontDeskSessionRequestBody]: one required "data" object.
 */
class CreateVirtualFrontDeskSessionRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateVirtualFrontDeskSessionRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Moshi's adapter for the session type; the trailing "data" only names the property in its
     * error messages.
     */
    private val dataAdapter: JsonAdapter<VirtualFrontDeskSessionData> =
        moshi.adapter(VirtualFrontDeskSessionData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateVirtualFrontDeskSessionRequestBody {
        var data: VirtualFrontDeskSessionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null data value throws here, before the missing-key check below.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without data, such as {} or {"other":1}, ends here with missingProperty.
        return CreateVirtualFrontDeskSessionRequestBody(
            data = data ?: throw Util.missingProperty("data", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateVirtualFrontDeskSessionRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
