/*
 * Converts Error to and from JSON, mapping the Kotlin property field to the key "field" and
 * messages to an array of strings. fromJson makes one pass over the object, sends each known key
 * by its options index to either the string adapter or the List<String> adapter from Moshi, and
 * skips any other key. If either key is null or missing, it throws, so an Error is built only when
 * both are present. toJson writes field first and messages second.
 */
package com.mireno.app.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("field", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "field"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                String::class.java
            ), emptySet(), "messages"
        )

    override fun fromJson(reader: JsonReader): Error {
        // The error messages below report field_ as the property name and field as the JSON key.
        var field_: String? = null
        var messages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> field_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "field_",
                    "field", reader
                )
                // A null array throws, but an empty array is accepted and produces an empty
                // message list.
                1 -> messages = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "messages", "messages",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nulls inside the loop have already thrown, so reaching either missingProperty means that
        // key was absent from the object.
        return Error(
            field_ ?: throw missingProperty("field_", "field", reader),
            messages ?: throw missingProperty("messages", "messages", reader)
        )
    }

    /**
     * A null value is rejected; otherwise both keys are always written, in the order field then
     * messages.
     */
    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        stringAdapter.toJson(writer, value_.field)
        writer.name("messages")
        listOfStringAdapter.toJson(writer, value_.messages)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Error)"
}
