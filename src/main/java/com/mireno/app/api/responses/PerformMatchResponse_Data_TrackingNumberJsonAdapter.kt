/*
 * Reads and writes PerformMatchResponse.Data.TrackingNumber as a JSON object with keys "id",
 * "value" and "bounding-box", and one String adapter serves both string fields. All three fields
 * are optional and accept JSON null, so reading never throws for a missing or null key. Only the
 * presence bitmask decides which constructor runs.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.BoundingBox
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PerformMatchResponse_Data_TrackingNumberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PerformMatchResponse.Data.TrackingNumber>() {
  public override fun toString(): String =
      "GeneratedJsonAdapter(PerformMatchResponse.Data.TrackingNumber)"

  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "bounding-box")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val boundingBoxAdapter: JsonAdapter<BoundingBox> = moshi.adapter(BoundingBox::class.java,
      emptySet(), "boundingBox")

  @Volatile
  private var constructorRef: Constructor<PerformMatchResponse.Data.TrackingNumber>? = null

  public override fun fromJson(reader: JsonReader): PerformMatchResponse.Data.TrackingNumber {
    var id: String? = null
    var value_: String? = null
    var boundingBox: BoundingBox? = null
    // Bits 0, 1 and 2 stand for id, value and boundingBox, and each is cleared when its key is
    // read, even if the value is null. So an explicit null overrides the default, while an absent
    // key keeps it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value_ = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          boundingBox = boundingBoxAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which means every key appeared. Example:
    // JSON holding only "id" leaves mask0 at 0xfffffffe, so the reflective branch passes that mask
    // and value and boundingBox get their defaults.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PerformMatchResponse.Data.TrackingNumber(
          id = id,
          value = value_,
          boundingBox = boundingBox
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PerformMatchResponse.Data.TrackingNumber> =
          this.constructorRef ?:
          PerformMatchResponse.Data.TrackingNumber::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, BoundingBox::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          value_,
          boundingBox,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: PerformMatchResponse.Data.TrackingNumber?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("bounding-box")
    boundingBoxAdapter.toJson(writer, value_.boundingBox)
    writer.endObject()
  }
}
