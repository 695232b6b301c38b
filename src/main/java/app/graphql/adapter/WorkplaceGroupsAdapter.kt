/*
 * Maps WorkplaceGroupsData to and from an object with one required array, "workplaceGroups".
 * WorkplaceGroupMembersResponseAdapter handles each element as a buffered object. WorkplaceGroup
 * is an import alias for WorkplaceGroup3, so the read list and the write cast name one type.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroupsData
import app.graphql.WorkplaceGroup3 as WorkplaceGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object WorkplaceGroupsAdapter : Adapter<WorkplaceGroupsData> {
  val RESPONSE_NAMES = listOf("workplaceGroups")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroupsData {
    var workplaceGroups: List<WorkplaceGroup>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element, and list() reads the enclosing JSON array in order.
        0 -> workplaceGroups = WorkplaceGroupMembersResponseAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException if the array is missing, while an empty array becomes an empty
    // ArrayList copy.
    return WorkplaceGroupsData(ArrayList(workplaceGroups!!))
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroupsData) {
    writer.name("workplaceGroups")
    WorkplaceGroupMembersResponseAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.workplaceGroups as List<WorkplaceGroup>))
  }
}
