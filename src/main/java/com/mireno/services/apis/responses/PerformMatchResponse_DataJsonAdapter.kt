/*
 * Reads and writes PerformMatchResponse.Data as a JSON object with keys carrier, recipient and
 * tracking-number, and passes each value to the adapter for its nested type. The reader tracks the
 * keys it sees in a bitmask. When all three appear, it calls the constructor directly; otherwise
 * it passes the mask to a default-argument constructor that is found by reflection and cached.
 * Unknown keys are skipped, and writing emits the three keys in a fixed order.
 */
package com.mireno.services.apis.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PerformMatchResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PerformMatchResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("carrier", "recipient",
      "tracking-number")

  private val nullableCarrierAdapter: JsonAdapter<PerformMatchResponse.Data.Carrier?> =
      moshi.adapter(PerformMatchResponse.Data.Carrier::class.java, emptySet(), "carrier")

  private val nullableRecipientAdapter: JsonAdapter<PerformMatchResponse.Data.Recipient?> =
      moshi.adapter(PerformMatchResponse.Data.Recipient::class.java, emptySet(), "recipient")

  /**
   * The last argument only labels this adapter in Moshi's messages; the JSON key itself comes from
   * options and from the name written in toJson.
   */
  private val nullableTrackingNumberAdapter: JsonAdapter<PerformMatchResponse.Data.TrackingNumber?>
      = moshi.adapter(PerformMatchResponse.Data.TrackingNumber::class.java, emptySet(),
      "trackingNumber")

  @Volatile
  private var constructorRef: Constructor<PerformMatchResponse.Data>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse.Data)"

  override fun fromJson(reader: JsonReader): PerformMatchResponse.Data {
    var carrier: PerformMatchResponse.Data.Carrier? = null
    var recipient: PerformMatchResponse.Data.Recipient? = null
    var trackingNumber: PerformMatchResponse.Data.TrackingNumber? = null
    // Bits 0, 1 and 2 stand for carrier, recipient and trackingNumber, and each bit is cleared
    // once its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          carrier = nullableCarrierAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          recipient = nullableRecipientAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          trackingNumber = nullableTrackingNumberAdapter.fromJson(reader)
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
    // 0xfffffff8 means the low three bits are all cleared. For example, JSON with only carrier and
    // recipient gives 0xfffffffb with bit 2 set, so trackingNumber gets its default through the
    // constructor below.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PerformMatchResponse.Data(
          carrier = carrier,
          recipient = recipient,
          trackingNumber = trackingNumber
      )
    }
    val localConstructor: Constructor<PerformMatchResponse.Data> = this.constructorRef ?:
        PerformMatchResponse.Data::class.java.getDeclaredConstructor(
          PerformMatchResponse.Data.Carrier::class.java,
          PerformMatchResponse.Data.Recipient::class.java,
          PerformMatchResponse.Data.TrackingNumber::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(
        carrier,
        recipient,
        trackingNumber,
        mask0,
        null
    )
  }

  /**
   * A null Data throws here; wrapping the adapter with nullSafe is how a null would be written.
   */
  override fun toJson(writer: JsonWriter, value: PerformMatchResponse.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("carrier")
    nullableCarrierAdapter.toJson(writer, value.carrier)
    writer.name("recipient")
    nullableRecipientAdapter.toJson(writer, value.recipient)
    writer.name("tracking-number")
    nullableTrackingNumberAdapter.toJson(writer, value.trackingNumber)
    writer.endObject()
  }
}
