/*
 * Converts between JSON objects with a single "self" key and Links values, reading through a
 * selected-name loop and writing the one field back out. A bit mask records which constructor
 * parameters were found. If "self" was seen, the primary constructor is called. Otherwise Kotlin's
 * defaults constructor is looked up by reflection once, cached in constructorRef and invoked with
 * the mask, so Links supplies its own default.
 */
package com.mireno.app.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Links>() {
  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "self")

  @Volatile
  private var constructorRef: Constructor<Links>? = null

  override fun fromJson(reader: JsonReader): Links {
    var self: String? = null
    // Every bit set means every parameter still takes its default; reading "self" clears bit 0,
    // turning -1 into -2.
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
          self = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
          mask = mask and (1.inv())
        }
      }
    }
    reader.endObject()
    // Only -2 means "self" was present. A missing key leaves -1 and takes the reflective path, and
    // a repeated key just overwrites self while clearing the same bit again.
    return if (mask == -2) {
      Links(
          self = self!!
      )
    } else {
      val localConstructor: Constructor<Links> =
          this.constructorRef ?: Links::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          self,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    stringAdapter.toJson(writer, value.self)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Links").append(')')
  }
}
