package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import T5.g0_2

object PersonAdapter : a_2<PersonFragment> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: d, customScalarAdapters: A_2):
      PersonFragment {
    var typename: String? = null
    while (true) {
      when (reader.U(
          RESPONSE_NAMES
      )) {
        0 -> typename =
            c_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type checks below need __typename, so a missing one fails at once with a clear message.
    if (typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    var onEmployee: OnEmployee? = null
    // Each type condition is checked on its own. If both match, both nested objects are filled
    // from the same reader, each after rewind().
    if (g0_2.c(
            g0_2.d("Employee"),
            customScalarAdapters.a.k(),
            typename,
            customScalarAdapters.a
        )) {
      reader.rewind()
      onEmployee = EmployeeAdapter.fromJson(
          reader,
          customScalarAdapters
      )
    }

    var onVisitor: OnVisitor? = null
    if (g0_2.c(
            g0_2.d("Visitor"),
            customScalarAdapters.a.k(),
            typename,
            customScalarAdapters.a
        )) {
      reader.rewind()
      onVisitor = ProfileAdapter.fromJson(
          reader,
          customScalarAdapters
      )
    }

    return PersonFragment(
        typename = typename,
        onEmployee = onEmployee,
        onVisitor = onVisitor
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    `value`: PersonFragment
  ) {
    writer.y("__typename")
    c_2.a.b(
        writer,
        customScalarAdapters,
        value.typename
    )

    // Only non-null branches are written, and always after __typename.
    if (value.onEmployee != null) {
      EmployeeAdapter.toJson(
          writer,
          customScalarAdapters,
          value.onEmployee
      )
    }

    if (value.onVisitor != null) {
      ProfileAdapter.toJson(
          writer,
          customScalarAdapters,
          value.onVisitor
      )
    }
  }
}
