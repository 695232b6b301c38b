/*
 * Converts a visitor profile (OnVisitor) to and from JSON through companion functions that
 * PersonAdapter calls directly after rewinding the reader. All four fields are optional strings,
 * and none has a default other than null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class ProfileAdapter : Adapter<OnVisitor> {

  companion object {
    val RESPONSE_NAMES = listOf(
        "avatarUrl",
        "email",
        "fullName",
        "phoneNumber"
    )

    /**
     * No field is required, because each absent name simply leaves its local null.
     * {"fullName":"A"} yields an OnVisitor with only fullName set, and an object with none of the
     * four names yields one with all four null instead of failing.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnVisitor {
      var avatarUrl: String? = null
      var email: String? = null
      var fullName: String? = null
      var phoneNumber: String? = null
      while (true) {
        when (reader.selectName(
            RESPONSE_NAMES
        )) {
          0 -> avatarUrl = NullableStringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          1 -> email = NullableStringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          2 -> fullName = NullableStringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          3 -> phoneNumber = NullableStringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          else -> break
        }
      }
      return OnVisitor(
          avatarUrl = avatarUrl,
          email = email,
          fullName = fullName,
          phoneNumber = phoneNumber
      )
    }

    /**
     * Always writes all four names, null values included, into the caller's open object, after the
     * __typename that PersonAdapter writes first.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnVisitor
    ) {
      writer.name("avatarUrl")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.avatarUrl
      )
      writer.name("email")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.email
      )
      writer.name("fullName")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.fullName
      )
      writer.name("phoneNumber")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.phoneNumber
      )
    }
  }
}
