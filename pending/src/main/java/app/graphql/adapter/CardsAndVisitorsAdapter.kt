/*
 * Converts a response object holding "cards" and "visitors" between JSON and CardsAndVisitorsData,
 * in both directions. fromJson stores each field in a local as the reader reaches its name and
 * builds the value once the loop ends; toJson writes the same two names in the same order. Both
 * fields are nullable, so an absent or JSON-null key gives null instead of an error.
 */
package app.graphql.adapter

import app.graphql.CardsAndVisitorsData
import app.graphql.DeliveryResult
import app.graphql.VisitorsData
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CardsAndVisitorsAdapter : Adapter<CardsAndVisitorsData> {
  /**
   * selectName returns an index into this list, so branch 0 is "cards" and branch 1 is "visitors";
   * reordering the list means renumbering the when.
   */
  private val responseNames = listOf("cards", "visitors")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CardsAndVisitorsData {
    var cards: List<DeliveryResult>? = null
    var visitors: VisitorsData? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> cards =
          DeliveryResultAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        1 -> visitors = CollectionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CardsAndVisitorsData(
      cards = cards,
      visitors = visitors
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CardsAndVisitorsData,
  ) {
    writer.name("cards")
    // A null cards list is written as JSON null, so the key still appears in the output.
    DeliveryResultAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.cards)
    writer.name("visitors")
    CollectionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.visitors)
  }
}
