/*
 * Converts the response data of the bulk partial-day invite reservation mutation between JSON and
 * BulkCreateData, and hands the single nested result object to RegistrationResultAdapter wrapped
 * by obj(false).
 */
package app.graphql.adapter

import app.graphql.BulkCreateData
import app.graphql.BulkCreateInviteReservationPartialDay
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object BulkCreateInviteReservationAdapter : Adapter<BulkCreateData> {
    private val RESPONSE_NAMES = listOf("bulkCreateInviteReservationPartialDay")

    /**
     * Reads field names until selectName returns anything but index 0, and reads the nested object
     * in place without buffering. If the field never appears the local stays null, and the !!
     * throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkCreateData {
        var bulkCreateInviteReservationPartialDay: BulkCreateInviteReservationPartialDay? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bulkCreateInviteReservationPartialDay =
                    RegistrationResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BulkCreateData(
            bulkCreateInviteReservationPartialDay = bulkCreateInviteReservationPartialDay!!
        )
    }

    /**
     * Writes only the field name and its value; the caller opens and closes the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkCreateData) {
        writer.name("bulkCreateInviteReservationPartialDay")
        RegistrationResultAdapter.obj(false).toJson(
            writer, customScalarAdapters,
            value.bulkCreateInviteReservationPartialDay
        )
    }
}
