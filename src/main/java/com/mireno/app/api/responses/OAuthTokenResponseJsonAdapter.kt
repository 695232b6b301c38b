/*
 * Converts OAuthTokenResponse to and from JSON by hand, mapping access_token, token_type and
 * refresh_token onto the three properties. fromJson starts every field at null and fills only the
 * keys present, so a partial or empty object still yields a response. toJson names all three keys,
 * in that order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OAuthTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
            "refresh_token")

    /**
     * One nullable String adapter serves all three fields because they share a type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "accessToken")

    override fun toString(): String {
        // 40 is 21 prefix characters, 18 for the class name and one parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("OAuthTokenResponse")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): OAuthTokenResponse {
        var accessToken: String? = null
        var tokenType: String? = null
        var refreshToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Option indexes follow the order given to Options.of: 0 is access_token, 1 is
            // token_type and 2 is refresh_token; a key such as "expires_in" returns -1 and is
            // skipped along with its value.
            when (reader.selectName(this.options)) {
                0 -> {
                    accessToken = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    tokenType = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    refreshToken = this.nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OAuthTokenResponse(
            accessToken = accessToken,
            tokenType = tokenType,
            refreshToken = refreshToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: OAuthTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        this.nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("token_type")
        this.nullableStringAdapter.toJson(writer, value_.tokenType)
        writer.name("refresh_token")
        this.nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
