package app.graphql

import D.A_2
import D.O
import D.P_2
import D.S_2
import D.X_2
import D.c_2
import D.r_2
import H.e_2
import app.graphql.adapter.CheckInReservationAdapter
import app.schema.MutationType
import app.graphql2.ReservationMutationFields

/**
 * Equality and hashing cover exactly the two variables, so equal mutations send identical
 * variables.
 */
class CheckInReservationMutation(
    val reservationId: String,
    val signInMethod: X_2<String>,
) : P_2<O> {

    override fun b(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun a(): S_2<O> = c_2.c(CheckInReservationAdapter.instance, false)

    override fun c(): r_2 =
        r_2(
            "data",
            MutationType.type,
            null,
            emptyList(),
            emptyList(),
            ReservationMutationFields.checkInReservationField
        )

    override fun d(writer: e_2, customScalarAdapters: A_2) {
        writer.y("reservationId").also { c_2.a.b(writer, customScalarAdapters, reservationId) }
        // signInMethod is already typed X_2, so it is written on every call with no presence
        // check. The document still declares it as a nullable String.
        writer.y("signInMethod").also { c_2.d(c_2.i).d(writer, customScalarAdapters, signInMethod) }
    }

    companion object {
        const val OPERATION_ID = "98636d73685bd6615db015cac7634dc1f41d16c96632a94569eb6359bed3e218"
        /**
         * The document must define every fragment it spreads. ReservationFragment pulls in
         * DeskFragment, which pulls in EmployeeFragment, so all three are appended.
         */
        val OPERATION_DOCUMENT =
            "mutation CheckInReservation(\$reservationId: ID!, \$signInMethod: String) { checkInReservation(reservationId: \$reservationId, signInMethod: \$signInMethod) { __typename ...ReservationFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }"
        val OPERATION_NAME = "CheckInReservation"
    }

    override fun equals(other: Any?): Boolean =
            this === other || (other is CheckInReservationMutation
                    && reservationId == other.reservationId
                    && signInMethod == other.signInMethod)

    override fun hashCode(): Int {
        var result = reservationId.hashCode()
        result = 31 * result + signInMethod.hashCode()
        return result
    }

    override fun toString(): String =
        "CheckInReservationMutation(reservationId=$reservationId, signInMethod=$signInMethod)"
}
