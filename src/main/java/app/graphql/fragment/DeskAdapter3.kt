/*
 * Parses and writes a DeskFragment2 through two companion functions, since the abstract class is
 * used only through its companion. readDesk fills five slots by name. It hands floor to
 * FloorAdapter2 and assignedEmployee to AssignedEmployeeAdapter, then enforces the required ones.
 * writeDesk emits the same five fields in FIELD_NAMES order. Nested objects are wrapped with obj()
 * because the nested adapters write only bare fields.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class DeskAdapter3 : Adapter<DeskFragment2> {

  companion object {
    /**
     * The index of each name here is the branch number in readDesk's when, so reordering this list
     * means renumbering those branches.
     */
    val FIELD_NAMES = listOf("id", "name", "neighborhood", "floor", "assignedEmployee")

    fun readDesk(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeskFragment2 {
      var id: String? = null
      var name: String? = null
      var neighborhood: String? = null
      var floor: Floor4? = null
      var assignedEmployee: AssignedEmployee2? = null

      // Fields may arrive in any order. The loop ends on the first result outside 0 to 4.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          1 -> {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
          }

          2 -> {
            // neighborhood is optional: a JSON null stays null in the result.
            neighborhood = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          }

          3 -> {
            floor = FloorAdapter2.obj().fromJson(reader, customScalarAdapters)
          }

          4 -> {
            // obj(true) buffers the nested object so AssignedEmployeeAdapter can rewind inside it.
            // nullable() turns a JSON null into a desk with no assigned employee.
            assignedEmployee = AssignedEmployeeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          }

          else -> break
        }
      }

      // id, name and floor are required, and each throws NullPointerException if absent.
      // neighborhood and assignedEmployee may be null.
      return DeskFragment2(
              id = id!!,
              name = name!!,
              neighborhood = neighborhood,
              floor = floor!!,
              assignedEmployee = assignedEmployee
      )
    }

    fun writeDesk(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeskFragment2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("neighborhood")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.neighborhood)
      writer.name("floor")
      FloorAdapter2.obj().toJson(writer, customScalarAdapters, value.floor)
      writer.name("assignedEmployee")
      // Uses the same obj(true).nullable() wrapping as reading, so a null assignedEmployee is
      // written as JSON null.
      AssignedEmployeeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.assignedEmployee)
    }
  }
}
