/*
 * Maps a desk record with id, floorId and an optional mapFeature object to GetDesksByEmail and
 * back. The two string fields are required on read. mapFeature goes through MapFeature2Adapter's
 * buffered object wrapper inside nullable(), so a JSON null becomes a Kotlin null.
 */
package app.graphql.adapter

import app.graphql.GetDesksByEmail
import app.graphql.MapFeature2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object FloorAdapter2 : Adapter<GetDesksByEmail> {
  val RESPONSE_NAMES = listOf("id", "floorId", "mapFeature")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetDesksByEmail {
    var id: String? = null
    var floorId: String? = null
    var mapFeature: MapFeature2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> floorId = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) selects the buffered object form, and toJson uses the same flag so both
        // directions match.
        2 -> mapFeature = MapFeature2Adapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Example: {"id":"a","floorId":"b"} with no mapFeature key gives mapFeature = null, but
    // leaving out id or floorId throws at the !!.
    return GetDesksByEmail(id = id!!, floorId = floorId!!, mapFeature = mapFeature)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetDesksByEmail,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("floorId")
    StringAdapter.toJson(writer, customScalarAdapters, value.floorId)
    writer.name("mapFeature")
    MapFeature2Adapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.mapFeature)
  }
}
