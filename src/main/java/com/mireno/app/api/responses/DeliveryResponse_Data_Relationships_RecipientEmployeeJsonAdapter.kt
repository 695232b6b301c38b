/*
 * Converts the RecipientEmployee relationship to and from a JSON object with a single "data" key,
 * handing that key's value to the adapter Moshi supplies for DeliveryResponse.Data. fromJson reads
 * the object's keys and skips any it does not know, and toJson names the one key on each call.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeliveryResponse_Data_Relationships_RecipientEmployeeJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryResponse.Data.Relationships.RecipientEmployee>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<DeliveryResponse.Data?> =
        moshi.adapter<DeliveryResponse.Data?>(DeliveryResponse.Data::class.java, emptySet(), "data")

    override fun toString(): String {
        // The capacity of 75 is the exact length of the result: 21 characters of prefix, 53 of
        // type name and one closing parenthesis.
        return buildString(75) {
            append("GeneratedJsonAdapter(")
            append("DeliveryResponse.Data.Relationships.RecipientEmployee")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): DeliveryResponse.Data.Relationships.RecipientEmployee {
        var data: DeliveryResponse.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "data" and -1 for any other name; a missing key leaves data
            // null, and a repeated key keeps the last value read.
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryResponse.Data.Relationships.RecipientEmployee(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryResponse.Data.Relationships.RecipientEmployee?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
