/*
 * Reads and writes DeliveriesData, whose single deliveries field is a JSON array of objects that
 * TypedBasicFragmentAdapter handles one by one. The element type is Delivery, imported under the
 * alias BasicFragment.
 */
package app.graphql.adapter

import app.graphql.Delivery as BasicFragment
import app.graphql.DeliveriesData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DeliveriesAdapter : Adapter<DeliveriesData> {
  private val FIELD_NAMES = listOf("deliveries")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveriesData {
    var __deliveries: List<BasicFragment>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // list() reads a JSON array and applies the buffered object adapter to each element in
        // turn, so an empty array gives an empty list.
        0 ->
            __deliveries = TypedBasicFragmentAdapter.obj(true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // The parsed list is copied into a new ArrayList, and the !! throws if deliveries was absent.
    return DeliveriesData(
        ArrayList(__deliveries!!)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveriesData) {
    writer.name("deliveries")
    // The cast hands value.deliveries to the list adapter as a List<BasicFragment>.
    TypedBasicFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.deliveries as List<BasicFragment>))
  }
}
