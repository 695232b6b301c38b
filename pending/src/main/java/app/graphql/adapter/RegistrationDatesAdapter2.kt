package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.PartialDayRegistrationDates

/**
 * Holds one required list, registrationDates, with each entry read and written by
 * SessionInfoAdapter.
 */
object RegistrationDatesAdapter2 : Adapter<PartialDayRegistrationDates> {
    private val RESPONSE_NAMES = listOf("registrationDates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDayRegistrationDates {
        var registrationDates: List<SessionInfo>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationDates = Adapters.list(Adapters.obj(SessionInfoAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If registrationDates is absent, the !! throws NullPointerException. The list has no
        // nullable wrapper.
        return PartialDayRegistrationDates(
            registrationDates = registrationDates!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartialDayRegistrationDates) {
        writer.name("registrationDates")
        Adapters.list(Adapters.obj(SessionInfoAdapter, false)).toJson(writer, customScalarAdapters, value.registrationDates)
    }
}
