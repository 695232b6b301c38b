package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.schema.EmployeeGroupType

abstract class GroupAdapter : a_2<EmployeeGroupFragment> {

  companion object {
    val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "memberCount",
        "type"
    )

    /**
     * All four fields are required. A missing one is not noticed in the loop; it throws
     * NullPointerException when the fragment is built.
     */
    fun fromJson(reader: d, customScalarAdapters: A_2):
        EmployeeGroupFragment {
      var id: String? = null
      var name: String? = null
      var memberCount: Int? = null
      var type: EmployeeGroupType? = null
      while (true) {
        when (reader.U(
            RESPONSE_NAMES
        )) {
          0 -> id = c_2.a.a(
              reader,
              customScalarAdapters
          )
          1 -> name = c_2.a.a(
              reader,
              customScalarAdapters
          )
          2 -> memberCount = c_2.b.a(
              reader,
              customScalarAdapters
          )
          3 -> {
            // A null raw type throws here instead of falling back to UNKNOWN__.
            val rawValue = reader.D()!!
            // Unrecognised values fall back to UNKNOWN__
            type = EmployeeGroupType.values().firstOrNull { it.serialName == rawValue }
                ?: EmployeeGroupType.UNKNOWN__
          }
          else -> break
        }
      }
      return EmployeeGroupFragment(
          id = id!!,
          name = name!!,
          memberCount = memberCount!!,
          type = type!!
      )
    }

    fun toJson(
      writer: e_2,
      customScalarAdapters: A_2,
      `value`: EmployeeGroupFragment
    ) {
      writer.y("id")
      c_2.a.b(
          writer,
          customScalarAdapters,
          value.id
      )
      writer.y("name")
      c_2.a.b(
          writer,
          customScalarAdapters,
          value.name
      )
      writer.y("memberCount")
      c_2.b.b(
          writer,
          customScalarAdapters,
          value.memberCount
      )
      writer.y("type")
      // Writes serialName, so a value read as UNKNOWN__ is written back as UNKNOWN__'s serialName,
      // not as the raw string that was read.
      writer.F(value.type.serialName)
    }
  }
}
