/*
 * Reads and writes SpreadsheetResponse.Updated, an object whose only recognized key, $t, holds the
 * date; other keys are skipped on read.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

public class SpreadsheetResponse_UpdatedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SpreadsheetResponse.Updated>() {
  /**
   * The escaped dollar sign makes the key the literal text $t.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("\$t")

  /**
   * The date's text format is whatever the Date adapter registered on this Moshi instance parses
   * and writes.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "date")

  public override fun fromJson(reader: JsonReader): SpreadsheetResponse.Updated {
    var date: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under $t fails at once, while an absent $t fails only after the object ends.
        0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "\$t", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SpreadsheetResponse.Updated(
        date = date ?: throw Util.missingProperty("date", "\$t", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SpreadsheetResponse.Updated?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("\$t")
    dateAdapter.toJson(writer, value_.date)
    writer.endObject()
  }

  /**
   * Produces the text GeneratedJsonAdapter(SpreadsheetResponse.Updated).
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Updated").append(')') }
}
