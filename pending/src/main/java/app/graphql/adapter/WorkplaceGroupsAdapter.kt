package app.graphql.adapter

import app.graphql.WorkplaceGroupsData
import app.graphql.WorkplaceGroup
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object WorkplaceGroupsAdapter : Adapter<WorkplaceGroupsData> {
  val RESPONSE_NAMES = listOf("workplaceGroups")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroupsData {
    var workplaceGroups: List<WorkplaceGroup>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each group is parsed by WorkplaceGroupMembersResponseAdapter; toJson uses the same
        // element adapter and flag.
        0 -> workplaceGroups = Adapters.list(Adapters.obj(WorkplaceGroupMembersResponseAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response lacking workplaceGroups throws NullPointerException; an empty list is kept as
    // empty.
    return WorkplaceGroupsData(workplaceGroups!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroupsData) {
    writer.name("workplaceGroups")
    Adapters.list(Adapters.obj(WorkplaceGroupMembersResponseAdapter, true)).toJson(writer, customScalarAdapters, value.workplaceGroups)
  }
}
