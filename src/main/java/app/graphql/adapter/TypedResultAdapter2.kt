/*
 * Reads and writes Reservation4 as a __typename plus an EntryAdapter2 fragment that shares the
 * same JSON object.
 */
package app.graphql.adapter

import app.graphql.Reservation4
import app.graphql.fragment.EntryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedResultAdapter2 : Adapter<Reservation4> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation4 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind resets the reader to the start of the object, so EntryAdapter2 sees every
        // field, not just those after __typename.
        reader.rewind()
        val reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)
        // A missing __typename surfaces only here, as a NullPointerException from !!, after the
        // fragment is built.
        return Reservation4(typeName!!, reservationFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation4) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        EntryAdapter2.FRAGMENT_VARIABLES.takeIf { it.isNotEmpty() }?.also {
        }
        // The fragment's fields are written flat after __typename, into the object the caller has
        // opened.
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
