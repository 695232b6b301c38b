/*
 * Reads a Reservation3 by first capturing __typename, then rewinding and handing the whole object
 * to EntryAdapter2 to parse the reservation fragment. toJson writes __typename followed by the
 * fragment's fields in the same object.
 */
package app.graphql.adapter

import app.graphql.Reservation3
import app.graphql.fragment.EntryAdapter2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameAndItemAdapter: Adapter<Reservation3> {
    val RESPONSE_NAMES = "__typename".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation3 {
        var typename: String? = null

        // A missing __typename reaches the !! as null and throws, but only after the fragment has
        // already been parsed.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // field parsing logic for object/interface/union does not advance the reader, rewind it now
                    reader.rewind()

                    val reservationFragment = EntryAdapter2.readEntry(reader, customScalarAdapters)

                    return Reservation3(typename!!, reservationFragment)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment writer adds its fields to the object that already holds __typename, with no
        // nested name.
        EntryAdapter2.writeEntry(writer, customScalarAdapters, value.reservationFragment)
    }
}
