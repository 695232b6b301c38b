/*
 * Reads and writes a Visitor made of email, full name, avatar URL and phone number, all of them
 * optional strings. fromJson fills one local per key in any order and builds the Visitor after the
 * loop, and toJson writes the four keys back in responseKeys order.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UserProfileAdapter: Adapter<Visitor> {
  public val responseKeys: List<String> = listOf("email", "fullName", "avatarUrl", "phoneNumber")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Visitor {
    var email: String? = null
    var fullName: String? = null
    var avatarUrl: String? = null
    var phoneNumber: String? = null
    while(true) {
      when(reader.selectName(responseKeys)) {
        0 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> avatarUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field is nullable, so a missing key or a JSON null just leaves that field null, and
    // reading never fails on an absent field. An empty object gives a Visitor with four nulls.
    return Visitor(
      email = email,
      fullName = fullName,
      avatarUrl = avatarUrl,
      phoneNumber = phoneNumber
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Visitor,
  ) {
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("fullName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    writer.name("avatarUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.avatarUrl)
    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
