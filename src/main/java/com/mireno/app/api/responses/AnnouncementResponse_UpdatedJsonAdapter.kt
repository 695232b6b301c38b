/*
 * Maps Updated to a JSON object whose $t key holds a date, and leaves the conversion between text
 * and Date to whichever Date adapter the Moshi instance supplies.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Updated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class AnnouncementResponse_UpdatedJsonAdapter(moshi: Moshi) : JsonAdapter<Updated>() {

    private val options: JsonReader.Options = JsonReader.Options.of("\$t")

    /**
     * Moshi has no built-in Date adapter, so one must be registered on the Moshi instance, or this
     * lookup throws when the adapter is created.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): Updated? {
        reader.beginObject()
        var date: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "\$t", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without $t throws here. A $t that is present but null has already thrown
        // inside the loop.
        return Updated(date ?: throw Util.missingProperty("date", "\$t", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Updated?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("\$t")
        dateAdapter.toJson(writer, value_.date)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnouncementResponse.Updated)"

}
