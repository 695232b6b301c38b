/*
 * Describes the ChangeDeskReservation GraphQL mutation, which moves a reservation from one desk to
 * another and can also change its times or tie it to an invite. serializeVariables turns the
 * constructor properties into the operation's variables, and document(), rootField() and adapter()
 * tell the client what to send and how to read the returned id. Because this is a data class, two
 * instances with the same six properties compare and hash alike.
 */
package app.graphql

import app.date.DateAdapter
import app.graphql.adapter.ChangeDeskReservationAdapter
import app.graphql2.ChangeDeskReservationMutation as ChangeDeskReservationSelections
import app.schema.MutationType
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class ChangeDeskReservationMutation(
    val reservationId: String,
    val inviteId: Optional<String?>,
    val deskId: String,
    val newDeskId: String,
    val startTime: Optional<Date?>,
    val endTime: Optional<Date?>,
) : Mutation<ChangeDeskReservationData> {
    override fun name(): String {
        return "ChangeDeskReservation"
    }

    /**
     * The variable $deskId feeds the argument currentDeskId, so deskId is the desk being left and
     * newDeskId the desk being taken; renaming a variable here without matching the name in
     * serializeVariables breaks the binding.
     */
    override fun document(): String {
        return "mutation ChangeDeskReservation(\$reservationId: ID!, \$inviteId: ID, \$deskId: ID!, \$newDeskId: ID!, \$startTime: DateTime, \$endTime: DateTime) { changeDeskReservation(currentDeskId: \$deskId, newDeskId: \$newDeskId, reservationId: \$reservationId, inviteId: \$inviteId, startTime: \$startTime, endTime: \$endTime) { id } }"
    }

    override fun id(): String {
        return "adf6096f0a9bd513299fa5587b3afecf3e4821cb5a41e131a31de14dd96f413b"
    }

    override fun adapter(): Adapter<ChangeDeskReservationData> {
        return ChangeDeskReservationAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(ChangeDeskReservationSelections.changeDeskReservationFields).build()
    }

    /**
     * reservationId, deskId and newDeskId are ID! in the document and are always written. inviteId
     * is written only when it is a Optional.Present.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("reservationId")
        StringAdapter.toJson(writer, customScalarAdapters, reservationId)
        if (inviteId is Optional.Present) {
            writer.name("inviteId")
            // present() unwraps the Optional.Present before writing, so Optional.Present(null)
            // sends an explicit JSON null for inviteId, while Optional.Absent leaves the key out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, inviteId)
        }
        // Keys are written in a different order from the document's variable list; JSON object
        // keys are matched by name, so only the names must agree.
        writer.name("deskId")
        StringAdapter.toJson(writer, customScalarAdapters, deskId)
        writer.name("newDeskId")
        StringAdapter.toJson(writer, customScalarAdapters, newDeskId)
        // startTime and endTime go through DateAdapter as DateTime values. Each is omitted
        // entirely unless it is a Optional.Present.
        if (startTime is Optional.Present) {
            writer.name("startTime")
            // nullable() turns a Present(null) date into JSON null without calling DateAdapter; a
            // non-null Date is handed to DateAdapter to encode.
            DateAdapter.nullable().present().toJson(writer, customScalarAdapters, startTime)
        }
        if (endTime is Optional.Present) {
            writer.name("endTime")
            DateAdapter.nullable().present().toJson(writer, customScalarAdapters, endTime)
        }
    }
}
