/*
 * Describes the GraphQL mutation that checks in a reservation and returns it as a
 * ReservationFragment with its desk, floor and assigned employee. Apollo builds the request from
 * document, name, id and serializeVariables, which writes reservationId and signInMethod, and
 * reads the reply into CheckInData through adapter and rootField. Equality, hashing and toString
 * are written by hand over the two constructor values, so two mutations with the same reservation
 * and sign-in method compare equal.
 */
package app.graphql

import app.graphql.adapter.CheckInReservationAdapter
import app.schema.MutationType
import app.graphql2.checkInReservationField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Because signInMethod is typed Optional.Present, a caller cannot leave it out; to send JSON null
 * they pass Optional.Present(null).
 */
class CheckInReservationMutation(
    val reservationId: String,
    val signInMethod: Optional.Present<String?>,
) : Mutation<CheckInData> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<CheckInData> = CheckInReservationAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(checkInReservationField).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // reservationId is declared ID! in the document and goes out as a plain JSON string.
        writer.name("reservationId").also { StringAdapter.toJson(writer, customScalarAdapters, reservationId) }
        // signInMethod is already typed Optional.Present, so it is written on every call with no presence
        // check. The document still declares it as a nullable String.
        writer.name("signInMethod").also { NullableStringAdapter.present().toJson(writer, customScalarAdapters, signInMethod) }
    }

    companion object {
        const val OPERATION_ID = "98636d73685bd6615db015cac7634dc1f41d16c96632a94569eb6359bed3e218"
        /**
         * Three fragments follow the operation text: ReservationFragment nests DeskFragment, which
         * in turn nests EmployeeFragment for the desk's assigned employee.
         */
        val OPERATION_DOCUMENT =
            "mutation CheckInReservation(\$reservationId: ID!, \$signInMethod: String) { checkInReservation(reservationId: \$reservationId, signInMethod: \$signInMethod) { __typename ...ReservationFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }"
        val OPERATION_NAME = "CheckInReservation"
    }

    /**
     * signInMethod is compared through Optional.Present's own equality, so two instances holding
     * Present(null) are equal.
     */
    override fun equals(other: Any?): Boolean =
            this === other || (other is CheckInReservationMutation
                    && reservationId == other.reservationId
                    && signInMethod == other.signInMethod)

    /**
     * Uses the 31-multiplier scheme over the same two fields that equals compares, so equal
     * mutations hash the same.
     */
    override fun hashCode(): Int {
        var result = reservationId.hashCode()
        result = 31 * result + signInMethod.hashCode()
        return result
    }

    override fun toString(): String =
        "CheckInReservationMutation(reservationId=$reservationId, signInMethod=$signInMethod)"
}
