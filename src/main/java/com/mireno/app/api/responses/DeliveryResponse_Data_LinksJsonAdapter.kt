/*
 * Moshi adapter for DeliveryResponse.Data.Links, mapping the JSON keys upload-image, update-image,
 * self and related to four nullable String properties. Parsing accepts keys in any order, skips
 * unknown ones and leaves absent ones null, and writing emits all four keys in a fixed order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_LinksJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryResponse.Data.Links>() {
    /**
     * List positions 0 to 3 are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload-image", "update-image",
            "self", "related")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uploadImage")

    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Links {
        var uploadImage: String? = null
        var updateImage: String? = null
        var self: String? = null
        var related: String? = null
        reader.beginObject()

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uploadImage = nullableStringAdapter.fromJson(reader)

                1 -> updateImage = nullableStringAdapter.fromJson(reader)

                2 -> self = nullableStringAdapter.fromJson(reader)

                3 -> related = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input stay null, so {"self": "x"} yields an object with only self
        // set.
        return DeliveryResponse.Data.Links(
                uploadImage = uploadImage,
                updateImage = updateImage,
                self = self,
                related = related
        )
    }

    /**
     * Null input throws; wrap the adapter with nullSafe to write a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryResponse.Data.Links?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upload-image")
        nullableStringAdapter.toJson(writer, value.uploadImage)

        writer.name("update-image")
        nullableStringAdapter.toJson(writer, value.updateImage)

        writer.name("self")
        nullableStringAdapter.toJson(writer, value.self)

        writer.name("related")
        nullableStringAdapter.toJson(writer, value.related)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(49).apply {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Links").append(')')
    }.toString()
}
