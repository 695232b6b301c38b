/*
 * Converts a carrier entry, an object with "id", "value" and "bounding-box", between JSON and
 * PerformMatchResponse.Data.Carrier. Both string keys go through one shared nullable String
 * adapter, and the bounding box goes through the adapter Moshi supplies for BoundingBox. Parsing
 * follows the same presence-mask scheme as the other response adapters, and writing emits the
 * three keys in a fixed order.
 */
package com.mireno.app.api.responses

import com.mireno.app.api.models.BoundingBox
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PerformMatchResponse_Data_CarrierJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PerformMatchResponse.Data.Carrier>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "bounding-box")

    /**
     * Shared by id and value, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

    private val nullableBoundingBoxAdapter: JsonAdapter<BoundingBox?> = moshi.adapter(BoundingBox::class.java, kotlin.collections.emptySet(), "boundingBox")

    @Volatile
    private var constructorRef: Constructor<PerformMatchResponse.Data.Carrier>? = null

    override fun fromJson(reader: JsonReader): PerformMatchResponse.Data.Carrier? {
        var id: String? = null
        var value: String? = null
        var boundingBox: BoundingBox? = null
        // Bits 0, 1 and 2 stand for id, value and bounding-box. Each bit is cleared when its key
        // is read, even if the JSON value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    boundingBox = nullableBoundingBoxAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> reader.let {
                    it.skipName()
                    it.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys seen gives -8. Any missing key leaves its bit set and sends construction
        // to the reflected constructor instead.
        if (mask0 == -8) {
            return PerformMatchResponse.Data.Carrier(id, value, boundingBox)
        }
        // Example: {"id":"a"} leaves mask0 = -2, so the default-argument constructor gets ("a",
        // null, null, -2, null) and supplies defaults for value and boundingBox, both null.
        val localConstructor = this.constructorRef
        return if (localConstructor == null) {
            val tmp_constructor = PerformMatchResponse.Data.Carrier::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    BoundingBox::class.java,
                    Int::class.javaPrimitiveType,
                    kotlin.jvm.internal.DefaultConstructorMarker::class.java)
            this.constructorRef = tmp_constructor
            tmp_constructor
        } else {
            localConstructor
        }.newInstance(id, value, boundingBox, mask0, null)
    }

    override fun toJson(
            writer: JsonWriter,
            value_: PerformMatchResponse.Data.Carrier?
    ) {

        // A null carrier is rejected rather than written as JSON null; use nullSafe() for nullable
        // writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse.Data.Carrier)"

}
