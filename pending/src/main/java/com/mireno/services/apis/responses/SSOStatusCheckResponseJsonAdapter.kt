package com.mireno.services.apis.responses

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import util.Util
import java.lang.reflect.Constructor

/**
 * "user_exists" is required, and the other keys fall back to their defaults when absent; an
 * explicit null for any boolean is an error.
 */
class SSOStatusCheckResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SSOStatusCheckResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_exists", "user_confirmed", "organization_id",
            "saml_enabled", "saml_required")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "userExists")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "organizationId")

    @Volatile
    private var constructorRef: Constructor<SSOStatusCheckResponse>? = null

    override fun fromJson(reader: JsonReader): SSOStatusCheckResponse {
        // Bits 1 to 4 track user_confirmed, organization_id, saml_enabled and saml_required; bit 0
        // is never cleared because userExists has no default.
        var mask0 = -1
        var userExists: Boolean? = null
        // These initial values reach the object only when their key was read; otherwise their set
        // bit makes the constructor use the declared default.
        var userConfirmed: Boolean? = false
        var organizationId: String? = null
        var samlEnabled: Boolean? = false
        var samlRequired: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userExists = booleanAdapter.fromJson(reader)
                    if (userExists == null) {
                        throw Util.unexpectedNull("userExists",
                            "user_exists", reader)
                    }
                }
                1 -> {
                    userConfirmed = booleanAdapter.fromJson(reader)
                    if (userConfirmed == null) {
                        throw Util.unexpectedNull("userConfirmed",
                            "user_confirmed", reader)
                    }
                    mask0 = mask0 and -3
                }
                2 -> {
                    // An explicit null is accepted and kept as null, not replaced by the default.
                    organizationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    samlEnabled = booleanAdapter.fromJson(reader)
                    if (samlEnabled == null) {
                        throw Util.unexpectedNull("samlEnabled",
                            "saml_enabled", reader)
                    }
                    mask0 = mask0 and -9
                }
                4 -> {
                    samlRequired = booleanAdapter.fromJson(reader)
                    if (samlRequired == null) {
                        throw Util.unexpectedNull("samlRequired",
                            "saml_required", reader)
                    }
                    mask0 = mask0 and -17
                }
                -1 -> {
                    // Unknown keys are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31 means bits 1 to 4 are cleared, so every defaulted key appeared and the values can be
        // passed directly.
        if (mask0 == -31) {
            if (userExists == null) {
                throw Util.missingProperty("userExists",
                    "user_exists", reader)
            }
            // The !! operands cannot be null, because each bit is cleared only after a non-null
            // read.
            return SSOStatusCheckResponse(
                userExists, userConfirmed!!, organizationId, samlEnabled!!,
                samlRequired!!)
        } else {
            val localConstructor: Constructor<SSOStatusCheckResponse> =
                this.constructorRef ?: SSOStatusCheckResponse::class.java
                    .getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // A missing "user_exists" fails here after the whole object is read, just as on the
            // plain path.
            val `userExists__` = userExists ?: throw Util.missingProperty("userExists",
                "user_exists", reader)
            return localConstructor.newInstance(
                `userExists__`,
                userConfirmed,        // 1: userConfirmed
                organizationId,        // 2: organizationId
                samlEnabled,        // 3: samlEnabled
                samlRequired,        // 4: samlRequired
                mask0,        // 5: mask0
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SSOStatusCheckResponse?) {
        // A null response cannot be written here; callers must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                ("value_ was null! Wrap in .nullSafe() to write nullable values.")
            )
        }
        writer.beginObject()
        writer.name("user_exists")
        booleanAdapter.toJson(writer, value_.userExists)
        writer.name("user_confirmed")
        booleanAdapter.toJson(writer, value_.userConfirmed)
        writer.name("organization_id")
        nullableStringAdapter.toJson(writer, value_.organizationId)
        writer.name("saml_enabled")
        booleanAdapter.toJson(writer, value_.samlEnabled)
        writer.name("saml_required")
        booleanAdapter.toJson(writer, value_.samlRequired)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(SSOStatusCheckResponse)")
    }
}
