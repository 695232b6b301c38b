package app.graphql.adapter

import app.core4.TypeChecks
import app.graphql.CalendarInfo
import app.graphql.OnCalendarInfoReservations
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.fragment.SelfCertifyFragment
import app.graphql.fragment.VisitorAdapter
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object CalendarInfoAdapter : Adapter<CalendarInfo> {

    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    /**
     * Inline fragments are chosen by __typename; each match rewinds and decodes the whole object
     * again.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CalendarInfo {

        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        var __typename_CalendarInfoReservation = typename
        // Throws IllegalStateException when __typename is absent, so no fragment is tried on an
        // untyped object.
        checkNotNull(__typename_CalendarInfoReservation) {"__typename was not found"}

        val onCalendarInfoReservations: OnCalendarInfoReservations?
        if (TypeChecks.matches(TypeChecks.compiledType("CalendarInfoReservations"), customScalarAdapters.multiTypeHandler.getFalseKeys(), __typename_CalendarInfoReservation, customScalarAdapters.multiTypeHandler)) {
            // Needed because the typename loop has already consumed part of the object.
            reader.rewind()
            onCalendarInfoReservations = ReservationsPageAdapter.readPage(reader, customScalarAdapters)
        } else onCalendarInfoReservations = null

        // Checked independently of the first match; both fragments can end up set, or neither.
        var __typename_SelfCertify = __typename_CalendarInfoReservation
        val selfCertifyFragment: SelfCertifyFragment?
        if (TypeChecks.matches(TypeChecks.compiledType("SelfCertify"), customScalarAdapters.multiTypeHandler.getFalseKeys(), __typename_SelfCertify, customScalarAdapters.multiTypeHandler)) {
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
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Only present fragments are written, each adding its fields after __typename in the same
        // object.
        if (value.onCalendarInfoReservations != null) { ReservationsPageAdapter.writePage(writer, customScalarAdapters, value.onCalendarInfoReservations) }
        if (value.selfCertifyFragment != null) { VisitorAdapter.writeVisitor(writer, customScalarAdapters, value.selfCertifyFragment) }
    }
}
