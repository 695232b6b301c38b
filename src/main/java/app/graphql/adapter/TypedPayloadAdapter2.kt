package app.graphql.adapter

import app.graphql.CreateWorkplaceGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts a CreateWorkplaceGroup to and from JSON by combining its __typename with a fragment
 * that ChannelFragmentAdapter reads and writes. fromJson scans the object once for __typename,
 * rewinds, and then hands the whole object to ChannelFragmentAdapter.read. toJson writes
 * __typename and then calls write, so the fragment's fields follow in the same object rather than
 * in a nested one.
 */
object TypedPayloadAdapter2: Adapter<CreateWorkplaceGroup> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateWorkplaceGroup {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The typename scan has already moved past the object's fields. Rewinding lets read see
        // all of them, including keys the first loop skipped.
        reader.rewind()
        val workplaceGroupFragment = app.graphql.fragment.ChannelFragmentAdapter.read(reader, customScalarAdapters)

        // A response without __typename fails here with a NullPointerException from __typename!!.
        return CreateWorkplaceGroup(
            __typename = __typename!!,
            workplaceGroupFragment = workplaceGroupFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateWorkplaceGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        app.graphql.fragment.ChannelFragmentAdapter.FIELD_NAMES

        app.graphql.fragment.ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
    }

    val RESPONSE_NAMES = listOf("__typename")
}
