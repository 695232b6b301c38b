/*
 * Converts TokenResponse to and from JSON using the snake_case keys declared on its properties.
 * fromJson collects values into nullable locals and uses a bit mask to track whether the optional
 * state key was seen. That choice decides whether the data class constructor is called directly or
 * the constructor that applies Kotlin defaults is found by reflection and cached. toJson writes
 * all seven keys in declaration order.
 */
package com.mireno.app.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TokenResponse>() {
  /**
   * Indexes 0 to 6 follow the property order, which the when branches and the mask bit for state
   * (bit 6) rely on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "company_id",
      "expires_in", "refresh_token", "refresh_token_expires_in", "token_type", "state")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accessToken")

  /**
   * One adapter serves both expiry fields, just as stringAdapter serves all four required strings.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "expiresInSeconds")

  /**
   * This adapter is kept apart from stringAdapter because state accepts a JSON null instead of
   * rejecting it.
   */
  private val stateAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "state")

  @Volatile
  private var constructorRef: Constructor<TokenResponse>? = null

  public override fun fromJson(reader: JsonReader): TokenResponse {
    var accessToken: String? = null
    var companyId: String? = null
    var expiresInSeconds: Int? = null
    var refreshToken: String? = null
    var refreshTokenExpiresInSeconds: Int? = null
    var tokenType: String? = null
    var state: String? = null
    // Starts with every bit set; a cleared bit marks a defaulted parameter whose value was
    // supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws here rather than waiting for the
        // missing-property check.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
            "access_token", reader)
        1 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "company_id", reader)
        2 -> expiresInSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresInSeconds",
            "expires_in", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        4 -> refreshTokenExpiresInSeconds = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshTokenExpiresInSeconds", "refresh_token_expires_in",
            reader)
        5 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
            "token_type", reader)
        // Any appearance of state, even with a null value, clears bit 6, so an explicit null is
        // passed on rather than treated as missing.
        6 -> {
          state = stateAdapter.fromJson(reader)
          // $mask is used just to find out whether state has been set. $mask is unspecified after this point.
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // (1 shl 6).inv() is 0xffffffbf, so this matches only when state was read. For example, with
    // state present mask0 is 0xffffffbf and the direct call runs; without it mask0 stays -1, and
    // the reflective path lets the constructor fill in the default.
    return if (mask0 == 0xffffffbf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      TokenResponse(
          accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
          expiresInSeconds = expiresInSeconds ?: throw Util.missingProperty("expiresInSeconds", "expires_in", reader),
          refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          refreshTokenExpiresInSeconds = refreshTokenExpiresInSeconds ?: throw Util.missingProperty("refreshTokenExpiresInSeconds", "refresh_token_expires_in", reader),
          tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
          state = state
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TokenResponse> = this.constructorRef ?:
          TokenResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the seven properties, then the mask telling the constructor which
      // defaults to apply, then null for the marker parameter. Required fields still throw
      // missingProperty before the call.
      localConstructor.newInstance(
          accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          companyId ?: throw Util.missingProperty("companyId", "company_id", reader),
          expiresInSeconds ?: throw Util.missingProperty("expiresInSeconds", "expires_in", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          refreshTokenExpiresInSeconds ?: throw Util.missingProperty("refreshTokenExpiresInSeconds", "refresh_token_expires_in", reader),
          tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
          state,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key, including the state name, in the same order as the options list.
   */
  public override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }
}
