package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeskReservation
import app.graphql.fragment.EntryAdapter2
import app.util2.singletonList2

/**
 * Adapter for DeskReservation. It handles __typename plus the EntryAdapter2 fragment, both taken
 * from one JSON object.
 */
object TypenameWithFragmentAdapter : Adapter<DeskReservation> {
    val responseNames =
        singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeskReservation {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object again
        reader.rewind()
        val reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)
        // __typename is checked only after the fragment is parsed, so a missing one throws
        // NullPointerException at this point.
        return DeskReservation(
            __typename = __typename!!,
            reservationFragment = reservationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeskReservation) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // The fragment writes its fields into the current object without a name of its own.
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
