/*
 * Maps a data object whose one field, "employeeDesks", holds an object decoded by
 * ReservationsAdapter2, which in turn reads the reservations list. Data therefore flows
 * EmployeeDesksData to EmployeeDesks to reservations, and writing walks the same path.
 */
package app.graphql.adapter

import app.graphql.EmployeeDesks
import app.graphql.EmployeeDesksData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EmployeeDesksAdapter : Adapter<EmployeeDesksData> {
    val RESPONSE_NAMES = listOf("employeeDesks")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeDesksData {
        var _employeeDesks: EmployeeDesks? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _employeeDesks = ReservationsAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing employeeDesks field ends in NullPointerException here.
        return EmployeeDesksData(employeeDesks = _employeeDesks!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeDesksData) {
        writer.name("employeeDesks")
        ReservationsAdapter2.obj(false).toJson(writer, customScalarAdapters, value.employeeDesks)
    }
}
