/*
 * Describes one GraphQL mutation that deletes an invite by id and releases a desk reservation by
 * reservationId in the same request, so both root fields come back in one response. The runtime
 * sends the document with the two ID variables, parses the reply with the delete-and-release
 * adapter and takes its selections from the imported operations list. The class is internal to its
 * module, and instances compare by both ids.
 */
package app.graphql

import app.graphql.adapter.DeleteInviteAndReleaseAdapter
import app.graphql2.DeleteInviteAndReleaseDeskReservationMutation
import app.schema.MutationType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both ids are non-null and feed the ID! variables $id and $reservationId.
 */
internal class DeleteInviteReservationMutation(val id: String, val reservationId: String) : Mutation<DeleteInviteAndReleaseDeskData> {
    override fun id() = "6892f73f2d4b71bd2db664858e01b9cde0ed3cb3891901977520019f13f33eed"

    override fun name() = "DeleteInviteReservationMutation"

    // Operation document
    override fun document() = "mutation DeleteInviteReservationMutation(\$id: ID!, \$reservationId: ID!) { deleteInvite(id: \$id) { id } releaseDeskReservation(reservationId: \$reservationId) { message } }"

    // Writes the operation variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The IDs are written with StringAdapter, the same adapter these files use for String values.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        // This key must stay reservationId to match $reservationId in the document.
        writer.name("reservationId")
        StringAdapter.toJson(writer, customScalarAdapters, reservationId)
    }

    // Response adapter
    override fun adapter() = DeleteInviteAndReleaseAdapter.obj(false)

    // Root field with its selections
    override fun rootField() = CompiledField.Builder("data", MutationType.type).selections(DeleteInviteAndReleaseDeskReservationMutation.operations).build()

    override fun toString(): String {
        return "DeleteInviteReservationMutation(id=$id, reservationId=$reservationId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteInviteReservationMutation) return false
        if (id != other.id) return false
        if (reservationId != other.reservationId) return false
        return true
    }

    /**
     * The id hash is multiplied by 31 before the reservationId hash is added, so swapping the two
     * ids changes the hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + reservationId.hashCode()
        return result
    }
}
