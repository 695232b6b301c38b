/*
 * Converts DeliveryRecipient to and from a JSON object with the keys employeeId, email and name.
 * While reading, it gathers each key into a nullable local and builds the object only after the
 * closing brace. Writing emits the three keys in a fixed order.
 */
package com.mireno.data.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeliveryRecipientJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeliveryRecipient>() {
    /**
     * The position of each name here is the index that selectName returns, so 0, 1 and 2 in
     * fromJson must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("employeeId", "email", "name")

    private val employeeIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "employeeId")

    private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "email")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = "GeneratedJsonAdapter(DeliveryRecipient)"

    /**
     * An explicit JSON null for employeeId or name throws unexpectedNull at once, and a key
     * missing at the end throws missingProperty. Email may be null or absent and then stays null;
     * a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): DeliveryRecipient {
        var employeeId: Int? = null
        var email: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> employeeId = employeeIdAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("employeeId", "employeeId", reader)
                1 -> email = emailAdapter.fromJson(reader)
                2 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or the reader would be left in front of it
                    // when the loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeliveryRecipient(
            employeeId = employeeId ?: throw Util.missingProperty("employeeId", "employeeId",
                    reader),
            email = email,
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    /**
     * Null input is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryRecipient?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("employeeId")
        employeeIdAdapter.toJson(writer, value.employeeId)
        writer.name("email")
        emailAdapter.toJson(writer, value.email)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
