package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AreaMap3
import app.graphql.Feature

internal object FloorsAdapter : Adapter<AreaMap3> {
    val RESPONSE_NAMES = listOf("floors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMap3 {
      var floors: List<Feature>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The floors list is required: a missing field makes the !! throw, and this list adapter
          // is not wrapped in nullable. An empty list passes.
          0 -> floors = Adapters.list(Adapters.obj(FeaturesAdapter, false)).fromJson(reader, customScalarAdapters)
          else ->
            return AreaMap3(
                floors = floors!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMap3) {
      writer.name("floors")
      Adapters.list(Adapters.obj(FeaturesAdapter, false)).toJson(writer, customScalarAdapters, value.floors)
    }
}
