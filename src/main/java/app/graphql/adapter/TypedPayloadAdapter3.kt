/*
 * Reads the addMembersToWorkplaceGroup result object in three steps: take __typename, rewind, then
 * let ChannelFragmentAdapter parse the whole object into the group fragment. Writing puts
 * __typename first and then the fragment's fields in the same object. The rewind only works on a
 * reader that can replay the object, such as one buffered by an obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.AddMembersToWorkplaceGroup
import app.graphql.fragment.ChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPayloadAdapter3 : Adapter<AddMembersToWorkplaceGroup> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddMembersToWorkplaceGroup {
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
    // The type name is checked only after the fragment has been read, so a missing __typename
    // throws at !! once both passes are done.
    return AddMembersToWorkplaceGroup(
      typename = typename!!,
      workplaceGroupFragment = workplaceGroupFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AddMembersToWorkplaceGroup
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
  }
}
