/*
 * Reads and writes PerformMatchResponse.Data.Recipient as a JSON object with keys "value", "id"
 * and "bounding-box", handing each value to an adapter taken from the Moshi instance. While
 * reading, a bitmask records which fields that have defaults were present, and that mask picks
 * between a direct constructor call and a cached reflective call that fills in the defaults.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.BoundingBox
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PerformMatchResponse_Data_RecipientJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PerformMatchResponse.Data.Recipient>() {
  public override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse.Data.Recipient)"

  /**
   * The index order here must match the when branches in fromJson: 0 is "value", 1 is "id" and 2
   * is "bounding-box". Reordering these strings without renumbering the branches would swap
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "id", "bounding-box")

  private val valueAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val boundingBoxAdapter: JsonAdapter<BoundingBox> = moshi.adapter(BoundingBox::class.java,
      emptySet(), "boundingBox")

  @Volatile
  private var constructorRef: Constructor<PerformMatchResponse.Data.Recipient>? = null

  public override fun fromJson(reader: JsonReader): PerformMatchResponse.Data.Recipient {
    var value_: String? = null
    // Stands in for an absent id. If the key never appears, bit 1 of mask0 stays set, so the
    // defaults constructor ignores this 0 and uses the declared default.
    var id: Int? = 0
    var boundingBox: BoundingBox? = null
    // Every bit starts set, and reading a field that has a default clears its bit: bit 1 for id,
    // bit 2 for boundingBox. Bit 0, for the required value, is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        1 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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
    // Example: if only "value" and "id" are present, mask0 is 0xfffffffd rather than 0xfffffff9,
    // so the reflective branch runs and boundingBox takes its default. A missing "value" throws on
    // either branch.
    return if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PerformMatchResponse.Data.Recipient(
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          id = id!!,
          boundingBox = boundingBox
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PerformMatchResponse.Data.Recipient> =
          this.constructorRef ?:
          PerformMatchResponse.Data.Recipient::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, BoundingBox::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          id,
          boundingBox,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PerformMatchResponse.Data.Recipient?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("bounding-box")
    boundingBoxAdapter.toJson(writer, value_.boundingBox)
    writer.endObject()
  }
}
