package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import util.Util
import com.mireno.services.apis.responses.PerformMatchResponse.Data.TrackingNumber
import com.mireno.services.core.models.BoundingBox
import java.lang.reflect.Constructor

/**
 * Same contract as the Carrier adapter: "id", "value" and "bounding-box" are all optional and
 * nullable.
 */
class PerformMatchResponse_Data_TrackingNumberJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackingNumber>() {
    /**
     * Index order here must match the when branches: 0 id, 1 value, 2 bounding-box.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "bounding-box")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBoundingBoxAdapter: JsonAdapter<BoundingBox?> =
        moshi.adapter(BoundingBox::class.java,
            emptySet(), "boundingBox")

    /**
     * Cached after the first lookup; a race only repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<TrackingNumber>? = null

    override fun fromJson(reader: JsonReader): TrackingNumber {
        // Reading a key clears its bit (bit 0 id, bit 1 value, bit 2 bounding-box); a set bit
        // selects the default.
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var value: String? = null
        var boundingBox: BoundingBox? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }
                2 -> {
                    boundingBox = nullableBoundingBoxAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means all three keys were read, so the plain constructor needs no defaults.
        if (mask0 == -8) {
            return TrackingNumber(id, value, boundingBox)
        }
        val localConstructor: Constructor<TrackingNumber> = this.constructorRef
                ?: TrackingNumber::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, BoundingBox::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        // Parameters whose bit is still set get their declared default instead of the null passed
        // here.
        return localConstructor.newInstance(
            id,        // 0: id
            value,        // 1: value
            boundingBox,        // 2: bounding-box
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackingNumber?) {
        if (value_ == null) {
            // A null value cannot be written here; callers must wrap the adapter with nullSafe().
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("bounding-box")
        nullableBoundingBoxAdapter.toJson(writer, value_.boundingBox)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(PerformMatchResponse.Data.TrackingNumber)")
    }
}
