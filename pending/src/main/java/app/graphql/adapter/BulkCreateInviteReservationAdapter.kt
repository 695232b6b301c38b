package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.BulkCreateData
import app.graphql.BulkCreateInviteReservationPartialDay

/**
 * Wraps the single bulkCreateInviteReservationPartialDay result. The nested object goes through
 * BulkCreateInviteReservationPartialDayAdapter with the flag false in both directions.
 */
object BulkCreateInviteReservationAdapter : Adapter<BulkCreateData> {
    private val RESPONSE_NAMES = listOf("bulkCreateInviteReservationPartialDay")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BulkCreateData {
        var bulkCreateInviteReservationPartialDay: BulkCreateInviteReservationPartialDay? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> bulkCreateInviteReservationPartialDay =
                    Adapters.obj(BulkCreateInviteReservationPartialDayAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without that field makes the !! throw NullPointerException instead of giving
        // an empty result.
        return BulkCreateData(
            bulkCreateInviteReservationPartialDay = bulkCreateInviteReservationPartialDay!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BulkCreateData) {
        writer.name("bulkCreateInviteReservationPartialDay")
        Adapters.obj(BulkCreateInviteReservationPartialDayAdapter, false).toJson(
            writer, customScalarAdapters,
            value.bulkCreateInviteReservationPartialDay
        )
    }
}
