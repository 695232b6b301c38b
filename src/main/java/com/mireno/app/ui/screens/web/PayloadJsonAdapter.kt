/*
 * Converts Payload to and from JSON with a Moshi adapter. Reading requires an "action" string and
 * skips any other keys. Writing emits only "action".
 */
package com.mireno.app.ui.screens.web

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Payload>() {
  /**
   * selectName returns 0 for "action" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "action")

  /**
   * The capacity of 29 is exactly the length of "GeneratedJsonAdapter(Payload)": 20 + 1 + 7 + 1
   * characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter")
      append('(')
      append("Payload")
      append(')')
    }

  override fun fromJson(reader: JsonReader): Payload {
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "action" is rejected here, before it can reach the non-null
        // field.
        0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For example, {"action":"close","x":1} skips "x" and its value and yields
          // Payload("close").
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "action" key, such as {}, leaves action null and throws missingProperty
    // here.
    return Payload(
        action = action ?: throw Util.missingProperty("action", "action", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value: Payload?) {
    // Null is rejected rather than written as JSON null; a nullSafe() wrapper is the way to write
    // nullable values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
