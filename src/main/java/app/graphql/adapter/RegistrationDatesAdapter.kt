/*
 * Turns the partial-day registration object into [PartialDayRegistration]. Its single list field
 * is read element by element, each element an unbuffered object handed to ReservationsAdapter2.
 * toJson writes the list back through the same adapter chain.
 */
package app.graphql.adapter

import app.graphql.EmployeeDesks
import app.graphql.PartialDayRegistration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * OfficeQuery's employeeRegistrationPartialDay: the registrationDates list, each date holding only
 * its reservations (read by ReservationsAdapter2). An absent list throws at !!.
 */
internal object RegistrationDatesAdapter : Adapter<PartialDayRegistration> {
    val RESPONSE_NAMES = listOf("registrationDates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDayRegistration {
        var registrationDates: List<EmployeeDesks>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) hands each element to ReservationsAdapter2 as it streams, without
                // first buffering it into a map.
                0 -> registrationDates = ReservationsAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The list is copied into a new ArrayList before it is stored, so the result does not
        // share the instance the list adapter returned.
        return PartialDayRegistration(ArrayList(registrationDates!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartialDayRegistration) {
        writer.name("registrationDates")
        ReservationsAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.registrationDates)
    }
}
