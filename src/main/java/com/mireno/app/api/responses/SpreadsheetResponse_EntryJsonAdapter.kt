/*
 * Converts one feed entry object to and from SpreadsheetResponse.Entry by passing each of its four
 * keys to a nested adapter. "updated" goes to the Updated adapter, "title" and "content" to one
 * shared Data adapter, and "gs$cell" to the Cell adapter. Reading requires all four keys with
 * non-null values and ignores any others, and writing emits the four keys in the same order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class SpreadsheetResponse_EntryJsonAdapter(moshi: Moshi) : JsonAdapter<SpreadsheetResponse.Entry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updated", "title", "content", "gs\$cell")

  private val updatedAdapter: JsonAdapter<SpreadsheetResponse.Updated> =
      moshi.adapter(SpreadsheetResponse.Updated::class.java, emptySet(), "updated")

  /**
   * This adapter is shared by title and content, both of which are "$t" wrappers, and is fetched
   * with "title" as its field label.
   */
  private val dataAdapter: JsonAdapter<SpreadsheetResponse.Data> =
      moshi.adapter(SpreadsheetResponse.Data::class.java, emptySet(), "title")

  private val cellAdapter: JsonAdapter<SpreadsheetResponse.Cell> =
      moshi.adapter(SpreadsheetResponse.Cell::class.java, emptySet(), "cell")

  override fun fromJson(reader: JsonReader): SpreadsheetResponse.Entry {
    var updated: SpreadsheetResponse.Updated? = null
    var title: SpreadsheetResponse.Data? = null
    var content: SpreadsheetResponse.Data? = null
    var cell: SpreadsheetResponse.Cell? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Option indices follow the order of the names in options: 0 is updated, 1 is title, 2 is
      // content and 3 is gs$cell. Index -1 covers any other key, which is skipped together with
      // its value so that nested objects are not misread.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> updated = updatedAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("updated", "updated", reader)
        1 -> title = dataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("title", "title", reader)
        2 -> content = dataAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("content", "content", reader)
        // Errors for this key report both the property name cell and the JSON key gs$cell.
        3 -> cell = cellAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("cell", "gs\$cell", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in declaration order, so an entry lacking both title and gs$cell
    // reports title.
    return SpreadsheetResponse.Entry(
        updated = updated ?: throw JsonErrors.missingProperty("updated", "updated", reader),
        title = title ?: throw JsonErrors.missingProperty("title", "title", reader),
        content = content ?: throw JsonErrors.missingProperty("content", "content", reader),
        cell = cell ?: throw JsonErrors.missingProperty("cell", "gs\$cell", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpreadsheetResponse.Entry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated")
    updatedAdapter.toJson(writer, value.updated)
    writer.name("title")
    dataAdapter.toJson(writer, value.title)
    writer.name("content")
    dataAdapter.toJson(writer, value.content)
    writer.name("gs\$cell")
    cellAdapter.toJson(writer, value.cell)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Entry").append(')')
    }
}
