package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeskReservation
import app.graphql.ScheduledDatesForEmployeeData
import app.util2.singletonList2

public object ScheduledDatesAdapter : Adapter<ScheduledDatesForEmployeeData> {
    val RESPONSE_NAMES = singletonList2("scheduledDatesForEmployee")

    /**
     * The list must be present, and its elements are non-null DeskReservation values. An empty
     * list is accepted, while a missing field throws NullPointerException when the result is
     * built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledDatesForEmployeeData {
        var scheduledDatesForEmployee: List<DeskReservation>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> scheduledDatesForEmployee = Adapters.a(Adapters.c(DeskReservationAdapter, false)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        return ScheduledDatesForEmployeeData(scheduledDatesForEmployee!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledDatesForEmployeeData) {
        writer.y("scheduledDatesForEmployee")
        Adapters
          .a(Adapters.c(DeskReservationAdapter, false)).e(writer, customScalarAdapters, value.scheduledDatesForEmployee)
    }

}
