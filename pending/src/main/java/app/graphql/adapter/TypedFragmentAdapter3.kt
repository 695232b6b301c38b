package app.graphql.adapter

import app.graphql.OnWorkplaceVisitRequest
import app.graphql.fragment.InvitationAdapter

abstract class TypedFragmentAdapter3 : D.a_2<OnWorkplaceVisitRequest> {
  companion object {
    val TYPENAME_NAMES = listOf("__typename")

    @JvmStatic
    fun readTypedFragment(reader: H.d, customScalarAdapters: D.A_2):
        OnWorkplaceVisitRequest {
      // Only "__typename" is listed, so the first pass keeps just that; the rewind then lets
      // InvitationAdapter see every field.
      var typename: String? = null
      while (true) {
        when (reader.U(TYPENAME_NAMES)) {
          0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from the start for the fragment's fields
      reader.rewind()
      val workplaceVisitFragment = InvitationAdapter.read(reader, customScalarAdapters)
      return OnWorkplaceVisitRequest(
          typename = typename!!,
          workplaceVisitFragment = workplaceVisitFragment
      )
    }

    @JvmStatic
    fun writeTypedFragment(
      writer: H.e_2,
      customScalarAdapters: D.A_2,
      `value`: OnWorkplaceVisitRequest,
    ) {
      // __typename goes first, then InvitationAdapter writes its fields into this same object
      // rather than under a key of its own.
      writer.y("__typename")
      D.c_2.a.b(writer, customScalarAdapters, value.typename)
      InvitationAdapter.write(writer, customScalarAdapters, value.workplaceVisitFragment)
    }
  }
}
