package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshiinternal.Util

class JoinVirtualFrontDeskSessionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinVirtualFrontDeskSessionResponse>() {
    /**
     * selectName returns index 0 for "data" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Data's own fields are read by whatever adapter Moshi supplies for Data.
     */
    private val dataAdapter: JsonAdapter<JoinVirtualFrontDeskSessionResponse.Data> =
        moshi.adapter(JoinVirtualFrontDeskSessionResponse.Data::class.java, emptySet(), "data")

    public override fun toJson(writer: JsonWriter, value_: JoinVirtualFrontDeskSessionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): JoinVirtualFrontDeskSessionResponse {
        var data_: JoinVirtualFrontDeskSessionResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "data" is rejected. If the key repeats, the last value
                // wins.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body without "data" throws rather than producing a response.
        return JoinVirtualFrontDeskSessionResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinVirtualFrontDeskSessionResponse)"
}
