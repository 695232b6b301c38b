/*
 * Converts between a JSON object and a MapFeatureDeskFragment; the abstract class adds no
 * overrides of its own, so reading and writing go through the companion's fromJson and toJson.
 * Reading loops over names, stores each matched value in a local, then builds the fragment and
 * fails on any required field left null. Writing emits every field in the same name order, nulls
 * included. Nested objects go through FloorAdapter, DeskAdapter and AmenityDataAdapter.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the fields of a [MapFeatureDeskFragment] through static helpers.
 */
abstract class EmployeeFragmentAdapter : Adapter<MapFeatureDeskFragment> {
  companion object {
    /**
     * Each index here must line up with the when branch below that reads it; reordering the list
     * without the branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES = listOf("id", "name", "neighborhood", "neighborhoodId", "accessible", "isAssignable", "floor", "assignedEmployee", "amenities")
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapFeatureDeskFragment {
      var id: String? = null
      var name: String? = null
      var neighborhood: String? = null
      var neighborhoodId: String? = null
      var accessible: Boolean? = null
      var isAssignable: Boolean? = null
      var floor: Floor3? = null
      var assignedEmployee: AssignedEmployee? = null
      var amenities: List<Amenity>? = null

      // Each pass reads one matched name and its value; a repeated name overwrites the earlier
      // value, and any result other than 0 to 8 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> neighborhood = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> neighborhoodId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> accessible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> isAssignable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) reads the floor object without buffering, which is enough because
          // FloorAdapter never rewinds.
          6 -> floor = FloorAdapter.obj(false).fromJson(reader, customScalarAdapters)
          7 -> assignedEmployee = DeskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The list as a whole may be null, but each element is a non-null Amenity read through a
          // buffered obj(true).
          8 -> amenities = AmenityDataAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on id, name, accessible and floor throws NullPointerException when the response did
      // not supply that field.
      return MapFeatureDeskFragment(
        id = id!!,
        name = name!!,
        neighborhood = neighborhood,
        neighborhoodId = neighborhoodId,
        accessible = accessible!!,
        isAssignable = isAssignable,
        floor = floor!!,
        assignedEmployee = assignedEmployee,
        amenities = amenities,
      )
    }

    /**
     * Writes names and values only, with no beginObject or endObject, so the caller must already
     * have an object open.
     */
    fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapFeatureDeskFragment) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("neighborhood")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.neighborhood)
      writer.name("neighborhoodId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.neighborhoodId)
      writer.name("accessible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.accessible)
      writer.name("isAssignable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAssignable)
      writer.name("floor")
      FloorAdapter.obj(false).toJson(writer, customScalarAdapters, value.floor)
      writer.name("assignedEmployee")
      DeskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.assignedEmployee)
      writer.name("amenities")
      AmenityDataAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.amenities)
    }
  }
}
