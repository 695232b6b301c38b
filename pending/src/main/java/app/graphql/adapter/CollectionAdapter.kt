/*
 * Converts a JSON object holding a "collection" array to and from VisitorsData, and
 * InviteOrEntryAdapter2 handles each array element. fromJson reads names until selectName returns
 * something other than 0, then builds the result. toJson writes the single field into an object
 * the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.VisitorsData
import app.graphql.InviteOrEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CollectionAdapter : Adapter<VisitorsData> {
  val RESPONSE_NAMES = listOf("collection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorsData {
    var collection: List<InviteOrEntry>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element before InviteOrEntryAdapter2 parses it, and list()
        // consumes the surrounding JSON array.
        0 -> collection = InviteOrEntryAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "collection" never appeared, the !! throws NullPointerException instead of producing an
    // empty list.
    return VisitorsData(collection!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorsData) {
    writer.name("collection")
    InviteOrEntryAdapter2.obj(true).list().toJson(writer, customScalarAdapters, (value.collection as List<Collection2>))
  }
}
