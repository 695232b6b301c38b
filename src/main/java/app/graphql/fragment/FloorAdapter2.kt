/*
 * Reads and writes a Floor4 with required id, name and floorNumber and optional building and
 * floorPlanUrl. fromJson collects fields by name in any order, then enforces the required ones.
 * toJson writes all five as bare pairs in FIELD_NAMES order, so callers wrap it with obj(), as
 * DeskAdapter3 does.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FloorAdapter2 : Adapter<Floor4> {
  /**
   * List positions match the when branches below: 4 is floorNumber, read as an Int.
   */
  val FIELD_NAMES = listOf("id", "name", "building", "floorPlanUrl", "floorNumber")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor4 {
    var id: String? = null
    var name: String? = null
    var building: String? = null
    var floorPlanUrl: String? = null
    var floorNumber: Int? = null

    // A repeated name keeps its last value. Any result outside 0 to 4 ends the loop.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          id = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        1 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        2 -> {
          // building and floorPlanUrl use NullableStringAdapter, so a JSON null stays null. id and
          // name use StringAdapter and need non-null strings.
          building = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        3 -> {
          floorPlanUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        4 -> {
          floorNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // Named arguments make the order here independent of FIELD_NAMES. A missing id, name or
    // floorNumber throws NullPointerException.
    return Floor4(
            id = id!!,        name = name!!,        floorNumber = floorNumber!!,        building = building,        floorPlanUrl = floorPlanUrl    )
  }

  /**
   * Writes null for absent optional fields rather than omitting the key.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor4) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("building")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.building)
    writer.name("floorPlanUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.floorPlanUrl)
    writer.name("floorNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.floorNumber)
  }
}
