/*
 * Converts PerformMatchResponse to and from JSON objects with the keys "type" and "data", handing
 * the data block to the Moshi adapter for PerformMatchResponse.Data. fromJson records in a bit
 * mask which keys appeared. It then calls either the plain constructor or a reflected
 * default-argument constructor that fills in the absent properties. The reflected constructor is
 * cached in constructorRef after its first use.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class PerformMatchResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PerformMatchResponse>() {

    /**
     * Index order matches the when branches in fromJson: 0 is "type" and 1 is "data". selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "type")

    private val nullableDataAdapter: JsonAdapter<PerformMatchResponse.Data?> = moshi.adapter(PerformMatchResponse.Data::class.java, kotlin.collections.emptySet(), "data")

    /**
     * Looked up lazily on the first read that lacks a key. It is volatile so other threads see the
     * cached value, and a race only causes a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PerformMatchResponse>? = null

    override fun fromJson(reader: JsonReader): PerformMatchResponse? {
        var type: String? = null
        var data: PerformMatchResponse.Data? = null
        // Every bit starts set, and each key found clears its bit (bit 0 for type, bit 1 for
        // data). A bit still set later tells the constructor to use that property's default. A key
        // repeated in the input keeps its last value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> reader.let {
                    it.skipName()
                    it.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were present and the primary
        // constructor suffices. An explicit JSON null still counts as present.
        if (mask0 == -4) {
            return PerformMatchResponse(type, data)
        }
        // Example: input {"type":"x"} leaves mask0 = -2 with bit 1 still set, so Kotlin's
        // default-argument constructor receives ("x", null, -2, null) and applies data's default
        // of null. The trailing null fills the marker parameter.
        val localConstructor = this.constructorRef
        return if (localConstructor == null) {
            val tmp_constructor = PerformMatchResponse::class.java.getDeclaredConstructor(String::class.java, PerformMatchResponse.Data::class.java, Int::class.javaPrimitiveType, kotlin.jvm.internal.DefaultConstructorMarker::class.java)
            this.constructorRef = tmp_constructor
            tmp_constructor
        } else {
            localConstructor
        }.newInstance(type, data, mask0, null)
    }

    override fun toJson(
            writer: JsonWriter,
            value_: PerformMatchResponse?
    ) {

        // Only non-null values are written; callers with nullable values must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PerformMatchResponse)"

}
