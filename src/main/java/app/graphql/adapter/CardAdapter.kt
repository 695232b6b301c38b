/*
 * Reads a polymorphic card by first finding its __typename and then, for each inline fragment
 * whose type and include variable both match, re-reading the same object with that fragment's
 * adapter. The reader must support rewind, which holds when the card comes through obj(true) as in
 * ScreeningCardsAdapter. Writing emits __typename followed by the fields of every fragment that is
 * set, all into one object.
 */
package app.graphql.adapter

import app.graphql.Card
import app.graphql.OnDelivery2
import app.graphql.OnEntry2
import app.graphql.OnInvite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.variable

internal object CardAdapter : Adapter<Card> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Card {
      var __typename: String? = null
      // Only __typename is collected in this pass; any other key is skipped, and the loop breaks
      // when selectName returns -1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without __typename fails here with IllegalStateException, since the fragment
      // conditions below cannot be decided without it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each matching fragment re-reads the object from the start
      var onInvite: OnInvite? = null
      // Invite and Entry are both gated by includeVisitors; for example __typename "Entry" with
      // includeVisitors true sets only onEntry, and with it false all three fragments stay null.
      if (and(possibleTypes("Invite"), variable("includeVisitors")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onInvite = TypedFragmentDataAdapter.fromJson(reader, customScalarAdapters)
      }

      var onEntry: OnEntry2? = null
      if (and(possibleTypes("Entry"), variable("includeVisitors")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onEntry = TypedEntityAdapter.read(reader, customScalarAdapters)
      }

      var onDelivery: OnDelivery2? = null
      if (and(possibleTypes("Delivery"), variable("includeDeliveries")).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onDelivery = TypedItemAdapter2.read(reader, customScalarAdapters)
      }

      return Card(
        __typename = __typename!!,
        onInvite = onInvite,
        onEntry = onEntry,
        onDelivery = onDelivery
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Card) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No key is written before a fragment adapter is called, so whatever it writes lands in the
      // same object as __typename.
      if (value.onInvite != null) {
        TypedFragmentDataAdapter.toJson(writer, customScalarAdapters, value.onInvite)
      }

      if (value.onEntry != null) {
        TypedEntityAdapter.write(writer, customScalarAdapters, value.onEntry)
      }

      if (value.onDelivery != null) {
        TypedItemAdapter2.write(writer, customScalarAdapters, value.onDelivery)
      }
    }
}
