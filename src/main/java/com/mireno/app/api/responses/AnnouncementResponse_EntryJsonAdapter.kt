/*
 * Converts an Entry to and from a JSON object with the keys updated, title, content and gs$cell,
 * passing each value to the adapter for its nested type. title and content both decode through the
 * one Data adapter, updated through the Updated adapter and gs$cell through the Cell adapter, so
 * each nested type's own key rules apply inside. The Entry is built only after the object ends and
 * every key has been seen.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Cell
import com.mireno.app.api.responses.AnnouncementResponse.Data
import com.mireno.app.api.responses.AnnouncementResponse.Entry
import com.mireno.app.api.responses.AnnouncementResponse.Updated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AnnouncementResponse_EntryJsonAdapter(moshi: Moshi) : JsonAdapter<Entry>() {

    /**
     * The position of each name is the index matched in fromJson. gs$cell at index 3 fills the
     * cell property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updated", "title", "content", "gs\$cell")

    private val updatedAdapter: JsonAdapter<Updated> = moshi
            .adapter(Updated::class.java, emptySet(), "updated")

    /**
     * Shared by title and content, which both take the {"$t": string} shape that the Data adapter
     * reads.
     */
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(AnnouncementResponse.Data::class.java, emptySet(), "title")
    private val cellAdapter: JsonAdapter<Cell> = moshi.adapter(AnnouncementResponse.Cell::class.java, emptySet(), "cell")

    override fun fromJson(reader: JsonReader): Entry? {
        reader.beginObject()
        var updated: Updated? = null
        var title: AnnouncementResponse.Data? = null
        var content: AnnouncementResponse.Data? = null
        var cell: AnnouncementResponse.Cell? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                1 -> title = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // A nested failure, such as a Cell missing row, propagates out of this call and
                // aborts the whole Entry.
                3 -> cell = cellAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cell", "gs\$cell", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws with both its property name and its JSON name, for example cell
        // and gs$cell.
        return Entry(updated ?: throw Util.missingProperty("updated", "updated", reader), title
                ?: throw Util.missingProperty("title", "title", reader), content
                ?: throw Util.missingProperty("content", "content", reader), cell
                ?: throw Util.missingProperty("cell", "gs\$cell", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Entry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        updatedAdapter.toJson(writer, value_.updated)
        writer.name("title")
        dataAdapter.toJson(writer, value_.title)
        writer.name("content")
        dataAdapter.toJson(writer, value_.content)
        writer.name("gs\$cell")
        cellAdapter.toJson(writer, value_.cell)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnouncementResponse.Entry)"

}
