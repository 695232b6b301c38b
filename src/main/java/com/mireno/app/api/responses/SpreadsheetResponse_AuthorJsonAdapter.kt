/*
 * Converts an author object with "name" and "email" keys, each itself a "$t" wrapper, to and from
 * SpreadsheetResponse.Author. Reading requires both keys with non-null values, and writing emits
 * both in that order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class SpreadsheetResponse_AuthorJsonAdapter(moshi: Moshi) : JsonAdapter<SpreadsheetResponse.Author>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email")

  /**
   * One Data adapter, looked up once with "name" as its field label, reads and writes both name
   * and email.
   */
  private val stringAdapter: JsonAdapter<SpreadsheetResponse.Data> =
      moshi.adapter(SpreadsheetResponse.Data::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): SpreadsheetResponse.Author {
    var name: SpreadsheetResponse.Data? = null
    var email: SpreadsheetResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "name" and index 1 is "email", matching their order in options; any other key,
      // such as a "uri" entry, is skipped whole.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> name = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("name", "name", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("email", "email", reader)
      }
    }
    reader.endObject()
    // An object with only "name" reaches this point with email still null and fails with
    // missingProperty for email.
    return SpreadsheetResponse.Author(
        name = name ?: throw JsonErrors.missingProperty("name", "name", reader),
        email = email ?: throw JsonErrors.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SpreadsheetResponse.Author?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SpreadsheetResponse.Author").append(')')
    }
}
