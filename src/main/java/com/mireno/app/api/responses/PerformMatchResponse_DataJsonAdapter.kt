/*
 * Reads and writes the data block of a match response, a JSON object with optional "carrier",
 * "recipient" and "tracking-number" objects. Each nested object is handed to the Moshi adapter for
 * its class, so this adapter only tracks which keys were seen. As in the top-level adapter, a
 * three-bit presence mask picks between the direct constructor and a cached reflected
 * default-argument constructor.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PerformMatchResponse_DataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PerformMatchResponse.Data>() {

    /**
     * Positions 0, 1 and 2 correspond to the when branches and to mask bits 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrier", "recipient", "tracking-number")

    private val nullableCarrierAdapter: JsonAdapter<PerformMatchResponse.Data.Carrier?> = moshi.adapter(PerformMatchResponse.Data.Carrier::class.java, kotlin.collections.emptySet(), "carrier")

    /**
     * How a recipient lacking its required value is handled is left to Recipient's own adapter;
     * here the field itself stays nullable.
     */
    private val nullableRecipientAdapter: JsonAdapter<PerformMatchResponse.Data.Recipient?> = moshi.adapter(PerformMatchResponse.Data.Recipient::class.java, kotlin.collections.emptySet(), "recipient")

    private val nullableTrackingNumberAdapter: JsonAdapter<PerformMatchResponse.Data.TrackingNumber?> = moshi.adapter(
            PerformMatchResponse.Data.TrackingNumber::class.java, kotlin.collections.emptySet(), "trackingNumber")

    @Volatile
    private var constructorRef: Constructor<PerformMatchResponse.Data>? = null

    override fun fromJson(reader: JsonReader): PerformMatchResponse.Data? {
        var carrier: PerformMatchResponse.Data.Carrier? = null
        var recipient: PerformMatchResponse.Data.Recipient? = null
        var trackingNumber: PerformMatchResponse.Data.TrackingNumber? = null
        // Starts with all bits set. Finding carrier clears bit 0 (0xfffffffe), recipient clears
        // bit 1 (0xfffffffd) and tracking-number clears bit 2 (0xfffffffb).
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

                -1 -> reader.let {
                    it.skipName()
                    it.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 has the low three bits cleared, which is reached only when all three keys appeared.
        // For example, carrier and recipient alone give -1 & ~1 & ~2 = -4, which falls through to
        // the reflected constructor.
        if (mask0 == -8) {
            return PerformMatchResponse.Data(carrier, recipient, trackingNumber)
        }
        // With mask -4 only bit 2 is set, so the default-argument constructor uses the parsed
        // carrier and recipient and takes trackingNumber's default of null. The constructor is
        // found once and kept in constructorRef.
        val localConstructor = this.constructorRef
        return if (localConstructor == null) {
            val tmp_constructor = PerformMatchResponse.Data::class.java.getDeclaredConstructor(
                    PerformMatchResponse.Data.Carrier::class.java,
                    PerformMatchResponse.Data.Recipient::class.java,
                    PerformMatchResponse.Data.TrackingNumber::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java)
            this.constructorRef = tmp_constructor
            tmp_constructor
        } else {
            localConstructor
        }.newInstance(carrier, recipient, trackingNumber, mask0, null)
    }

    override fun toJson(
            writer: JsonWriter,
            value_: PerformMatchResponse.Data?
    ) {

        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in this fixed order using the hyphenated JSON names, matching
        // the names read in fromJson.
        writer.beginObject()
        writer.name("carrier")
        nullableCarrierAdapter.toJson(writer, value_.carrier)
        writer.name("recipient")
        nullableRecipientAdapter.toJson(writer, value_.recipient)
        writer.name("tracking-number")
        nullableTrackingNumberAdapter.toJson(writer, value_.trackingNumber)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse.Data)"

}
