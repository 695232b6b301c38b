package app.graphql.adapter

import app.graphql.InviteWrapper
import app.graphql.fragment.InviteFragmentAdapter

object TypedNodeRefAdapter : D.a_2<InviteWrapper> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      InviteWrapper {
    // The first pass keeps only __typename; after the rewind, InviteFragmentAdapter reads the same
    // object, and a missing typename throws only after that.
    var typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val inviteFragment = InviteFragmentAdapter.readInviteFragment(reader, customScalarAdapters)
    return InviteWrapper(
        typename = typename!!,
        inviteFragment = inviteFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: InviteWrapper,
  ) {
    // InviteFragmentAdapter appends its fields to this object after __typename rather than nesting
    // them.
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    InviteFragmentAdapter.writeInviteFragment(writer, customScalarAdapters,
        value.inviteFragment)
  }
}
