/*
 * Converts a Feed to and from a JSON object whose six keys hold an Updated, Data values and two
 * lists. Decoding reads the keys in any order into locals and hands each value to its nested
 * adapter, where the list adapters apply their element adapter to each item. It constructs the
 * Feed once the object closes. Encoding always writes the keys in the same order: updated, title,
 * author, gs$rowCount, gs$colCount, entry.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Author
import com.mireno.app.api.responses.AnnouncementResponse.Data
import com.mireno.app.api.responses.AnnouncementResponse.Entry
import com.mireno.app.api.responses.AnnouncementResponse.Feed
import com.mireno.app.api.responses.AnnouncementResponse.Updated
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AnnouncementResponse_FeedJsonAdapter(moshi: Moshi) : JsonAdapter<Feed>() {

    /**
     * Indices 3 and 4 map gs$rowCount and gs$colCount onto rowCount and columnCount, and the when
     * branches depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("updated", "title", "author", "gs\$rowCount", "gs\$colCount", "entry")

    private val updatedAdapter: JsonAdapter<Updated> = moshi
            .adapter(Updated::class.java, emptySet(), "updated")

    /**
     * One Data adapter serves title, rowCount and columnCount, so the counts arrive as Data
     * objects holding a string $t, not as numbers.
     */
    private val dataAdapter: JsonAdapter<Data> = moshi.adapter(Data::class.java, emptySet(), "title")

    /**
     * Types.newParameterizedType requests a List<Author> adapter, which expects a JSON array and
     * decodes each element as an Author.
     */
    private val authorsAdapter: JsonAdapter<List<Author>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, Author::class.java), emptySet(), "author")

    private val entriesAdapter: JsonAdapter<List<Entry>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, Entry::class.java), emptySet(), "entry")

    override fun fromJson(reader: JsonReader): Feed? {
        reader.beginObject()
        var updated: Updated? = null
        var title: Data? = null
        var author: List<Author>? = null
        var rowCount: Data? = null
        var columnCount: Data? = null
        var entry: List<Entry>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated", "updated", reader)
                1 -> title = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // An empty array yields an empty list and passes. Only null or an absent key
                // fails.
                2 -> author = authorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                3 -> rowCount = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowCount", "gs\$rowCount", reader)
                4 -> columnCount = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnCount", "gs\$colCount", reader)
                5 -> entry = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so with updated present but title and entry
        // both absent, the error names title.
        return Feed(updated ?: throw Util.missingProperty("updated", "updated", reader), title
                ?: throw Util.missingProperty("title", "title", reader), author
                ?: throw Util.missingProperty("author", "author", reader), rowCount
                ?: throw Util.missingProperty("rowCount", "gs\$rowCount", reader), columnCount
                ?: throw Util.missingProperty("columnCount", "gs\$colCount", reader), entry
                ?: throw Util.missingProperty("entry", "entry", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Feed?) {
        // Null is rejected rather than written. Wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updated")
        updatedAdapter.toJson(writer, value_.updated)
        writer.name("title")
        dataAdapter.toJson(writer, value_.title)
        writer.name("author")
        authorsAdapter.toJson(writer, value_.author)
        writer.name("gs\$rowCount")
        dataAdapter.toJson(writer, value_.rowCount)
        writer.name("gs\$colCount")
        dataAdapter.toJson(writer, value_.columnCount)
        writer.name("entry")
        entriesAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnnouncementResponse.Feed)"

}
