package app.graphql.adapter

import app.graphql.Error
import app.graphql.fragment.ErrorFragmentAdapter

object TypedNodeAdapter3 : D.a_2<Error> {
  val RESPONSE_NAMES = listOf("__typename")

  /**
   * A typename is required, but its !! is checked only after the rewind and fragment read have
   * already run.
   */
  override fun a(reader: H.d, customScalarAdapters: D.A_2): Error {
    var typename: String? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> typename = D.c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Read the same object again from the start for the fragment's fields
    reader.rewind()
    val errorFragment = ErrorFragmentAdapter.readErrorFragment(reader, customScalarAdapters)
    return Error(
        typename = typename!!,
        errorFragment = errorFragment
    )
  }

  override fun b(
    writer: H.e_2,
    customScalarAdapters: D.A_2,
    `value`: Error,
  ) {
    // ErrorFragmentAdapter writes into this same object after __typename, not under a nested name.
    writer.y("__typename")
    D.c_2.a.b(writer, customScalarAdapters, value.typename)
    ErrorFragmentAdapter.writeErrorFragment(writer, customScalarAdapters,
        value.errorFragment)
  }
}
