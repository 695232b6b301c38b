package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AreaMap3
import app.graphql.AreaMapData2

/**
 * areaMap is optional here, while the floors list inside it is required by FloorsAdapter.
 */
internal object AreaMapAdapter : Adapter<AreaMapData2> {
    val RESPONSE_NAMES = listOf("areaMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMapData2 {
      var areaMap: AreaMap3? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An absent field and a JSON null both leave areaMap null.
          0 -> areaMap = Adapters.nullable(Adapters.obj(FloorsAdapter, false)).fromJson(reader, customScalarAdapters)
          else ->
            return AreaMapData2(
                areaMap = areaMap
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMapData2) {
      writer.name("areaMap")
      Adapters.nullable(Adapters.obj(FloorsAdapter, false)).toJson(writer, customScalarAdapters, value.areaMap)
    }
}
