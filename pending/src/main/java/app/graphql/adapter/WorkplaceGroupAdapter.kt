package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.WorkplaceGroupData
import app.graphql.WorkplaceGroup2
import app.util2.singletonList2

public object WorkplaceGroupAdapter : Adapter<WorkplaceGroupData> {
    val RESPONSE_NAMES = singletonList2("workplaceGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroupData {
        var workplaceGroup: WorkplaceGroup2? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> workplaceGroup = Adapters.c(WorkplaceGroupMembersAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // workplaceGroup is required. If the loop ends without reading it, `!!` throws
        // NullPointerException.
        return WorkplaceGroupData(workplaceGroup!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroupData) {
        writer.y("workplaceGroup")
        Adapters
          .c(WorkplaceGroupMembersAdapter, true).b(writer, customScalarAdapters, value.workplaceGroup)
    }

}
