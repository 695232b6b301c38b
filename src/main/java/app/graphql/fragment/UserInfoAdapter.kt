/*
 * Converts EmployeeFields to and from JSON. fromJson fills local variables from keys matched by
 * position in fieldNames. toJson writes all five fields in that same order, and the surrounding
 * object is opened and closed by the caller.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserInfoAdapter : Adapter<EmployeeFields> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EmployeeFields {
    var id: Int? = null
    var email: String? = null
    var name: String? = null
    var phoneNumber: String? = null
    var profilePictureUrl: String? = null
    // Keys may arrive in any order, because each one is routed by its index. Any index outside 0
    // to 4 stops reading.
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id and name are mandatory and throw NullPointerException when absent. email, phoneNumber and
    // profilePictureUrl may be missing or null.
    return EmployeeFields(
        email = email,
        name = name!!,
        id = id!!,
        phoneNumber = phoneNumber,
        profilePictureUrl = profilePictureUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeFields
  ) {
    writer.name("id")
    // id is written as an integer, not a string.
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    writer.name("profilePictureUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
  }

  /**
   * Changing this order shifts the indexes that fromJson's branches rely on.
   */
  val fieldNames: List<String> =
      listOf("id", "email", "name", "phoneNumber", "profilePictureUrl")
}
