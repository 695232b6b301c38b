/*
 * Converts one desk location object into DesksLocation and back. Only id is required;
 * checkInDuration, checkInRequiredBy and the two nested lists may be absent or null. Workplace
 * days go through AvailabilityAdapter and neighborhoods through IdNamePairAdapter, each element
 * read as an object without buffering.
 */
package app.graphql.adapter

import app.graphql.WorkplaceDay
import app.graphql.DesksLocation
import app.graphql.Neighborhood
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object WorkplaceSettingsAdapter : Adapter<DesksLocation> {
    /**
     * Positions here fix the when branches: 0 id, 1 checkInDuration, 2 workplaceDays, 3
     * checkInRequiredBy, 4 neighborhoods.
     */
    val RESPONSE_NAMES = "id^checkInDuration^workplaceDays^checkInRequiredBy^neighborhoods".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksLocation {
      var id: String? = null
      var checkInDuration: Int? = null
      var workplaceDays: List<WorkplaceDay>? = null
      var checkInRequiredBy: String? = null
      var neighborhoods: List<Neighborhood>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field read with a non-nullable adapter; if the key is absent, the `!!`
          // in the return throws NullPointerException.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter and NullableStringAdapter return null for a JSON null, so these
          // fields end up null both when the key is missing and when its value is null.
          1 -> checkInDuration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() applies to the list itself, while each element goes through obj(false) and
          // is read as an object.
          2 -> workplaceDays = AvailabilityAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> checkInRequiredBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> neighborhoods = IdNamePairAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          else ->
            return DesksLocation(
                id = id!!,
                checkInDuration = checkInDuration,
                workplaceDays = workplaceDays,
                checkInRequiredBy = checkInRequiredBy,
                neighborhoods = neighborhoods
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DesksLocation) {
      // All five keys are written in RESPONSE_NAMES order, with JSON null for each optional field
      // that is null.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("checkInDuration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.checkInDuration)
      writer.name("workplaceDays")
      AvailabilityAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.workplaceDays)
      writer.name("checkInRequiredBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInRequiredBy)
      writer.name("neighborhoods")
      IdNamePairAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.neighborhoods)
    }
}
