/*
 * Maps a property pass's JSON object to PropertyPass and back. fromJson matches each key against
 * options by index and reads each known field through one shared string adapter. It skips unknown
 * keys, and a key that repeats keeps its last value. toJson writes the three fields in the same
 * order as options.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes [PropertyPass]. Every field is optional: a missing key or JSON null leaves it null.
 */
class PropertyPassJsonAdapter(moshi: Moshi) : JsonAdapter<PropertyPass>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("qrCodeURL", "expirationDateISO", "message")

  /**
   * One adapter serves all three strings; "qrCodeURL" only names the property in its error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "qrCodeURL")

  override fun fromJson(reader: JsonReader): PropertyPass {
    var qrCodeURL: String? = null
    var expirationDateISO: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The indices follow the order of the names in options: 0 qrCodeURL, 1 expirationDateISO,
        // 2 message.
        0 -> qrCodeURL = nullableStringAdapter.fromJson(reader)
        1 -> expirationDateISO = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Positional arguments, in constructor order: qrCodeURL, expirationDateISO, message.
    return PropertyPass(qrCodeURL, expirationDateISO, message)
  }

  override fun toJson(writer: JsonWriter, value_: PropertyPass?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("qrCodeURL")
    nullableStringAdapter.toJson(writer, value_.qrCodeURL)
    writer.name("expirationDateISO")
    nullableStringAdapter.toJson(writer, value_.expirationDateISO)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Shown when the adapter itself is printed.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PropertyPass)"
}
