/*
 * Reads and writes TokenResponse with Moshi, mapping the JSON names in options to seven
 * constructor arguments. fromJson collects each field into a local variable. It rejects an
 * explicit JSON null for the six required fields as soon as it is read, and reports any that are
 * absent after the object closes. A bitmask records whether state appeared. If it did, the primary
 * constructor is called. If not, a reflective constructor that applies state's default is looked
 * up once, cached and invoked with the mask. toJson writes all seven names in a fixed order.
 */
package com.mireno.data.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TokenResponse>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson (0 for
     * access_token through 6 for state) depend on this order; inserting a name here shifts every
     * branch after it.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("access_token", "company_id", "expires_in",
            "refresh_token", "refresh_token_expires_in", "token_type", "state")

    /**
     * Shared by all four required string fields; fromJson still checks each result for null, which
     * is what a JSON null yields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "accessToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "expiresInSeconds")

    /**
     * Kept apart from stringAdapter because state is the one nullable field, so a JSON null here
     * is stored rather than rejected.
     */
    private val stateAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "state")

    @Volatile
    private var cachedConstructor: Constructor<TokenResponse>? = null

    override fun fromJson(reader: JsonReader): TokenResponse {
        var accessToken: String? = null
        var companyId: String? = null
        var expiresInSeconds: Int? = null
        var refreshToken: String? = null
        var refreshTokenExpiresInSeconds: Int? = null
        var tokenType: String? = null
        var state: String? = null
        // Bit 6 (value 64) stands for state, the seventh parameter; all bits start set, meaning
        // use the default, and only reading state clears that bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so only the last occurrence of
                    // a name is kept.
                    accessToken = stringAdapter.fromJson(reader)
                    if (accessToken == null) {
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                    }
                }
                1 -> {
                    companyId = stringAdapter.fromJson(reader)
                    if (companyId == null) {
                        throw Util.unexpectedNull("companyId", "company_id", reader)
                    }
                }
                2 -> {
                    expiresInSeconds = intAdapter.fromJson(reader)
                    if (expiresInSeconds == null) {
                        throw Util.unexpectedNull("expiresInSeconds", "expires_in", reader)
                    }
                }
                3 -> {
                    refreshToken = stringAdapter.fromJson(reader)
                    if (refreshToken == null) {
                        throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                    }
                }
                4 -> {
                    refreshTokenExpiresInSeconds = intAdapter.fromJson(reader)
                    if (refreshTokenExpiresInSeconds == null) {
                        throw Util.unexpectedNull("refreshTokenExpiresInSeconds",
                                "refresh_token_expires_in", reader)
                    }
                }
                5 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw Util.unexpectedNull("tokenType", "token_type", reader)
                    }
                }
                6 -> {
                    // An explicit "state": null still counts as present: state stays null and bit
                    // 6 is cleared, so the default is not applied.
                    state = stateAdapter.fromJson(reader)
                    // 0xffffffbf is -1 with bit 6 cleared, so -1 and 0xffffffbf gives 0xffffffbf,
                    // and repeating it on a duplicate key changes nothing.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffbf exactly when state was read; otherwise it is still -1.
        if (mask0 == 0xffffffbf.toInt()) {
            // state was read, so every parameter goes to the primary constructor
            if (accessToken == null) {
                throw Util.missingProperty("accessToken", "access_token", reader)
            }
            if (companyId == null) {
                throw Util.missingProperty("companyId", "company_id", reader)
            }
            if (expiresInSeconds == null) {
                throw Util.missingProperty("expiresInSeconds", "expires_in", reader)
            }
            if (refreshToken == null) {
                throw Util.missingProperty("refreshToken", "refresh_token", reader)
            }
            if (refreshTokenExpiresInSeconds == null) {
                throw Util.missingProperty("refreshTokenExpiresInSeconds",
                        "refresh_token_expires_in", reader)
            }
            if (tokenType == null) {
                throw Util.missingProperty("tokenType", "token_type", reader)
            }

            // The !! only turn the Int? locals into Int; the checks above have already ruled out
            // null.
            return TokenResponse(
                    accessToken,
                    companyId,
                    expiresInSeconds!!,
                    refreshToken,
                    refreshTokenExpiresInSeconds!!,
                    tokenType,
                    state
            )
        } else {
            // A parameter with default value is missing, use the Kotlin constructor with reflection
            // to apply the defaults for it
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor ?:
            TokenResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.java, String::class.java, Int::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { cachedConstructor = it }

            // The required fields are checked here as well, because this branch runs whenever
            // state is absent, whatever else is missing.
            if (accessToken == null) {
                throw Util.missingProperty("accessToken", "access_token", reader)
            }
            if (companyId == null) {
                throw Util.missingProperty("companyId", "company_id", reader)
            }
            if (expiresInSeconds == null) {
                throw Util.missingProperty("expiresInSeconds", "expires_in", reader)
            }
            if (refreshToken == null) {
                throw Util.missingProperty("refreshToken", "refresh_token", reader)
            }
            if (refreshTokenExpiresInSeconds == null) {
                throw Util.missingProperty("refreshTokenExpiresInSeconds",
                        "refresh_token_expires_in", reader)
            }
            if (tokenType == null) {
                throw Util.missingProperty("tokenType", "token_type", reader)
            }

            // After state come the mask, whose set bit 6 tells the constructor to substitute
            // state's default, and null for the DefaultConstructorMarker parameter named in the
            // lookup above.
            return localConstructor.newInstance(
                    accessToken,
                    companyId,
                    expiresInSeconds,
                    refreshToken,
                    refreshTokenExpiresInSeconds,
                    tokenType,
                    state,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The names written match those in options, so output from here parses back through
        // fromJson.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("company_id")
        stringAdapter.toJson(writer, value_.companyId)
        writer.name("expires_in")
        intAdapter.toJson(writer, value_.expiresInSeconds)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("refresh_token_expires_in")
        intAdapter.toJson(writer, value_.refreshTokenExpiresInSeconds)
        writer.name("token_type")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("state")
        stateAdapter.toJson(writer, value_.state)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TokenResponse)"
    }
}
