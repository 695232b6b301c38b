/*
 * Converts OAuthTokenRegistrationBody to and from a JSON object with the string keys "username"
 * and "password". fromJson matches each key against a prebuilt options table, reads every value
 * through one shared string adapter, and skips keys it does not know. Both fields are required: an
 * explicit JSON null throws unexpectedNull, and a missing key throws missingProperty after the
 * object ends. toJson rejects a null value and writes the two fields in a fixed order.
 */
package com.mireno.app.api.bodies

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class OAuthTokenRegistrationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OAuthTokenRegistrationBody>() {
    /**
     * The order here sets the indexes used in fromJson: 0 is username, 1 is password, and -1 is
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "username"
    )

    override fun fromJson(reader: JsonReader): OAuthTokenRegistrationBody {
        var username: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> username = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "username",
                    "username", reader
                )
                1 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "password",
                    "password", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Explicit nulls have already thrown inside the loop, so a null here can only mean the key
        // never appeared.
        return OAuthTokenRegistrationBody(
            username
                ?: throw missingProperty("username", "username", reader),
            password
                ?: throw missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OAuthTokenRegistrationBody?) {
        // A null value is rejected here; callers who need nullable output wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OAuthTokenRegistrationBody)"
}
