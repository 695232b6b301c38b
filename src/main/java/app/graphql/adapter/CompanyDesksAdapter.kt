/*
 * Maps a JSON object with a required companyId and an optional list of desk locations to
 * DesksConfig and back, delegating each list element to WorkplaceSettingsAdapter.
 */
package app.graphql.adapter

import app.graphql.DesksConfig
import app.graphql.DesksLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CompanyDesksAdapter : Adapter<DesksConfig> {
    /**
     * selectName returns an index into this list, so 0 means companyId and 1 means desksLocations
     * in the when below.
     */
    val RESPONSE_NAMES = "companyId^desksLocations".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksConfig {
      var companyId: String? = null
      var desksLocations: List<DesksLocation>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // companyId is required: if the key never appears the variable stays null and the `!!`
          // in the return throws NullPointerException.
          0 -> companyId = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null desksLocations stays null, while a present array is read element by element
          // through WorkplaceSettingsAdapter.
          1 -> desksLocations = WorkplaceSettingsAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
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
      StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
      writer.name("desksLocations")
      WorkplaceSettingsAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.desksLocations)
    }
}
