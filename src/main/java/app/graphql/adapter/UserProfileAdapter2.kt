/*
 * Maps a JSON user record with id, name, email and profilePictureUrl to EmployeeSummary and back.
 */
package app.graphql.adapter

import app.graphql.EmployeeSummary
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object UserProfileAdapter2 : Adapter<EmployeeSummary> {
  /**
   * Position in this list is the index selectName returns, so 0 is id and 3 is profilePictureUrl.
   */
  private val RESPONSE_NAMES = listOf(
      "id",
      "name",
      "email",
      "profilePictureUrl"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeSummary {
    var employeeId: Int? = null
    var name: String? = null
    var email: String? = null
    var profilePictureUrl: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The JSON id key is parsed as an Int into employeeId, which fills the id property of
        // EmployeeSummary.
        0 -> employeeId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // email and profilePictureUrl accept null; a missing key and an explicit null both leave
        // them null.
        2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and name are required and throw through !! when absent; the two nullable fields are
    // passed as read.
    return EmployeeSummary(
        id = employeeId!!,
        name = name!!,
        email = email,
        profilePictureUrl = profilePictureUrl
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeSummary
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("email")
    // Null email or profilePictureUrl values are written as JSON null rather than omitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("profilePictureUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
  }
}
