/*
 * Converts an EmployeeGroupFragment to and from JSON through companion functions called as
 * GroupAdapter.fromJson and GroupAdapter.toJson. The type string becomes an EmployeeGroupType on
 * read and goes back out as its rawValue on write.
 */
package app.graphql.fragment

import app.schema.EmployeeGroupType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class GroupAdapter : Adapter<EmployeeGroupFragment> {

  companion object {
    val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "memberCount",
        "type"
    )

    /**
     * All four fields are required, so if id, name, memberCount or type is missing from the
     * object, building the fragment throws NullPointerException.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EmployeeGroupFragment {
      var id: String? = null
      var name: String? = null
      var memberCount: Int? = null
      var type: EmployeeGroupType? = null
      while (true) {
        when (reader.selectName(
            RESPONSE_NAMES
        )) {
          0 -> id = StringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          1 -> name = StringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          2 -> memberCount = IntAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          3 -> {
            // nextString()!! throws if type is JSON null. Otherwise the string is compared with
            // each constant's rawValue in a linear search, so a string that matches no constant,
            // such as "NEW_KIND", becomes UNKNOWN__.
            val rawValue = reader.nextString()!!
            // Unrecognised values fall back to UNKNOWN__
            type = EmployeeGroupType.values().firstOrNull { it.rawValue == rawValue }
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
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EmployeeGroupFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.id
      )
      writer.name("name")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.name
      )
      writer.name("memberCount")
      IntAdapter.toJson(
          writer,
          customScalarAdapters,
          value.memberCount
      )
      writer.name("type")
      // A group read as UNKNOWN__ is written back with UNKNOWN__'s own rawValue, not the string
      // that was originally received.
      writer.value(value.type.rawValue)
    }
  }
}
