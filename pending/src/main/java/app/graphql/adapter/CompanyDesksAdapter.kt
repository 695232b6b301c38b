package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DesksConfig
import app.graphql.DesksLocation

internal object CompanyDesksAdapter : Adapter<DesksConfig> {
    /**
     * Index 0 is "companyId" and index 1 is "desksLocations". Reordering this string would swap
     * which branch reads which field.
     */
    val RESPONSE_NAMES = "companyId^desksLocations".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksConfig {
      var companyId: String? = null
      var desksLocations: List<DesksLocation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // companyId must be read before the object ends, or the !! throws NullPointerException.
          // A missing or null desksLocations list stays null.
          0 -> companyId = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> desksLocations = Adapters.nullable(Adapters.list(Adapters.obj(WorkplaceSettingsAdapter, false))).fromJson(reader, customScalarAdapters)
          else ->
            return DesksConfig(
                companyId = companyId!!,
                desksLocations = desksLocations
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DesksConfig) {
      writer.name("companyId")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
      writer.name("desksLocations")
      Adapters.nullable(Adapters.list(Adapters.obj(WorkplaceSettingsAdapter, false))).toJson(writer, customScalarAdapters, value.desksLocations)
    }
}
