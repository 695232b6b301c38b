/*
 * Maps a floor JSON object to Floor3 and back. Reading collects the five known fields by index and
 * builds the value. Writing emits the same five names in the same order, with building and
 * floorPlanUrl written as null when absent.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the fields of a [Floor3].
 */
object FloorAdapter : Adapter<Floor3> {
  /**
   * Each entry's index is the when branch that reads it, so list order and branch numbers must
   * change together.
   */
  val RESPONSE_NAMES = listOf("id", "name", "building", "floorPlanUrl", "floorNumber")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor3 {
    var id: String? = null
    var name: String? = null
    var building: String? = null
    var floorPlanUrl: String? = null
    var floorNumber: Int? = null

    // The loop ends on the first selectName result outside 0 to 4; a field seen twice keeps its
    // last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> building = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> floorPlanUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> floorNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id, name and floorNumber are required: if any of them was not read, its !! throws
    // NullPointerException.
    return Floor3(
      id = id!!,
      name = name!!,
      building = building,
      floorPlanUrl = floorPlanUrl,
      floorNumber = floorNumber!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor3) {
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
