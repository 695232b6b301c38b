package app.graphql.adapter

import app.graphql.EmployeeDesks
import app.graphql.EmployeeDesksData
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

/**
 * Wraps employeeDesks, and ReservationsAdapter2 reads its contents.
 */
object EmployeeDesksAdapter : a_2<EmployeeDesksData> {
    val RESPONSE_NAMES = listOf("employeeDesks")
    override fun a(reader: d, customScalarAdapters: A_2): EmployeeDesksData {
        var _employeeDesks: EmployeeDesks? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    _employeeDesks = c_2.c(ReservationsAdapter2, false).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent employeeDesks key throws NullPointerException instead of producing an empty
        // result.
        return EmployeeDesksData(employeeDesks = _employeeDesks!!)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: EmployeeDesksData) {
        writer.y("employeeDesks")
        c_2.c(ReservationsAdapter2, false).b(writer, customScalarAdapters, value.employeeDesks)
    }
}
