/*
 * Converts a JSON object into Desks: an enabled flag plus neighborhood and amenities sub-objects,
 * which EnabledAdapter3 and EnabledFlagAdapter8 handle. fromJson gathers the three fields in any
 * order and then builds Desks. toJson writes enabled, neighborhood and amenities in that order.
 */
package app.graphql.adapter

import app.graphql.Amenities
import app.graphql.Desks
import app.graphql.Neighborhood2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SpaceSettingsAdapter : Adapter<Desks> {
  /**
   * Positions 0, 1 and 2 in this list are the branch numbers in fromJson.
   */
  private val FIELD_NAMES = listOf("enabled", "neighborhood", "amenities")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Desks {
    var __enabled: Boolean? = null
    var __neighborhood: Neighborhood2? = null
    var __amenities: Amenities? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // The nested objects use obj(false), so they are read straight from the stream without
        // buffering.
        1 -> __neighborhood = EnabledAdapter3.obj(false).fromJson(reader, customScalarAdapters)
        2 -> __amenities = EnabledFlagAdapter8.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required: a missing neighborhood or amenities throws through !! just as
    // a missing enabled does.
    return Desks(
        enabled = __enabled!!,
        neighborhood = __neighborhood!!,
        amenities = __amenities!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Desks) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("neighborhood")
    EnabledAdapter3.obj(false).toJson(writer, customScalarAdapters, value.neighborhood)
    writer.name("amenities")
    EnabledFlagAdapter8.obj(false).toJson(writer, customScalarAdapters, value.amenities)
  }
}
