package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import util.Util
import com.mireno.services.apis.responses.PerformMatchResponse.Data.Carrier
import com.mireno.services.core.models.BoundingBox
import java.lang.reflect.Constructor

/**
 * Reads and writes Carrier under the JSON keys "id", "value" and "bounding-box"; any of them may
 * be null or absent.
 */
class PerformMatchResponse_Data_CarrierJsonAdapter(moshi: Moshi) :
    JsonAdapter<Carrier>() {
    /**
     * Index order here must match the when branches in fromJson: 0 id, 1 value, 2 bounding-box.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "bounding-box")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBoundingBoxAdapter: JsonAdapter<BoundingBox?> =
        moshi.adapter(BoundingBox::class.java,
            emptySet(), "boundingBox")

    /**
     * Cached after the first reflective lookup; two concurrent first calls may both look it up,
     * but they get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Carrier>? = null

    override fun fromJson(reader: JsonReader): Carrier {
        // All bits start set; reading a key clears its bit (bit 0 id, bit 1 value, bit 2
        // bounding-box).
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var value: String? = null
        var boundingBox: BoundingBox? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one.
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
                    // Unknown keys are skipped, so extra fields in the response do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 means bits 0 to 2 are all cleared, so every key was present and no default is needed.
        if (mask0 == -8) {
            return Carrier(id, value, boundingBox)
        }
        val localConstructor: Constructor<Carrier> = this.constructorRef
                ?: Carrier::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, BoundingBox::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
        // The defaults constructor uses the declared default for each parameter whose bit is still
        // set and ignores the value passed for it.
        return localConstructor.newInstance(
            id,        // 0: id
            value,        // 1: value
            boundingBox,        // 2: bounding-box
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Carrier?) {
        if (value_ == null) {
            // A null Carrier cannot be written here; callers must wrap the adapter with
            // nullSafe().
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
        return ("GeneratedJsonAdapter(PerformMatchResponse.Data.Carrier)")
    }
}
