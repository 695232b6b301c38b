/*
 * Converts BoundingBox to and from JSON while keeping the data class's default values for keys
 * that are missing. fromJson records which int fields it has read by clearing bits in mask0. If
 * all five int fields were read, it calls the normal constructor. Otherwise it calls Kotlin's
 * synthetic defaults constructor through reflection, passing the mask so that every unread field
 * gets its default of 0. That constructor is looked up once and then cached in a volatile field.
 */
package com.mireno.app.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BoundingBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BoundingBox>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sort", "text", "x", "y", "width", "height")

  /**
   * This is a primitive int adapter, so a JSON null for any int field throws unexpectedNull below
   * instead of falling back to 0.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sort")

  /**
   * text is the only nullable field, so its value is stored without a null check and an explicit
   * JSON null is accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Volatile
  private var constructorRef: Constructor<BoundingBox>? = null

  override fun fromJson(reader: JsonReader): BoundingBox {
    // These starting 0s are placeholders: for any field whose mask bit stays set, the defaults
    // constructor ignores the value passed in.
    var sort: Int? = 0
    var text: String? = null
    var x: Int? = 0
    var y: Int? = 0
    var width: Int? = 0
    var height: Int? = 0
    // Bit i stands for constructor parameter i (sort 0, text 1, x 2, y 3, width 4, height 5), and
    // a set bit tells the synthetic constructor to use that parameter's default. All bits start
    // set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sort = intAdapter.fromJson(reader) ?: throw unexpectedNull("sort", "sort", reader)
          // Clears bit 0, which records that sort was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // text has no default, so bit 1 is never cleared.
        1 -> {
          text = stringAdapter.fromJson(reader)
        }
        2 -> {
          x = intAdapter.fromJson(reader) ?: throw unexpectedNull("x", "x", reader)
          // Clears bit 2 for x; the cases below clear bits 3, 4 and 5 for y, width and height in
          // the same way.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          y = intAdapter.fromJson(reader) ?: throw unexpectedNull("y", "y", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc2 is the mask with bits 0 and 2 through 5 cleared, which means every defaulted
    // field was read; bit 1 for text is still set. For example, JSON that has only text and x
    // leaves mask0 at 0xfffffffb, so the reflective path runs and sort, y, width and height get 0.
    return if (mask0 == 0xffffffc2.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BoundingBox(
          sort = sort!!,
          text = text,
          x = x!!,
          y = y!!,
          width = width!!,
          height = height!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BoundingBox> = this.constructorRef ?:
          BoundingBox::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Arguments follow the constructor order: the six fields, then mask0 in the extra int slot,
      // then null for the marker parameter.
      localConstructor.newInstance(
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
  }

  /**
   * A null value is rejected; otherwise all six fields are written in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: BoundingBox?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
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

  override fun toString(): String = "GeneratedJsonAdapter(BoundingBox)"
}
