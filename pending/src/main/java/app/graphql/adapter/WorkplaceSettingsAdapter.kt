package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Availability
import app.graphql.DesksLocation
import app.graphql.IdNamePair

internal object WorkplaceSettingsAdapter : Adapter<DesksLocation> {
    /**
     * Splitting gives five names with indexes 0 to 4 in the order shown. Each when branch reads
     * the field at its index, so the string and the branches must change together.
     */
    val RESPONSE_NAMES = "id^checkInDuration^workplaceDays^checkInRequiredBy^neighborhoods".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksLocation {
      var id: String? = null
      var checkInDuration: Int? = null
      var workplaceDays: List<Availability>? = null
      var checkInRequiredBy: String? = null
      var neighborhoods: List<IdNamePair>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Only id is required. The other four fields use nullable adapters, so a JSON null and a
          // missing field both leave them null.
          1 -> checkInDuration = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> workplaceDays = Adapters.nullable(Adapters.list(Adapters.obj(AvailabilityAdapter, false))).fromJson(reader, customScalarAdapters)
          3 -> checkInRequiredBy = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> neighborhoods = Adapters.nullable(Adapters.list(Adapters.obj(IdNamePairAdapter, false))).fromJson(reader, customScalarAdapters)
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

    /**
     * Every field is written, nulls included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DesksLocation) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("checkInDuration")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.checkInDuration)
      writer.name("workplaceDays")
      Adapters.nullable(Adapters.list(Adapters.obj(AvailabilityAdapter, false))).toJson(writer, customScalarAdapters, value.workplaceDays)
      writer.name("checkInRequiredBy")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.checkInRequiredBy)
      writer.name("neighborhoods")
      Adapters.nullable(Adapters.list(Adapters.obj(IdNamePairAdapter, false))).toJson(writer, customScalarAdapters, value.neighborhoods)
    }
}
