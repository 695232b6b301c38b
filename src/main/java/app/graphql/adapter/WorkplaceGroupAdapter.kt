/*
 * Reads and writes WorkplaceGroupData, whose one required field workplaceGroup is a buffered
 * object handled by WorkplaceGroupMembersAdapter.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroupData
import app.graphql.WorkplaceGroup2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object WorkplaceGroupAdapter : Adapter<WorkplaceGroupData> {
    val RESPONSE_NAMES = singletonList2("workplaceGroup")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroupData {
        var workplaceGroup: WorkplaceGroup2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) reads the whole nested object into memory before
                // WorkplaceGroupMembersAdapter parses it, which makes a rewind inside that adapter
                // possible.
                0 -> workplaceGroup = WorkplaceGroupMembersAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response that lacks workplaceGroup throws at !!, since the field is required.
        return WorkplaceGroupData(workplaceGroup!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroupData) {
        writer.name("workplaceGroup")
        // Writing also goes through obj(true), so the nested object is written with its own braces
        // around WorkplaceGroupMembersAdapter's fields.
        WorkplaceGroupMembersAdapter
          .obj(true).toJson(writer, customScalarAdapters, value.workplaceGroup)
    }

}
