/*
 * Converts a workplace group object that has a __typename, an optional nested members response,
 * and the fields of a fragment read by ChannelFragmentAdapter. fromJson makes a first pass for the
 * two named fields, rewinds to the object's start, and lets the fragment adapter read it again.
 * toJson writes the named fields first and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroup2
import app.graphql.WorkplaceGroupMembersResponse
import app.graphql.fragment.ChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WorkplaceGroupMembersAdapter : Adapter<WorkplaceGroup2> {

    /**
     * Index 0 is __typename and 1 is the members response. Other fields are left for the fragment
     * pass.
     */
    val RESPONSE_NAMES = listOf("__typename", "workplaceGroupMembersResponse")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceGroup2 {
        var __typename: String? = null
        var workplaceGroupMembersResponse: WorkplaceGroupMembersResponse? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested object, which WorkplaceGroupTypenameAdapter depends
                // on because it rewinds its reader to read a fragment. nullable() turns JSON null
                // into null.
                1 -> workplaceGroupMembersResponse = WorkplaceGroupTypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object again
        reader.rewind()
        val workplaceGroupFragment = ChannelFragmentAdapter.read(reader, customScalarAdapters)

        // The arguments are passed by position: typename, members response, fragment. Only
        // __typename is checked with !!, so the members response may be null.
        return WorkplaceGroup2(
            __typename!!,
            workplaceGroupMembersResponse,
            workplaceGroupFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceGroup2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("workplaceGroupMembersResponse")
        // A null members response is written as JSON null, and the same obj(true) and nullable()
        // chain is used as for reading.
        WorkplaceGroupTypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.workplaceGroupMembersResponse)

        // The fragment's fields follow without a name of their own, inside the same object.
        ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
    }
}
