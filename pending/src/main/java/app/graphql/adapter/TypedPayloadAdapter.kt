package app.graphql.adapter

import app.graphql.Reservation2
import app.graphql.fragment.EntryAdapter2
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TypedPayloadAdapter : a_2<Reservation2> {
    val RESPONSE_NAMES = listOf("__typename")
    /**
     * Only __typename is collected in the first pass. The reservation fields come from
     * EntryAdapter2 once the reader is rewound.
     */
    override fun a(reader: d, customScalarAdapters: A_2): Reservation2 {
        var __typename: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    __typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // This relies on the rewind above, because the loop has already moved past the entry
        // fields.
        val entryAdapter = EntryAdapter2.read(reader, customScalarAdapters)
        // If __typename was absent, the !! throws even though the entry was read.
        return Reservation2(__typename = __typename!!, reservationFragment = entryAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: Reservation2) {
        writer.y("__typename")
        c_2.a.b(writer, customScalarAdapters, value.__typename)
        val fieldNames = EntryAdapter2.FIELD_NAMES
        // The entry fields follow __typename inside the same object.
        EntryAdapter2.write(writer, customScalarAdapters, value.reservationFragment)
    }
}
