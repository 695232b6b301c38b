/*
 * Maps Data to a JSON object whose only key is $t, which holds a string. Other keys are skipped,
 * and a missing or null $t throws.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnnouncementResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("\$t")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): Data? {
        reader.beginObject()
        var data: String? = null
        while (reader.hasNext()) {
            // Index 0 is $t, the sole name in options, and -1 stands for any other key.
            when (reader.selectName(options)) {
                0 -> data = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "\$t", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the object lacks $t, for example {} or {"x":1}, so a decoded Data never
        // holds null.
        return Data(data
                ?: throw Util.missingProperty("data_", "\$t", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // Writing null throws rather than producing JSON null. Use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$t")
        stringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }


    override fun toString(): String {
        return "GeneratedJsonAdapter(AnnouncementResponse.Data)"
    }
}
