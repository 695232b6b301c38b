package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeliveryArea
import app.graphql.Location5

internal object DeliveryAreasAdapter : Adapter<Location5> {
    /**
     * Splitting on "^" gives ["id", "deliveryAreas"]. Each name's position is the index matched in
     * fromJson, so this order and the when branches must change together.
     */
    val RESPONSE_NAMES = "id^deliveryAreas".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location5 {
      var id: String? = null
      var deliveryAreas: List<DeliveryArea>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is required: if it never appears, the !! in the result throws NullPointerException.
          // deliveryAreas may stay null.
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deliveryAreas = Adapters.nullable(Adapters.list(Adapters.obj(DeliveryAreaAdapter, true))).fromJson(reader, customScalarAdapters)
          else ->
            return Location5(
                id = id!!,
                deliveryAreas = deliveryAreas
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location5) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("deliveryAreas")
      Adapters.nullable(Adapters.list(Adapters.obj(DeliveryAreaAdapter, true))).toJson(writer, customScalarAdapters, value.deliveryAreas)
    }
}
