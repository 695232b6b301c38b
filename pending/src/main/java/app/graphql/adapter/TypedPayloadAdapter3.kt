package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.AddMembersToWorkplaceGroup
import app.graphql.fragment.ChannelFragmentAdapter

object TypedPayloadAdapter3 : a_2<AddMembersToWorkplaceGroup> {
  val FIELD_NAMES: List<String> = listOf("__typename")

  override fun a(reader: d, customScalarAdapters: A_2):
      AddMembersToWorkplaceGroup {
    var typename: String? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        // This loop takes only __typename, and the fragment supplies the remaining fields after
        // the rewind.
        0 -> typename = c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment reads the same object again from the start
    reader.rewind()
    val workplaceGroupFragment = ChannelFragmentAdapter.read(reader, customScalarAdapters)
    return AddMembersToWorkplaceGroup(
      typename = typename!!,
      workplaceGroupFragment = workplaceGroupFragment
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    value: AddMembersToWorkplaceGroup
  ) {
    // __typename is written first, then the fragment's fields into the same object, in the same
    // order as the read.
    writer.y("__typename")
    c_2.a.b(writer, customScalarAdapters, value.typename)
    ChannelFragmentAdapter.write(writer, customScalarAdapters, value.workplaceGroupFragment)
  }
}
