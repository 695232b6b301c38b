/*
 * Reads a Reservation6 by taking __typename from the object, rewinding, and letting EntryAdapter2
 * parse the same object into reservationFragment. Writing puts __typename first and then
 * EntryAdapter2's fields into that same object.
 */
package app.graphql.adapter

import app.graphql.Reservation6
import app.graphql.fragment.EntryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedInviteAdapter : Adapter<Reservation6> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation6 {
        var typename: String? = null
        // The labelled break leaves the while loop at the first selectName result other than 0.
        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break@loop
            }
        }
        // EntryAdapter2 needs to see the object from its first field again, including any fields
        // the typename loop already went past.
        reader.rewind()
        val reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)

        return Reservation6(
                __typename = typename!!,
                reservationFragment = reservationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation6) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        EntryAdapter2.RESPONSE_NAMES
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
