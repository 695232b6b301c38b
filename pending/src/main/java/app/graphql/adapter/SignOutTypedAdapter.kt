package app.graphql.adapter

import app.graphql.SignOutEntry
import app.graphql.fragment.VisitDataAdapter

object SignOutTypedAdapter : D.a_2<SignOutEntry> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: H.d, customScalarAdapters: D.A_2):
      SignOutEntry {
    var typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    // Runs after the rewind, so VisitDataAdapter sees the whole object including __typename;
    // typename is still checked afterwards by the !!.
    val entryFragment = VisitDataAdapter.fromReader(reader, customScalarAdapters)
    return SignOutEntry(
        typename = typename!!,
        entryFragment = entryFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: SignOutEntry,
  ) {
    // The fragment's fields go into the same object right after __typename, with no key of their
    // own.
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
  }
}
