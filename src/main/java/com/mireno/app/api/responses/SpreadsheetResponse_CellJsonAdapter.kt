/*
 * Converts one cell object with four string keys, "row", "col", "inputValue" and "$t", to and from
 * SpreadsheetResponse.Cell. Reading fills local slots by option index and skips unknown keys, then
 * builds the Cell only if all four keys were present and non-null. Writing emits the four keys in
 * the same fixed order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class SpreadsheetResponse_CellJsonAdapter(moshi: Moshi) : JsonAdapter<SpreadsheetResponse.Cell>() {
  private val options: JsonReader.Options = JsonReader.Options.of("row", "col", "inputValue", "\$t")

  /**
   * One String adapter handles all four values, so row and column stay text and nothing here
   * converts them to numbers.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "row")

  override fun fromJson(reader: JsonReader): SpreadsheetResponse.Cell {
    var row: String? = null
    var col: String? = null
    var inputValue: String? = null
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> row = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("row", "row", reader)
        1 -> col = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("col", "col", reader)
        2 -> inputValue = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("inputValue", "inputValue", reader)
        // Index 3 is the "$t" key holding the displayed value, which is stored in data; errors
        // here name the field data_ and the JSON key $t.
        3 -> data = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "\$t", reader)
      }
    }
    reader.endObject()
    // The checks run in field order, so when both col and $t are absent the error reports col
    // first.
    return SpreadsheetResponse.Cell(
        row = row ?: throw JsonErrors.missingProperty("row", "row", reader),
        col = col ?: throw JsonErrors.missingProperty("col", "col", reader),
        inputValue = inputValue ?: throw JsonErrors.missingProperty("inputValue", "inputValue", reader),
        data = data ?: throw JsonErrors.missingProperty("data_", "\$t", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpreadsheetResponse.Cell?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("row")
    stringAdapter.toJson(writer, value.row)
    writer.name("col")
    stringAdapter.toJson(writer, value.col)
    writer.name("inputValue")
    stringAdapter.toJson(writer, value.inputValue)
    writer.name("\$t")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Cell").append(')')
    }
}
