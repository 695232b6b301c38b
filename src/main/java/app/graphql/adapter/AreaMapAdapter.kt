/*
 * Converts the JSON object that carries one optional "areaMap" key into AreaMapData2 and back,
 * handing the nested object to FloorsAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql.AreaMap3
import app.graphql.AreaMapData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object AreaMapAdapter : Adapter<AreaMapData2> {
    val RESPONSE_NAMES = listOf("areaMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMapData2 {
      var areaMap: AreaMap3? = null
      while (true) {
        // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
        // of them, which reaches the else branch and returns; a missing or null "areaMap" leaves
        // areaMap null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> areaMap = FloorsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else ->
            return AreaMapData2(
                areaMap = areaMap
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMapData2) {
      writer.name("areaMap")
      FloorsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.areaMap)
    }
}
