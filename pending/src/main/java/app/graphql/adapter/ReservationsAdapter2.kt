package app.graphql.adapter

import app.graphql.EmployeeDesks
import app.graphql.Reservation
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Reads the reservations list. The element type Reservation? allows individual entries to be null.
 */
object ReservationsAdapter2 : a_2<EmployeeDesks> {
    val RESPONSE_NAMES = listOf("reservations")
    override fun a(reader: d, customScalarAdapters: A_2): EmployeeDesks {
        var _reservations: List<Reservation?>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _reservations = c_2.a(c_2.c(TypedValueAdapter3, true)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only an absent reservations key throws. Null entries are kept as they are.
        return EmployeeDesks(reservations = _reservations!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: EmployeeDesks) {
        writer.y("reservations")
        c_2.a(c_2.c(TypedValueAdapter3, true)).e(writer, customScalarAdapters, value.reservations)
    }
}
