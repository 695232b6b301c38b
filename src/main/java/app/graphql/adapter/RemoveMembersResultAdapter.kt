/*
 * Reads a group object by first taking its __typename and then handing the same object to
 * ChannelFragmentAdapter, so the result carries both the type name and the parsed fragment.
 * Reading depends on a reader that can go back to the start of the object, which the buffered
 * obj(true) wrapper provides.
 */
package app.graphql.adapter

import app.graphql.RemoveMembersFromWorkplaceGroup
import app.graphql.fragment.ChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoveMembersResultAdapter : Adapter<RemoveMembersFromWorkplaceGroup> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RemoveMembersFromWorkplaceGroup {
    var typename: String? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    val workplaceGroupFragment = ChannelFragmentAdapter.read(reader, customScalarAdapters)
    // __typename is required: without it the !! throws, even though the fragment has already been
    // parsed.
    return RemoveMembersFromWorkplaceGroup(
      __typename = typename!!,
      workplaceGroupFragment = workplaceGroupFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RemoveMembersFromWorkplaceGroup
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written flat into the same JSON object after __typename, not under
    // a nested key.
    ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
  }
}
