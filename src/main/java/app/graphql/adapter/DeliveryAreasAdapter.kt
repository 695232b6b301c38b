/*
 * Converts a location object with a required id and an optional list of delivery areas into
 * Location5 and back. Each area goes through the fragment adapter imported as DeliveryAreaAdapter,
 * with the resulting list cast to the DeliveryArea alias.
 */
package app.graphql.adapter

import app.graphql.fragment.DeliveryArea2 as DeliveryArea
import app.graphql.Location5
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.fragment.DeliveryAreaAdapter2 as DeliveryAreaAdapter

internal object DeliveryAreasAdapter : Adapter<Location5> {
    val RESPONSE_NAMES = "id^deliveryAreas".split("^")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location5 {
      var id: String? = null
      var deliveryAreas: List<DeliveryArea>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each area object before the fragment adapter reads it, so that
          // adapter may rewind within the element; a null list is kept as null.
          1 -> deliveryAreas = DeliveryAreaAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters) as List<DeliveryArea>?
          else ->
            return Location5(
                id = id!!,
                deliveryAreas = deliveryAreas
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location5) {
      // Fields are written in the same order as RESPONSE_NAMES, id before deliveryAreas, and the
      // list is cast back to List<Any>? for the adapter.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("deliveryAreas")
      DeliveryAreaAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.deliveryAreas as List<Any>?)
    }
}
