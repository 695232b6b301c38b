/*
 * Reads and writes an EditWorkplaceGroup, whose JSON object carries __typename beside the fields
 * of a fragment. fromJson reads the typename, rewinds, then lets ChannelFragmentAdapter read the
 * same object again; toJson writes both into one object.
 */
package app.graphql.adapter

import app.graphql.EditWorkplaceGroup
import app.graphql.fragment.ChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameFragmentAdapter2 : Adapter<EditWorkplaceGroup> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditWorkplaceGroup {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // rewind returns the reader to the start of the current object, so the fragment reads it
        // from its first key. The reader must support rewinding, as the buffered one supplied by
        // obj(true) does.
        reader.rewind()
        val workplaceGroupFragment = ChannelFragmentAdapter.read(reader, customScalarAdapters)
        return EditWorkplaceGroup(
            typename = typename!!,
            workplaceGroupFragment = workplaceGroupFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditWorkplaceGroup) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment writes its fields into the same object as __typename, not into a nested
        // one.
        ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
    }
}
