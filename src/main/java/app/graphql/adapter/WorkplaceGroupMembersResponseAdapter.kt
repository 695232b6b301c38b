/*
 * Parses WorkplaceGroup3, which combines a __typename, an optional nested
 * workplaceGroupMembersResponse object, and a fragment that ChannelFragmentAdapter reads from the
 * same object. The nested field goes to WorkplaceGroupAdapter2 through the buffered obj(true)
 * wrapper, which that adapter relies on because it rewinds its own object. This adapter also
 * rewinds after its main loop, so the reader it gets must support rewind as well.
 */
package app.graphql.adapter

import app.graphql.WorkplaceGroup3
import app.graphql.WorkplaceGroupMembersResponse2
import app.graphql.fragment.ChannelFragmentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WorkplaceGroupMembersResponseAdapter : Adapter<WorkplaceGroup3> {
  val RESPONSE_NAMES = listOf("__typename", "workplaceGroupMembersResponse")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): WorkplaceGroup3 {
    var typename: String? = null
    var workplaceGroupMembersResponse: WorkplaceGroupMembersResponse2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null leave the field null, and a missing key leaves it null too.
        // Only typename is enforced with !!.
        1 -> workplaceGroupMembersResponse =
          WorkplaceGroupAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads its fields from the start of the object again.
    reader.rewind()
    // This runs after both loop fields are read, and the rewind lets the fragment see the whole
    // object from its first field.
    val workplaceGroupFragment = ChannelFragmentAdapter.read(reader, customScalarAdapters)
    return WorkplaceGroup3(
        typename = typename!!,
        workplaceGroupMembersResponse = workplaceGroupMembersResponse,
        workplaceGroupFragment = workplaceGroupFragment,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: WorkplaceGroup3,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    writer.name("workplaceGroupMembersResponse")
    WorkplaceGroupAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.workplaceGroupMembersResponse)
    // The fragment is written last, after both named fields, into the same object without a name
    // of its own.
    ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
  }
}
