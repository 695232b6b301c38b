/*
 * Reads and writes PerformMatchResponse as a JSON object with keys type and data, handing each
 * value to the Moshi adapter for its type. Reading tracks which keys appeared in a bitmask. If a
 * key was missing, it uses a default-argument constructor that is found by reflection and then
 * cached.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PerformMatchResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PerformMatchResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableDataAdapter: JsonAdapter<PerformMatchResponse.Data?> =
      moshi.adapter(PerformMatchResponse.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<PerformMatchResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse)"

  override fun fromJson(reader: JsonReader): PerformMatchResponse {
    var type: String? = null
    var `data`: PerformMatchResponse.Data? = null
    // All bits start set; bit 0 is cleared when type is read and bit 1 when data is read, even if
    // the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `data` = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits are cleared, so every argument is known. For example, with only type present the
    // mask is 0xfffffffe, bit 1 is still set, and the path below is taken.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PerformMatchResponse(
          type = type,
          data = `data`
      )
    }
    // The constructor is looked up once and kept in the volatile field; two first calls at the
    // same moment may each look it up.
    val localConstructor: Constructor<PerformMatchResponse> = this.constructorRef ?:
        PerformMatchResponse::class.java.getDeclaredConstructor(
          String::class.java,
          PerformMatchResponse.Data::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Set bits in mask0 tell Kotlin's default-argument constructor which parameters take their
    // defaults, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        type,
        `data`,
        mask0,
        null
    )
  }

  /**
   * A null value throws here; callers who need to write null must use nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: PerformMatchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
