/*
 * Reads and writes AnnouncementResponse.Author as an object with "name" and "email", each a Data
 * wrapper handled by one shared adapter. Both keys are required. Reading collects them in any
 * order, skips unknown keys and builds the Author only after the closing brace. Writing emits
 * name, then email.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.responses.AnnouncementResponse.Author
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AnnouncementResponse_AuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Author>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email")

  /**
   * One adapter serves both fields because they share the Data type and carry no qualifier
   * annotations.
   */
  private val dataAdapter: JsonAdapter<AnnouncementResponse.Data> =
      moshi.adapter(AnnouncementResponse.Data::class.java, emptySet(), "name")

  override fun fromJson(reader: JsonReader): Author {
    var name: AnnouncementResponse.Data? = null
    var email: AnnouncementResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated key overwrites the earlier value, so the last one read wins.
        0 -> {
          // Read the value as non-null. Report an error if it is null.
          name = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
          // Read the value as non-null. Report an error if it is null.
          email = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object missing both keys reports "name".
    return Author(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Author?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    dataAdapter.toJson(writer, value.name)
    writer.name("email")
    dataAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  /**
   * A capacity of 52 exceeds the 49 characters built here, so the builder never grows.
   */
  public override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("AnnouncementResponse.Author").append(')')
  }
}
