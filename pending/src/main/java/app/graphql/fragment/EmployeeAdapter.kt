package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

abstract class EmployeeAdapter : a_2<OnEmployee> {

  companion object {
    val responseNames = listOf("__typename")

    /**
     * Only __typename is read in this loop; any other index ends it, and the fragment fields are
     * then read by EmployeeDetailsAdapter after rewind().
     */
    fun fromJson(reader: d, customScalarAdapters: A_2): OnEmployee {
      var typename: String? = null
      while (true) {
        when (reader.U(
            responseNames
        )) {
          0 ->
            typename = c_2.a.a(
                reader,
                customScalarAdapters
            )
          else -> break
        }
      }

      reader.rewind()
      val employeeFragment = EmployeeDetailsAdapter.readEmployeeDetails(
          reader,
          customScalarAdapters
      )

      // Throws NullPointerException if __typename never appeared in the object.
      return OnEmployee(
          typename = typename!!,
          employeeFragment = employeeFragment
      )
    }

    fun toJson(
      writer: e_2,
      customScalarAdapters: A_2,
      `value`: OnEmployee
    ) {
      writer.y("__typename")
      c_2.a.b(
          writer,
          customScalarAdapters,
          value.typename
      )

      EmployeeDetailsAdapter.writeEmployeeDetails(
          writer,
          customScalarAdapters,
          value.employeeFragment
      )
    }
  }
}
