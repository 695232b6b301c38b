package app.graphql.adapter

import app.graphql.Reservation3
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.graphql.fragment.EntryAdapter2
import app.util2.singletonList2

/**
 * Pairs __typename with the EntryAdapter2 fragment, which is read from the same JSON object.
 */
object TypenameAndItemAdapter: Adapter<Reservation3> {
    val RESPONSE_NAMES = "__typename".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation3 {
        var typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // field parsing logic for object/interface/union does not advance the reader, rewind it now
                    reader.rewind()

                    val reservationFragment = EntryAdapter2.readEntry(reader, customScalarAdapters)

                    // typename!! throws NullPointerException if __typename was absent. The
                    // fragment is parsed before this check, so fragment errors surface first.
                    return Reservation3(typename!!, reservationFragment)
                }
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation3) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)

        // No writer.name comes before writeEntry, so the fragment fields go into the same object
        // as __typename.
        EntryAdapter2.writeEntry(writer, customScalarAdapters, value.reservationFragment)
    }
}
