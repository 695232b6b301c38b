/*
 * Reads and writes SSOStatusCheckResponse as a JSON object with five snake_case keys, using one
 * Boolean adapter for the four flags and one String adapter for organizationId. Reading requires
 * user_exists and rejects JSON null for any flag, while organization_id may be null. A presence
 * bitmask built during the read chooses between the direct constructor and a cached reflective
 * defaults constructor. Writing always emits all five keys in a fixed order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class SSOStatusCheckResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SSOStatusCheckResponse>() {
  public override fun toString(): String = "GeneratedJsonAdapter(SSOStatusCheckResponse)"

  private val options: JsonReader.Options = JsonReader.Options.of("user_exists", "user_confirmed",
      "organization_id", "saml_enabled", "saml_required")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "userExists")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "organizationId")

  @Volatile
  private var constructorRef: Constructor<SSOStatusCheckResponse>? = null

  /**
   * The return type is nullable, but this method either returns an instance or throws; it never
   * returns null.
   */
  public override fun fromJson(reader: JsonReader): SSOStatusCheckResponse? {
    var userExists: Boolean? = null
    var userConfirmed: Boolean? = false
    var organizationId: String? = null
    var samlEnabled: Boolean? = false
    var samlRequired: Boolean? = false
    // Bit 0 belongs to userExists and is never cleared because that field has no default. Bits 1
    // to 4 map to userConfirmed, organizationId, samlEnabled and samlRequired.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws instead of leaving userExists unset, so the later
        // missingProperty check fires only when the key is absent.
        0 -> userExists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userExists",
            "user_exists", reader)
        1 -> {
          userConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userConfirmed",
              "user_confirmed", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check here because organization_id may be JSON null. Reading it still
          // clears bit 2, so a null replaces the default.
          organizationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          samlEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("samlEnabled",
              "saml_enabled", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          samlRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("samlRequired",
              "saml_required", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has bits 1 to 4 cleared. Example: JSON with only user_exists and saml_enabled
    // gives mask0 0xfffffff7, so the reflective branch runs and the other three fields take their
    // defaults.
    return if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SSOStatusCheckResponse(
          userExists = userExists ?: throw Util.missingProperty("userExists", "user_exists", reader),
          userConfirmed = userConfirmed!!,
          organizationId = organizationId,
          samlEnabled = samlEnabled!!,
          samlRequired = samlRequired!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SSOStatusCheckResponse> =
          this.constructorRef ?:
          SSOStatusCheckResponse::class.java.getDeclaredConstructor(Boolean::class.java,
          Boolean::class.java, String::class.java, Boolean::class.java, Boolean::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is passed so that the defaults constructor applies defaults for every set bit,
      // and the false placeholders for unread flags are then ignored.
      localConstructor.newInstance(
          userExists ?: throw Util.missingProperty("userExists", "user_exists", reader),
          userConfirmed,
          organizationId,
          samlEnabled,
          samlRequired,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, response: SSOStatusCheckResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_exists")
    booleanAdapter.toJson(writer, response.userExists)
    writer.name("user_confirmed")
    booleanAdapter.toJson(writer, response.userConfirmed)
    writer.name("organization_id")
    stringAdapter.toJson(writer, response.organizationId)
    writer.name("saml_enabled")
    booleanAdapter.toJson(writer, response.samlEnabled)
    writer.name("saml_required")
    booleanAdapter.toJson(writer, response.samlRequired)
    writer.endObject()
  }
}
