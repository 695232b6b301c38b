/*
 * Moshi adapter for DeliveryResponse.Data, mapping the JSON keys id, type, links, attributes and
 * relationships to properties of the same names. Nested objects go to the adapters Moshi supplies
 * for the Links, Attributes and Relationships types, which are resolved at construction. Every
 * property is nullable, so parsing never fails on a missing key, and writing emits all five keys
 * in a fixed order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryResponse.Data>() {
    /**
     * The position of each name here is the number its when branch matches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "links",
            "attributes", "relationships")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableLinksAdapter: JsonAdapter<DeliveryResponse.Data.Links?> =
            moshi.adapter(DeliveryResponse.Data.Links::class.java, emptySet(),
            "links")

    private val nullableAttributesAdapter: JsonAdapter<DeliveryResponse.Data.Attributes?> =
            moshi.adapter(DeliveryResponse.Data.Attributes::class.java, emptySet(),
            "attributes")

    /**
     * Each nested adapter is resolved once here and reused for every read and write.
     */
    private val nullableRelationshipsAdapter: JsonAdapter<DeliveryResponse.Data.Relationships?> =
            moshi.adapter(DeliveryResponse.Data.Relationships::class.java, emptySet(),
            "relationships")

    override fun fromJson(reader: JsonReader): DeliveryResponse.Data {
        var id: String? = null
        var type: String? = null
        var links: DeliveryResponse.Data.Links? = null
        var attributes: DeliveryResponse.Data.Attributes? = null
        var relationships: DeliveryResponse.Data.Relationships? = null
        reader.beginObject()

        // Unknown keys are skipped, and a repeated key overwrites the earlier value, so the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)

                1 -> type = nullableStringAdapter.fromJson(reader)

                2 -> links = nullableLinksAdapter.fromJson(reader)

                3 -> attributes = nullableAttributesAdapter.fromJson(reader)

                4 -> relationships = nullableRelationshipsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their locals null; for example, an object with only "id"
        // yields null type, links, attributes and relationships.
        return DeliveryResponse.Data(
                id = id,
                type = type,
                links = links,
                attributes = attributes,
                relationships = relationships
        )
    }

    /**
     * Null input throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryResponse.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.name("links")
        nullableLinksAdapter.toJson(writer, value.links)

        writer.name("attributes")
        nullableAttributesAdapter.toJson(writer, value.attributes)

        writer.name("relationships")
        nullableRelationshipsAdapter.toJson(writer, value.relationships)

        writer.endObject()
    }

    /**
     * The builder capacity is only a starting size; the result reads
     * GeneratedJsonAdapter(DeliveryResponse.Data).
     */
    override fun toString(): String = StringBuilder(43).apply {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data").append(')')
    }.toString()
}
