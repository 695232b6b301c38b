/*
 * Reads and writes the Recipient relationship as a JSON object with "links" and "data" keys,
 * passing each value to the nested adapter Moshi supplies for its type. Both fields are nullable,
 * so fromJson builds the result from whichever keys appear, and toJson names both keys in a fixed
 * order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_RecipientJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryResponse.Data.Relationships.Recipient>() {
    /**
     * The index order here must match the when branches in fromJson: "links" is 0 and "data" is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")

    private val nullableLinksAdapter: JsonAdapter<DeliveryResponse.Data.Links?> =
        moshi.adapter<DeliveryResponse.Data.Links?>(DeliveryResponse.Data.Links::class.java,
        emptySet(), "links")

    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> =
        moshi.adapter<DeliveryResponse.Data?>(DeliveryResponse.Data::class.java, emptySet(),
        "data")

    override fun toString(): String {
        // 67 is 21 prefix characters plus 45 of type name plus the closing parenthesis.
        return buildString(67) {
            append("GeneratedJsonAdapter(")
            append("DeliveryResponse.Data.Relationships.Recipient")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.Recipient {
        var links: DeliveryResponse.Data.Links? = null
        var data: DeliveryResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    links = this.nullableLinksAdapter.fromJson(reader)
                }
                1 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Skipping both the name and its value keeps the reader on the next key, so an
                    // extra "meta" key before "data" is passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.Recipient(
            links = links,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.Recipient?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null field is handed to its adapter as null; whether the name then appears with a JSON
        // null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("links")
        this.nullableLinksAdapter.toJson(writer, value_.links)
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
