package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import util.Util
import com.mireno.services.apis.responses.PerformMatchResponse.Data.Recipient
import com.mireno.services.core.models.BoundingBox
import java.lang.reflect.Constructor

/**
 * "value" must be present and non-null, "id" must be non-null if present, and "bounding-box" may
 * be null or absent.
 */
class PerformMatchResponse_Data_RecipientJsonAdapter(moshi: Moshi) :
    JsonAdapter<Recipient>() {
    /**
     * Index order must match the when branches: 0 value, 1 id, 2 bounding-box.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("value", "id", "bounding-box")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableBoundingBoxAdapter: JsonAdapter<BoundingBox?> =
        moshi.adapter(BoundingBox::class.java,
            emptySet(), "boundingBox")

    @Volatile
    private var constructorRef: Constructor<Recipient>? = null

    override fun fromJson(reader: JsonReader): Recipient {
        // Bit 1 tracks id and bit 2 tracks bounding-box; value clears no bit because it has no
        // default.
        var mask0 = -1
        reader.beginObject()
        var value: String? = null
        var boundingBox: BoundingBox? = null
        // This 0 is used only if "id" is read; otherwise bit 1 stays set and the declared default
        // applies.
        var id: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader)
                    // An explicit JSON null for "value" fails at once; absence is reported only
                    // after the object ends.
                    if (value == null) {
                        throw Util.unexpectedNull("value__",
                            "value", reader)
                    }
                }
                1 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit null "id" is an error; only a missing "id" falls back to the
                    // default.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    boundingBox = nullableBoundingBoxAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // Unknown keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 means bits 1 and 2 are cleared, so both defaulted fields were supplied and the plain
        // constructor can be used.
        if (mask0 == -7) {
            if (value == null) {
                throw Util.missingProperty("value__",
                    "value", reader)
            }
            // id is non-null here, because bit 1 is cleared only after a non-null read.
            return Recipient(value, id!!, boundingBox)
        } else {
            val localConstructor: Constructor<Recipient> = this.constructorRef
                    ?: Recipient::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaPrimitiveType,
                        BoundingBox::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The check comes after endObject, so a missing "value" is reported only once the
            // whole object is consumed.
            if (value == null) {
                throw Util.missingProperty("value__",
                    "value", reader)
            }
            // Bit 0 is still set, but value has no default, so that bit changes nothing and only
            // bits 1 and 2 pick defaults.
            return localConstructor.newInstance(
                value,        // 0: value
                id,        // 1: id
                boundingBox,        // 2: bounding-box
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Recipient?) {
        if (value_ == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("bounding-box")
        nullableBoundingBoxAdapter.toJson(writer, value_.boundingBox)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(PerformMatchResponse.Data.Recipient)")
    }
}
