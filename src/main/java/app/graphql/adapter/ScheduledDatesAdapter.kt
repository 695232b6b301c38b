/*
 * Reads and writes ScheduledDatesForEmployeeData, whose one field scheduledDatesForEmployee is an
 * array of objects, each streamed through DeskReservationAdapter without buffering.
 */
package app.graphql.adapter

import app.graphql.ScheduledDatesForEmployee
import app.graphql.ScheduledDatesForEmployeeData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object ScheduledDatesAdapter : Adapter<ScheduledDatesForEmployeeData> {
    val RESPONSE_NAMES = singletonList2("scheduledDatesForEmployee")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledDatesForEmployeeData {
        var scheduledDatesForEmployee: List<ScheduledDatesForEmployee>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes each element object around DeskReservationAdapter's
                // field reads without buffering, so that adapter reads the element as a stream.
                0 -> scheduledDatesForEmployee = DeskReservationAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field is missing, !! throws. Otherwise the list is copied into a new ArrayList.
        return ScheduledDatesForEmployeeData(ArrayList(scheduledDatesForEmployee!!))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledDatesForEmployeeData) {
        writer.name("scheduledDatesForEmployee")
        DeskReservationAdapter.obj(false)
          .list().toJson(writer, customScalarAdapters, (value.scheduledDatesForEmployee as List<ScheduledDatesForEmployee>))
    }

}
