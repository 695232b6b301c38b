/*
 * Converts Desk4 to and from Apollo JSON by combining three directly read fields with a fragment
 * read from the same object. fromJson reads __typename, the nullable assignedEmployee through
 * DeskAdapter and the reservations list through EmployeeQueryAdapter. It then rewinds and hands
 * the whole object to EmployeeFragmentAdapter. toJson follows the same order, writing the three
 * named fields and then the fragment's fields with no wrapping name.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment

/**
 * Adapts [Desk4] to and from [JsonReader]/[JsonWriter] JSON
 * with resolved Kotlin/Java types or primitives. Uses GraphQL response field names as JSON keys.
 */
object ReservationsAdapter : Adapter<Desk4> {

  val RESPONSE_NAMES = listOf("__typename", "assignedEmployee", "reservations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Desk4 {
    var __typename: kotlin.String? = null
    var assignedEmployee: AssignedEmployee? = null
    var reservations: List<Reservation2>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        // obj(true) reads the nested object in buffered form, and nullable() accepts a JSON null,
        // which leaves assignedEmployee null.
        1 -> assignedEmployee = DeskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

        2 -> reservations =
            EmployeeQueryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // Returns to the start of the desk object so the fragment adapter sees every field, including
    // the ones the loop above already consumed.
    reader.rewind()
    val  mapFeatureDeskFragment = EmployeeFragmentAdapter.fromJson(reader, customScalarAdapters)
    // __typename and reservations are required and throw if missing, and the decoded list is
    // copied into a new ArrayList.
    return Desk4(
        __typename = __typename!!,
        assignedEmployee = assignedEmployee,
        reservations = ArrayList(reservations!!),
        mapFeatureDeskFragment = mapFeatureDeskFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Desk4) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("assignedEmployee")
    DeskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.assignedEmployee)
    writer.name("reservations")
    EmployeeQueryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.reservations)
    EmployeeFragmentAdapter.toJson(writer, customScalarAdapters, value.mapFeatureDeskFragment)
  }
}
