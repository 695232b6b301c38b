package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.BookingError
import app.graphql.BulkCreateInviteReservationPartialDay
import app.graphql.InviteBookingPartialDay

/**
 * registrationDates is required; errors may be absent or null.
 */
object RegistrationResultAdapter : Adapter<BulkCreateInviteReservationPartialDay> {
    val RESPONSE_NAMES: List<String> = listOf("registrationDates", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkCreateInviteReservationPartialDay {
        var registrationDates: List<InviteBookingPartialDay>? = null
        var errors: List<BookingError>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each date entry is buffered (true) before TypenameNodeAdapter reads it.
                0 -> registrationDates =
                    Adapters.list(Adapters.obj(TypenameNodeAdapter, true))
                        .fromJson(reader, customScalarAdapters)
                // nullable wraps the whole list. A null errors value is accepted, but a null entry
                // inside the list is not.
                1 -> errors =
                    Adapters.nullable(Adapters.list(Adapters.obj(InterfaceTypenameAdapter, true)))
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only registrationDates is forced with !!, so a missing errors key leaves errors null.
        return BulkCreateInviteReservationPartialDay(
            registrationDates = registrationDates!!,
            errors = errors,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkCreateInviteReservationPartialDay) {
        writer.name("registrationDates")
        Adapters.list(Adapters.obj(TypenameNodeAdapter, true))
            .toJson(writer, customScalarAdapters, value.registrationDates)
        writer.name("errors")
        // A null errors list is written as JSON null.
        Adapters.nullable(Adapters.list(Adapters.obj(InterfaceTypenameAdapter, true)))
            .toJson(writer, customScalarAdapters, value.errors)
    }
}
