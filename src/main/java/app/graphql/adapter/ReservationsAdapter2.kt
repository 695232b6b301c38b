/*
 * Decodes the "reservations" list of EmployeeDesks, handing each element to TypedValueAdapter3
 * through obj(true).list(), and encodes it back the same way.
 */
package app.graphql.adapter

import app.graphql.EmployeeDesks
import app.graphql.Reservation5 as Reservation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ReservationsAdapter2 : Adapter<EmployeeDesks> {
    val RESPONSE_NAMES = listOf("reservations")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeDesks {
        var _reservations: List<Reservation>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _reservations = TypedValueAdapter3.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The decoded list is copied into an ArrayList for EmployeeDesks. An empty JSON array
        // gives an empty ArrayList, while a missing field throws NullPointerException.
        return EmployeeDesks(ArrayList(_reservations!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeDesks) {
        writer.name("reservations")
        TypedValueAdapter3.obj(true).list().toJson(writer, customScalarAdapters, (value.reservations as List<Reservation>))
    }
}
