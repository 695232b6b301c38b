package app.graphql

import D.A_2
import D.P_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.DeleteInviteAndReleaseAdapter
import app.graphql2.DeleteInviteAndReleaseDeskReservationMutation
import app.schema.MutationType

/**
 * One request runs two root fields, deleteInvite on id and releaseDeskReservation on
 * reservationId, and both variables are required (ID!).
 */
class DeleteInviteReservationMutation(val id: String, val reservationId: String) : P_2 {
    override fun id() = "6892f73f2d4b71bd2db664858e01b9cde0ed3cb3891901977520019f13f33eed"

    override fun name() = "DeleteInviteReservationMutation"

    // Operation document
    override fun b() = "mutation DeleteInviteReservationMutation(\$id: ID!, \$reservationId: ID!) { deleteInvite(id: \$id) { id } releaseDeskReservation(reservationId: \$reservationId) { message } }"

    // Writes the operation variables
    override fun d(writer: e_2, customScalarAdapters: A_2) {
        // The IDs are written with c_2.a, the same adapter these files use for String values.
        writer.y("id")
        c_2.a.b(writer, customScalarAdapters, id)
        writer.y("reservationId")
        c_2.a.b(writer, customScalarAdapters, reservationId)
    }

    // Response adapter
    override fun a() = c_2.c(DeleteInviteAndReleaseAdapter, false)

    // Root field with its selections
    override fun c() = r_2("data", MutationType.type, null, emptyList(), emptyList(), DeleteInviteAndReleaseDeskReservationMutation.operations)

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
     * The hash takes id first, then reservationId, so swapping the two values generally changes
     * the hash, just as equals treats them as separate fields.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + reservationId.hashCode()
        return result
    }
}
