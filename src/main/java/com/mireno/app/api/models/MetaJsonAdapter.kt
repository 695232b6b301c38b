/*
 * Reads and writes Meta as a JSON object with "status" and "message" keys. fromJson clears one
 * mask bit for each key it meets. When both keys were seen it calls the Meta constructor directly;
 * otherwise it calls Kotlin's defaults constructor, found by reflection and cached in
 * constructorRef, so absent keys take the values declared in Meta. toJson writes both keys in a
 * fixed order.
 */
package com.mireno.app.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * A separate nullable adapter lets a JSON null for "message" through, whereas a null result from
   * stringAdapter for "status" throws unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun fromJson(reader: JsonReader): Meta {
    var status: String? = null
    var message: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Read the value as non-null. Report an error if it is null.
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Bit 1 is cleared even when the value was JSON null, so an explicit null reaches the
          // constructor instead of being replaced by the default.
          mask = mask and (2.inv())
        }
      }
    }
    reader.endObject()
    // Example: with only "status" present, -1 & ~1 = -2, which is not -4, so the reflective path
    // runs with bit 1 still set and message defaults to null. With no keys the mask stays -1 and
    // status defaults to an empty string.
    return if (mask == -4) {
      Meta(
          status = status!!,
          message = message
      )
    } else {
      val localConstructor: Constructor<Meta> = this.constructorRef ?:
          Meta::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          status,
          message,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Meta").append(')')
  }
}
