/*
 * Turns the JSON of a mutation that both deletes an invite and releases a desk reservation into
 * DeleteInviteAndReleaseDeskData, and back again. fromJson walks the root object's names and hands
 * each known field to a nested adapter: the deleted invite goes to DeletedInviteAdapter and the
 * release result goes to MessageAdapter3. It checks that both arrived only after the loop ends.
 * toJson writes the same two names in a fixed order; the braces around them come from whatever obj
 * wrapper the caller uses.
 */
package app.graphql.adapter

import app.graphql.DeleteInvite2
import app.graphql.DeleteInviteAndReleaseDeskData
import app.graphql.ReleaseDeskReservation2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response of DeleteInviteReservationMutation: { deleteInvite { id } releaseDeskReservation { message } },
 * both required.
 */
internal object DeleteInviteAndReleaseAdapter : Adapter<DeleteInviteAndReleaseDeskData> {
    private val RESPONSE_NAMES = listOf("deleteInvite", "releaseDeskReservation")

    /**
     * Fields may come in any order. selectName matches each name against RESPONSE_NAMES, skips
     * names not in the list and returns -1 once the object has no more names, which ends the loop.
     * A field that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInviteAndReleaseDeskData {
        var deleteInvite: DeleteInvite2? = null
        var releaseDeskReservation: ReleaseDeskReservation2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteInvite = DeletedInviteAdapter.obj(false).fromJson(reader, customScalarAdapters)
                1 -> releaseDeskReservation = MessageAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If either field is absent, this fails with an IllegalStateException naming that field,
        // instead of returning partial data.
        return DeleteInviteAndReleaseDeskData(
            deleteInvite = checkNotNull(deleteInvite) { "deleteInvite was not found" },
            releaseDeskReservation = checkNotNull(releaseDeskReservation) { "releaseDeskReservation was not found" }
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteInviteAndReleaseDeskData) {
        writer.name("deleteInvite")
        DeletedInviteAdapter.obj(false).toJson(writer, customScalarAdapters, value.deleteInvite)
        writer.name("releaseDeskReservation")
        MessageAdapter3.obj(false).toJson(writer, customScalarAdapters, value.releaseDeskReservation)
    }

    /** The deleted invite: its id only. */
    private object DeletedInviteAdapter : Adapter<DeleteInvite2> {
        private val RESPONSE_NAMES = listOf("id")

        /**
         * Same loop for the single id field. Other fields are skipped, and an absent id fails with
         * an IllegalStateException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInvite2 {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return DeleteInvite2(checkNotNull(id) { "id was not found" })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteInvite2) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
