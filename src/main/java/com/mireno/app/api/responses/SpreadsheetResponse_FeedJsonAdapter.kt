/*
 * Reads and writes a spreadsheet feed object as JSON, mapping six keys to the six constructor
 * arguments of SpreadsheetResponse.Feed. The adapters for nested values are fetched from the Moshi
 * instance once, in the constructor, and shared by fromJson and toJson. Reading stores each
 * recognized value in a nullable local and skips any other key. The Feed is built only after the
 * object closes, so the keys may come in any order. Writing emits the same six keys in a fixed
 * order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SpreadsheetResponse_FeedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpreadsheetResponse.Feed>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches in fromJson. The dollar signs are escaped, so the keys are literally gs$rowCount and
   * gs$colCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "title", "author",
      "gs\$rowCount", "gs\$colCount", "entry")

  private val updatedAdapter: JsonAdapter<SpreadsheetResponse.Updated> =
      moshi.adapter<SpreadsheetResponse.Updated>(SpreadsheetResponse.Updated::class.java, emptySet(),
      "updated")

  /**
   * One Data adapter serves title, gs$rowCount and gs$colCount, which all hold the same nested
   * type.
   */
  private val dataAdapter: JsonAdapter<SpreadsheetResponse.Data> =
      moshi.adapter<SpreadsheetResponse.Data>(SpreadsheetResponse.Data::class.java, emptySet(),
      "title")

  private val authorListAdapter: JsonAdapter<List<SpreadsheetResponse.Author>> = moshi.adapter<List<SpreadsheetResponse.Author>>(Types.newParameterizedType(List::class.java, SpreadsheetResponse.Author::class.java), emptySet(),
      "author")

  private val entryListAdapter: JsonAdapter<List<SpreadsheetResponse.Entry>> = moshi.adapter<List<SpreadsheetResponse.Entry>>(Types.newParameterizedType(List::class.java, SpreadsheetResponse.Entry::class.java), emptySet(),
      "entry")

  public override fun fromJson(reader: JsonReader): SpreadsheetResponse.Feed {
    var updated: SpreadsheetResponse.Updated? = null
    var title: SpreadsheetResponse.Data? = null
    var author: List<SpreadsheetResponse.Author>? = null
    var rowCount: SpreadsheetResponse.Data? = null
    var columnCount: SpreadsheetResponse.Data? = null
    var entry: List<SpreadsheetResponse.Entry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a key that never appears is
        // reported later by missingProperty.
        0 -> updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updated",
            "updated", reader)
        1 -> title = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> author = authorListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "author", reader)
        3 -> rowCount = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowCount",
            "gs\$rowCount", reader)
        4 -> columnCount = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnCount",
            "gs\$colCount", reader)
        5 -> entry = entryListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required, so the first absent key in this order raises missingProperty.
    return SpreadsheetResponse.Feed(
        updated = updated ?: throw Util.missingProperty("updated", "updated", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        author = author ?: throw Util.missingProperty("author", "author", reader),
        rowCount = rowCount ?: throw Util.missingProperty("rowCount", "gs\$rowCount", reader),
        columnCount = columnCount ?: throw Util.missingProperty("columnCount", "gs\$colCount",
            reader),
        entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SpreadsheetResponse.Feed?) {
    // This adapter cannot write null itself; callers need the nullSafe wrapper that the message
    // names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    updatedAdapter.toJson(writer, value_.updated)
    writer.name("title")
    dataAdapter.toJson(writer, value_.title)
    writer.name("author")
    authorListAdapter.toJson(writer, value_.author)
    writer.name("gs\$rowCount")
    dataAdapter.toJson(writer, value_.rowCount)
    writer.name("gs\$colCount")
    dataAdapter.toJson(writer, value_.columnCount)
    writer.name("entry")
    entryListAdapter.toJson(writer, value_.entry)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Feed").append(')') }
}
