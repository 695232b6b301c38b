/*
 * Maps the removeMembersFromWorkplaceGroup mutation response to
 * RemoveMembersFromWorkplaceGroupData and back. The nested group object is read through
 * RemoveMembersResultAdapter wrapped with obj(true). That buffered form is what lets
 * RemoveMembersResultAdapter rewind and read the same object a second time for its fragment.
 */
package app.graphql.adapter

import app.graphql.RemoveMembersFromWorkplaceGroup
import app.graphql.RemoveMembersFromWorkplaceGroupData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RemoveMembersFromWorkplaceGroupAdapter : Adapter<RemoveMembersFromWorkplaceGroupData> {
  val FIELD_NAMES: List<String> = listOf("removeMembersFromWorkplaceGroup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveMembersFromWorkplaceGroupData {
    var removeMembersFromWorkplaceGroup: RemoveMembersFromWorkplaceGroup? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> removeMembersFromWorkplaceGroup =
            RemoveMembersResultAdapter.obj(true).fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }
    // If the key is missing, the !! throws NullPointerException.
    return RemoveMembersFromWorkplaceGroupData(
      removeMembersFromWorkplaceGroup = removeMembersFromWorkplaceGroup!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveMembersFromWorkplaceGroupData
  ) {
    writer.name("removeMembersFromWorkplaceGroup")
    // The nested adapter writes __typename and the fragment fields inside the object that this
    // wrapper opens.
    RemoveMembersResultAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.removeMembersFromWorkplaceGroup)
  }
}
