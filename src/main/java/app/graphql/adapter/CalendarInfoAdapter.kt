/*
 * Parses and writes CalendarInfo, an object whose contents depend on __typename. fromJson reads
 * __typename first. For the types CalendarInfoReservations and SelfCertify it then rewinds the
 * reader and hands the same object to ReservationsPageAdapter.readPage or
 * VisitorAdapter.readVisitor. The two checks are independent, and with distinct type names at most
 * one result is non-null. toJson mirrors this by writing __typename and then the fields of
 * whichever parts are present.
 */
package app.graphql.adapter

import app.graphql.CalendarInfo
import app.graphql.OnCalendarInfoReservations
import app.graphql.fragment.SelfCertifyFragment
import app.graphql.fragment.VisitorAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object CalendarInfoAdapter : Adapter<CalendarInfo> {

    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CalendarInfo {

        var typename: String? = null
        // Ends at the first selectName result other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        var __typename_CalendarInfoReservation = typename
        // Throws IllegalStateException with "__typename was not found" when the response had no
        // __typename.
        checkNotNull(__typename_CalendarInfoReservation) {"__typename was not found"}

        val onCalendarInfoReservations: OnCalendarInfoReservations?
        if (possibleTypes("CalendarInfoReservations").evaluate(customScalarAdapters.adapterContext.variables(), __typename_CalendarInfoReservation, customScalarAdapters.adapterContext, null)) {
            // Rewinding is required because the __typename loop has already consumed this object's
            // fields.
            reader.rewind()
            onCalendarInfoReservations = ReservationsPageAdapter.readPage(reader, customScalarAdapters)
        } else onCalendarInfoReservations = null

        var __typename_SelfCertify = __typename_CalendarInfoReservation
        val selfCertifyFragment: SelfCertifyFragment?
        if (possibleTypes("SelfCertify").evaluate(customScalarAdapters.adapterContext.variables(), __typename_SelfCertify, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            selfCertifyFragment = VisitorAdapter.readVisitor(reader, customScalarAdapters)
        } else selfCertifyFragment = null

        return CalendarInfo(
                __typename=__typename_CalendarInfoReservation,
                onCalendarInfoReservations=onCalendarInfoReservations,
                selfCertifyFragment=selfCertifyFragment,
            )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Both parts write into the current object right after __typename, so the caller must
        // already have opened it.
        if (value.onCalendarInfoReservations != null) { ReservationsPageAdapter.writePage(writer, customScalarAdapters, value.onCalendarInfoReservations) }
        if (value.selfCertifyFragment != null) { VisitorAdapter.writeVisitor(writer, customScalarAdapters, value.selfCertifyFragment) }
    }
}
