/*
 * Maps PartialDayRegistrationDates, a required list of RegistrationDateInfo entries, between JSON
 * and the model, reading and writing each entry through SessionInfoAdapter.
 */
package app.graphql.adapter

import app.graphql.PartialDayRegistrationDates
import app.graphql.RegistrationDateInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object RegistrationDatesAdapter2 : Adapter<PartialDayRegistrationDates> {
    private val RESPONSE_NAMES = listOf("registrationDates")

    /**
     * Elements are read unbuffered in array order; if the registrationDates key never appears, the
     * !! throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDayRegistrationDates {
        var registrationDates: List<RegistrationDateInfo>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> registrationDates = SessionInfoAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The result is copied into a fresh ArrayList and passed positionally.
        return PartialDayRegistrationDates(
            ArrayList(registrationDates!!)
        )
    }

    /**
     * Writes the key and each entry in list order; the caller opens and closes the enclosing
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartialDayRegistrationDates) {
        writer.name("registrationDates")
        SessionInfoAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.registrationDates as List<RegistrationDateInfo>)
    }
}
