/*
 * Reads and writes Links as a JSON object with a single "self" string. A one-bit mask records
 * whether "self" was read. If it was, the ordinary constructor is used; if not, a synthetic
 * constructor taking the mask is fetched by reflection once, cached in a volatile field, and
 * called so the declared default fills in. An explicit JSON null for "self" is rejected rather
 * than defaulted.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {

  @Volatile
  private var constructorRef: Constructor<Links>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("self")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "self")

  override fun fromJson(reader: JsonReader): Links {
    var self: String? = null
    // The bit of the defaulted parameter is cleared once its value has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          self =
              stringAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("self", "self", reader)
          mask0 = mask0 and 1.inv()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, so self was assigned and the cast cannot fail.
    if (mask0 == -2) {
      return Links(self as String)
    }
    // "self" was absent: use the synthetic constructor so its default applies.
    val localConstructor: Constructor<Links> =
        this.constructorRef
            ?: Links::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
    // Here mask0 is still -1 and self is null; the set bit tells the synthetic constructor to
    // ignore that null and use the default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        self,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("self")
    stringAdapter.toJson(writer, value_.self)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(")
      append("Links")
      append(')')
    }
}
