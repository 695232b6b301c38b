/*
 * Reads and writes a CheckInReservation as its __typename plus an EntryAdapter2 fragment parsed
 * from the same JSON object.
 */
package app.graphql.adapter

import app.graphql.CheckInReservation
import app.graphql.fragment.EntryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedEntityAdapter2 : Adapter<CheckInReservation> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInReservation {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // EntryAdapter2 must see the object from its start, and the __typename scan has consumed
        // it, so the reader is rewound first.
        reader.rewind()
        val reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)
        // The typename is checked only here, after the fragment is parsed; if it was missing, the
        // !! throws NullPointerException.
        return CheckInReservation(typeName!!, reservationFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInReservation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        EntryAdapter2.FRAGMENT_VARIABLES.takeIf { it.isNotEmpty() }?.also {
        }
        // The fragment's fields follow __typename in the same object rather than under a nested
        // key.
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
