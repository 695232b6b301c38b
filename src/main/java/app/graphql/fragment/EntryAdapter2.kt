package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The Reservation fragment's fields as an adapter: reads and writes them in the object the caller
 * has open, through [ReservationFragmentAdapter]'s helpers.
 */
object EntryAdapter2 : Adapter<ReservationFragment2> {
    /** The fragment's response names, in the order the helpers read them. */
    val FIELD_NAMES: List<String> = ReservationFragmentAdapter.fieldNames

    /** The fragment takes no variables. */
    val FRAGMENT_VARIABLES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationFragment2 =
        ReservationFragmentAdapter.read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationFragment2) {
        ReservationFragmentAdapter.write(writer, customScalarAdapters, value)
    }
}
