/*
 * Converts the JSON result of the addMembersToWorkplaceGroup mutation to and from
 * AddMembersToWorkplaceGroupData, with TypedPayloadAdapter3 handling the nested object in both
 * directions. fromJson picks out the one field it knows while scanning the object and then builds
 * the data class. toJson writes that same single field.
 */
package app.graphql.adapter

import app.graphql.AddMembersToWorkplaceGroup
import app.graphql.AddMembersToWorkplaceGroupData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AddMembersToWorkplaceGroupAdapter : Adapter<AddMembersToWorkplaceGroupData> {
  private val FIELD_NAMES = listOf("addMembersToWorkplaceGroup")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddMembersToWorkplaceGroupData {
    var __addMembersToWorkplaceGroup: AddMembersToWorkplaceGroup? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The true argument tells obj to buffer the nested object before TypedPayloadAdapter3
        // reads it, and toJson passes the same flag so both directions agree.
        0 -> __addMembersToWorkplaceGroup = TypedPayloadAdapter3.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws a NullPointerException when the response had no addMembersToWorkplaceGroup
    // field, so that field is required.
    return AddMembersToWorkplaceGroupData(
        addMembersToWorkplaceGroup = __addMembersToWorkplaceGroup!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddMembersToWorkplaceGroupData) {
    writer.name("addMembersToWorkplaceGroup")
    TypedPayloadAdapter3.obj(true).toJson(writer, customScalarAdapters, value.addMembersToWorkplaceGroup)
  }
}
