/*
 * Unwraps the single-key object {"$t": text} used throughout the feed into
 * SpreadsheetResponse.Data, and wraps the text again when writing.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class SpreadsheetResponse_DataJsonAdapter(moshi: Moshi) : JsonAdapter<SpreadsheetResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("\$t")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): SpreadsheetResponse.Data {
    var data: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only "$t" is recognised; other keys in the wrapper are skipped, and if "$t" appears twice
      // the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "\$t", reader)
      }
    }
    reader.endObject()
    // A wrapper such as {} has no "$t" and fails here with missingProperty, while {"$t": null} has
    // already failed with unexpectedNull.
    return SpreadsheetResponse.Data(
        data = data ?: throw JsonErrors.missingProperty("data_", "\$t", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpreadsheetResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Exactly one key is written, so reading and then writing a wrapper drops any extra keys that
    // were skipped.
    writer.beginObject()
    writer.name("\$t")
    stringAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Data").append(')')
    }
}
