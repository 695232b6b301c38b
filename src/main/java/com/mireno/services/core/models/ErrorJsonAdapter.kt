/*
 * Reads and writes Error as a JSON object with "field" and "messages", using a String adapter and
 * a List<String> adapter. Both properties are required. A key whose value is JSON null throws at
 * once with unexpectedNull, and a key that never appears throws missingProperty after the object
 * closes. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.mireno.services.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
    private val options: JsonReader.Options = JsonReader.Options.of("field", "messages")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "field")
    /**
     * Types.newParameterizedType builds the List<String> type at runtime, since a class literal
     * alone cannot carry the element type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "messages")

    override fun fromJson(reader: JsonReader): Error {
        var field: String? = null
        var messages: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> field = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field", reader)
                1 -> messages = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after the whole object has been consumed.
        return Error(field ?: throw Util.missingProperty("field_", "field", reader), messages ?: throw Util.missingProperty("messages", "messages", reader))
    }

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

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Error")
        append(')')
    }
}
