/*
 * Reads and writes BoundingBox as a JSON object, tracking in a bit mask which defaulted properties
 * were seen. When all of them arrive, the plain constructor is called. Otherwise a synthetic
 * constructor that takes the mask is looked up once by reflection, cached, and used so Kotlin
 * fills the missing ones with their defaults. "text" has no default and stays null when absent.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoundingBoxJsonAdapter(moshi: Moshi) : JsonAdapter<BoundingBox>() {

  /**
   * Caches the synthetic constructor; Volatile makes a value written by one thread visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<BoundingBox>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("sort", "text", "x", "y", "width", "height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): BoundingBox {
    var sort = 0
    var text: String? = null
    var x = 0
    var y = 0
    var width = 0
    var height = 0
    // Bits of defaulted parameters are cleared once their value has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          sort =
              intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("sort", "sort", reader)
          // Bit positions follow the constructor parameter order: sort is bit 0, text would be bit
          // 1, x is bit 2, y is bit 3, width is bit 4 and height is bit 5.
          mask0 = mask0 and 1.inv()
        }
        // No mask bit is cleared for text because it has no default; an absent key and a JSON null
        // both leave it null.
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> {
          x =
              intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          y =
              intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          width =
              intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          height =
              intAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("height", "height", reader)
          mask0 = mask0 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // -62 is -1 with bits 0, 2, 3, 4 and 5 cleared (1 + 4 + 8 + 16 + 32 = 61), meaning every
    // defaulted property was read; bit 1 for text stays set.
    if (mask0 == -62) {
      return BoundingBox(
          sort,
          text,
          x,
          y,
          width,
          height
      )
    }
    // Some properties were absent: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<BoundingBox> =
        this.constructorRef
            ?: BoundingBox::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
    // Example: if only height was missing, mask0 is -62 + 32 = -30, so bit 5 is set and height
    // gets its default of 0 while the others keep the values read; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        sort,
        text,
        x,
        y,
        width,
        height,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: BoundingBox?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("x")
    intAdapter.toJson(writer, value_.x)
    writer.name("y")
    intAdapter.toJson(writer, value_.y)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(")
      append("BoundingBox")
      append(')')
    }
}
