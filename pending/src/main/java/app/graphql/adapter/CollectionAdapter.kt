package app.graphql.adapter

import app.graphql.VisitorsData
import app.graphql.InviteOrEntry
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object CollectionAdapter : Adapter<VisitorsData> {
  val RESPONSE_NAMES = listOf("collection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorsData {
    var collection: List<InviteOrEntry>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> collection = Adapters.list(Adapters.obj(InviteOrEntryAdapter2, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing collection throws NullPointerException; an empty array gives an empty list.
    return VisitorsData(collection!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorsData) {
    writer.name("collection")
    // Uses the same element adapter and flag as fromJson, so elements keep one shape in both
    // directions.
    Adapters.list(Adapters.obj(InviteOrEntryAdapter2, true)).toJson(writer, customScalarAdapters, value.collection)
  }
}
