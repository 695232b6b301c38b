/*
 * Exposes ReservationFragmentAdapter's read and write as a standard Adapter for
 * [ReservationFragment2]. It also adds readEntry and writeEntry, which call fromJson and toJson
 * unchanged and are what ReservationsPageAdapter calls.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The adapter of [ReservationFragment2], reading and writing through [ReservationFragmentAdapter]'s helpers.
 */
object EntryAdapter2 : Adapter<ReservationFragment2> {
    /** The fragment's field names, in the order the reader switches on. */
    @JvmField
    val RESPONSE_NAMES: List<String> = ReservationFragmentAdapter.fieldNames

    /**
     * Same list instance as RESPONSE_NAMES, so both names always hold identical contents.
     */
    @JvmField
    val FIELD_NAMES: List<String> = RESPONSE_NAMES

    /** The fragment takes no variables. */
    @JvmField
    val FRAGMENT_VARIABLES: List<String> = emptyList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationFragment2 =
        ReservationFragmentAdapter.read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationFragment2) =
        ReservationFragmentAdapter.write(writer, customScalarAdapters, value)

    /**
     * readEntry adds nothing to fromJson, and writeEntry adds nothing to toJson; either form gives
     * the same result.
     */
    fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationFragment2 =
        fromJson(reader, customScalarAdapters)

    fun writeEntry(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationFragment2) =
        toJson(writer, customScalarAdapters, value)
}
