/*
 * Reads and writes the id, formattedName and phoneNumber of an EditProfile as GraphQL JSON.
 * fromJson stores each field the reader reports by its index in RESPONSE_NAMES and stops on any
 * other index, then builds EditProfile. toJson emits the three names in the same order.
 */
package app.graphql.adapter

import app.graphql.EditProfile
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ContactInfoAdapter : Adapter<EditProfile> {
  val RESPONSE_NAMES: List<String> = listOf("id", "formattedName", "phoneNumber")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditProfile {
    var profileId: String? = null
    var formattedName: String? = null
    var phoneNumber: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> profileId = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter accepts JSON null, so a null name or phone number ends up as null,
        // and so does one that never appears.
        1 -> formattedName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is required; a missing id throws at its !!.
    return EditProfile(
      id = profileId!!,
      formattedName = formattedName,
      phoneNumber = phoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditProfile) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("formattedName")
    // A null value is written as JSON null rather than being left out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedName)
    writer.name("phoneNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
