/*
 * Reads and writes the top-level response object, whose only known key is "feed". The nested
 * object is handed to the Feed adapter that Moshi supplies, and any other keys are skipped.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class SpreadsheetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SpreadsheetResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feed")

  private val feedAdapter: JsonAdapter<SpreadsheetResponse.Feed> =
      moshi.adapter(SpreadsheetResponse.Feed::class.java, emptySet(), "feed")

  override fun fromJson(reader: JsonReader): SpreadsheetResponse {
    var feed: SpreadsheetResponse.Feed? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "feed" and -1 for any other key. Unknown keys have both name and
      // value skipped so the reader stays aligned, and a repeated "feed" key overwrites the
      // earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> feed = feedAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("feed", "feed", reader)
      }
    }
    reader.endObject()
    // This check runs only after the object closes, so a missing key throws missingProperty, while
    // an explicit null has already thrown unexpectedNull.
    return SpreadsheetResponse(
        feed = feed ?: throw JsonErrors.missingProperty("feed", "feed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpreadsheetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feed")
    feedAdapter.toJson(writer, value.feed)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse").append(')')
    }
}
