/*
 * Reads and writes the creator-user relationship through Moshi: an object carrying one optional
 * "data" member, decoded by Moshi's DeliveryResponse.Data adapter obtained at construction.
 * Unknown keys are skipped while reading. Writing emits only "data", so anything skipped on the
 * way in is absent on the way out.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_CreatorUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryResponse.Data.Relationships.CreatorUser>() {
    /**
     * Only "data" is recognised; selectName returns 0 for it and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> = moshi.adapter(
        DeliveryResponse.Data::class.java, emptySet(),
        "data"
    )

    @Suppress("INOPERATIVE_ELVIS")
    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.CreatorUser {
        reader.beginObject()
        var data: DeliveryResponse.Data? = null
        // A repeated "data" key replaces the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName leaves an unmatched name in place, so it is skipped first, then
                    // its value with any nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.CreatorUser(
            data = data
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.CreatorUser?
    ) {
        // Writing a null CreatorUser fails; the nullSafe wrapper is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    /**
     * 69 = 21 for the prefix + 47 for "DeliveryResponse.Data.Relationships.CreatorUser" + 1.
     */
    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("DeliveryResponse.Data.Relationships.CreatorUser")
            .append(')')
    }
}
