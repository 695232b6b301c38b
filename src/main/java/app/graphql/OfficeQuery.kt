/*
 * Builds one GraphQL request that reads three result sets for a location: the cards list, the
 * employee screening cards, and partial-day reservations between startDate and endDate. Each
 * include flag turns whole inline fragments, or the scheduling field, on or off through @include,
 * so the server leaves out what the caller does not want. Apollo calls serializeVariables to send
 * the ten variables and document and id to identify the operation. It then uses adapter to turn
 * the response into ScreeningCardsData and rootField for the selection tree. The names written in
 * serializeVariables must match the $-names declared in OPERATION_DOCUMENT.
 */
package app.graphql

import app.graphql.adapter.ScreeningCardsAdapter
import app.schema.Query as QueryType
import app.graphql2.EmployeeScreeningFields
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.IntAdapter

/**
 * Loads the cards, employee screening cards and desk reservations of an office location.
 */
data class OfficeQuery(
    val locationId: String,
    val includeDeliveries: Boolean,
    val includeVisitors: Boolean,
    val includeRegistration: Boolean,
    val includeScheduling: Boolean,
    val includeWorkplaceInvites: Boolean,
    val includeUserDocuments: Boolean,
    val startDate: Date,
    val endDate: Date,
    val limit: Optional.Present<Int>,
) : Query<ScreeningCardsData> {
    /**
     * Writes each variable as a name followed by exactly one value; a name with no value, or two
     * values in a row, would leave the JSON object malformed. Every flag is written on every call,
     * false ones included, because the document declares each of them as a non-null Boolean!.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)

        writer.name("includeDeliveries")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeDeliveries)
        // includeVisitors gates both the Invite and the Entry inline fragments under cards, so one
        // flag switches both kinds of card on or off.
        writer.name("includeVisitors")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeVisitors)
        // includeRegistration gates both SelfCertify and Invite under employeeScreeningCards.
        // Invite fragments can therefore come back under employeeScreeningCards while
        // includeVisitors is false, and the other way round.
        writer.name("includeRegistration")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeRegistration)
        // When includeScheduling is false the whole employeeRegistrationPartialDay field is
        // skipped, yet startDate and endDate are still written below because the document declares
        // them as non-null.
        writer.name("includeScheduling")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeScheduling)
        // includeWorkplaceInvites and includeUserDocuments each gate a single fragment under
        // employeeScreeningCards: WorkplaceVisitRequest and UserDocumentCard.
        writer.name("includeWorkplaceInvites")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeWorkplaceInvites)
        writer.name("includeUserDocuments")
        BooleanAdapter.toJson(writer, customScalarAdapters, includeUserDocuments)

        writer.name("startDate")
        // Dates bypass customScalarAdapters: the Date's epoch milliseconds become an Instant
        // printed as ISO-8601 in UTC, and writer.value sends that text as a JSON string. For
        // example, time 0 gives "1970-01-01T00:00:00Z" and time 1500 gives
        // "1970-01-01T00:00:01.500Z"; fractional seconds appear only when they are non-zero. The
        // JVM's default time zone plays no part.
        val v = Instant.ofEpochMilli(startDate.time).toString()
        writer.value(v)
        writer.name("endDate")
        val ev = Instant.ofEpochMilli(endDate.time).toString()
        writer.value(ev)

        writer.name("limit")
        // IntAdapter.present() unwraps the Optional.Present and writes its Int, so limit is always
        // sent as a number. Because the property type is Optional.Present rather than Optional, a
        // caller can neither leave it out nor pass null.
        IntAdapter.present().toJson(writer, customScalarAdapters, limit)
    }

    /**
     * obj(false) wraps ScreeningCardsAdapter as an object adapter that reads fields in the order
     * they arrive, without buffering the response. Its result type has to match the
     * Query<ScreeningCardsData> parameter.
     */
    override fun adapter(): Adapter<ScreeningCardsData> {
        return ScreeningCardsAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        // Selections start at QueryType.type because this is a query; CreateUserDocumentMutation
        // starts at MutationType.type.
        return CompiledField.Builder("data", QueryType.type).selections(EmployeeScreeningFields.root).build()
    }


    /**
     * Returns the whole text: the operation plus every fragment definition, since GraphQL needs
     * each spread fragment defined in the same document. InviteFragment is spread under both cards
     * and employeeScreeningCards but is defined once. EmployeeFragment is reached both through
     * InviteFragment and through DeskFragment, and DeliveryFragment pulls in CarrierFragment and
     * DeliveryAreaFragment.
     */
    override fun document(): String {
        return OPERATION_DOCUMENT
    }

    /**
     * The returned name matches the operation name written at the start of OPERATION_DOCUMENT.
     */
    override fun name(): String {
        return "OfficeQuery"
    }

    override fun id(): String {
        return OPERATION_ID
    }

    companion object {
        /**
         * The two literals join into one constant at compile time, which Kotlin allows with +
         * between string literals in a const val.
         */
        const val OPERATION_ID: String = "97f674e56eb0e919a719b4289e9cd717" + "48b52f600f596f2bbb5f8669afd29230"

        /**
         * In Kotlin, a "$" at the end of a literal, right before the closing quote, stays a plain
         * dollar sign, so "($" + "locationId" gives "($locationId"; in the later literals \$ does
         * the same job. Aliases change the response keys: location arrives as inviteLocation,
         * formattedName as name and approvalStatus as status, so the parsers must read those keys.
         * Each polymorphic selection also asks for __typename so the adapter can tell which inline
         * fragment's fields are present.
         */
        val OPERATION_DOCUMENT: String =
            "query OfficeQuery($" +
                "locationId: ID!, $" +
                "includeDeliveries: Boolean!, $" +
                "includeVisitors: Boolean!, $" +
                "includeRegistration: Boolean!, $" +
                "includeScheduling: Boolean!, $" +
                "includeWorkplaceInvites: Boolean!, $" +
                "includeUserDocuments: Boolean!, $" +
                "startDate: DateTime!, $" +
                "endDate: DateTime!, $" +
                "limit: Int" +
            ") { " +
                "cards(location: \$locationId, limit: \$limit) { " +
                    "__typename ... on Invite @include(if: \$includeVisitors) { " +
                        "__typename ...InviteFragment " +
                    "} ... on Entry @include(if: \$includeVisitors) { " +
                        "__typename ...EntryFragment " +
                    "} " +
                    "... on Delivery @include(if: \$includeDeliveries) { " +
                        "__typename ...DeliveryFragment " +
                    "} " +
                "} " +
                "employeeScreeningCards(locationId: \$locationId) { " +
                    "__typename " +
                    "... on SelfCertify @include(if: \$includeRegistration) { " +
                        "__typename ...SelfCertifyFragment " +
                    "} " +
                    "... on Invite @include(if: \$includeRegistration) { " +
                        "__typename ...InviteFragment " +
                    "} " +
                    "... on WorkplaceVisitRequest @include(if: \$includeWorkplaceInvites) { " +
                        "__typename ...WorkplaceVisitFragment " +
                    "} " +
                    "... on UserDocumentCard @include(if: \$includeUserDocuments) { " +
                        "__typename ...UserDocumentCardFragment " +
                    "} " +
                "} " +
                "employeeRegistrationPartialDay(" +
                    "locationId: \$locationId, " +
                    "startDate: \$startDate, " +
                    "endDate: \$endDate" +
                ") @include(if: \$includeScheduling) { " +
                    "registrationDates { " +
                        "reservations { " +
                            "__typename ...ReservationFragment " +
                        "} " +
                    "} " +
                "} " +
            "} " +
            " fragment EmployeeFragment on Employee { " +
                "id " +
                "favorite " +
                "email " +
                "name " +
                "phoneNumber " +
                "profilePictureUrl " +
                "hideFromEmployeeSchedule " +
                "signInStatus " +
            "} " +
            " fragment InviteFragment on Invite { " +
                "id " +
                "employee { " +
                    "id " +
                    "email " +
                    "name " +
                    "phoneNumber " +
                    "profilePictureUrl " +
                "} " +
                "employeeInvite { " +
                    "id " +
                    "delegatedBooker { " +
                        "__typename ...EmployeeFragment " +
                    "} " +
                "} " +
                "entry { " +
                    "id " +
                    "signedInAt " +
                    "signedInVia " +
                "} " +
                "entryId " +
                "entrySignedOutAt " +
                "expectedArrivalTime " +
                "hostName " +
                "preregistrationLink " +
                "guestUpdatedAt " +
                "isPresigned " +
                "arrived " +
                "touchlessSignInPresenceRequired " +
                "touchlessSignInAvailableTime " +
                "visitor { " +
                    "email " +
                    "fullName " +
                    "avatarUrl " +
                    "phoneNumber " +
                "} " +
                "inviteLocation: location { " +
                    "address " +
                    "id " +
                    "companyName " +
                    "name " +
                    "latitude " +
                    "longitude " +
                    "logoUrl " +
                    "nearVisitScreeningEnabled " +
                    "timezone " +
                "} " +
                "flow { " +
                    "id " +
                    "name " +
                    "employeeCentric " +
                "} " +
                "privateNotes " +
                "userData { " +
                    "field " +
                    "value " +
                "} " +
                "additionalGuests " +
                "approvalStatus { " +
                    "status " +
                "} " +
                "userDocumentList { " +
                    "documentApprovalStatusForLocation " +
                    "title " +
                    "userDocumentId " +
                    "userDocumentTemplateId " +
                "} " +
            "} " +
            " fragment EntryFragment on Entry { " +
                "id " +
                "employee { " +
                    "id " +
                    "email " +
                    "name " +
                "} " +
                "location { " +
                    "id " +
                    "address " +
                    "name " +
                    "latitude " +
                    "longitude " +
                    "timezone " +
                "} " +
                "passportStamp { " +
                    "large " +
                "} " +
                "photoUrl " +
                "signedInAt " +
                "signedInVia " +
                "signedOutAt " +
                "userData { " +
                    "field " +
                    "value " +
                "} " +
                "visitor { " +
                    "avatarUrl " +
                    "email " +
                    "fullName " +
                    "phoneNumber " +
                "} " +
                "flow { " +
                    "id " +
                    "name " +
                    "agreementPage { " +
                        "enabled " +
                    "} " +
                    "employeeCentric " +
                "} " +
                "isDelivery " +
                "agreementRefused " +
                "nda " +
            "} " +
            " fragment CarrierFragment on Carrier { " +
                "id " +
                "name " +
            "} " +
            " fragment DeliveryAreaFragment on DeliveryArea { " +
                "canAdd " +
                "id " +
                "name " +
                "pendingDeliveriesCount " +
                "status " +
                "requireSignature " +
            "} " +
            " fragment DeliveryFragment on Delivery { " +
                "id " +
                "canEdit " +
                "recipient { " +
                    "id " +
                    "name: formattedName " +
                "} " +
                "carrier { " +
                    "__typename ...CarrierFragment " +
                "} " +
                "imageThumb { " +
                    "uri " +
                "} " +
                "imageFull { " +
                    "uri " +
                "} " +
                "receivedAt " +
                "pickedUpAt " +
                "trackingNumber " +
                "deliveryArea { " +
                    "__typename ...DeliveryAreaFragment " +
                "} " +
                "links { " +
                    "updateImage " +
                "} " +
                "status " +
                "notes " +
            "} " +
            " fragment SelfCertifyFragment on SelfCertify { " +
                "capacityReached " +
                "email " +
                "expectedArrivalTime " +
                "fullName " +
                "locationId " +
                "userData { " +
                    "field " +
                    "value " +
                "} " +
            "} " +
            " fragment WorkplaceVisitFragment on WorkplaceVisitRequest { " +
                "id " +
                "date " +
                "invitee { " +
                    "id " +
                    "name " +
                "} " +
                "inviters { " +
                    "id " +
                    "name " +
                "} " +
                "state " +
                "createdAt " +
                "updatedAt " +
                "location { " +
                    "id " +
                    "name " +
                    "logoUrl " +
                "} " +
            "} " +
            " fragment UserDocumentCardFragment on UserDocumentCard { " +
                "status: approvalStatus " +
                "expirationDate " +
                "title " +
                "userDocumentId " +
                "userDocumentTemplateId " +
            "} " +
            " fragment DeskFragment on Desk { " +
                "id " +
                "name " +
                "neighborhood " +
                "floor { " +
                    "id " +
                    "name " +
                    "building " +
                    "floorPlanUrl " +
                    "floorNumber " +
                "} " +
                "assignedEmployee { " +
                    "__typename ...EmployeeFragment " +
                "} " +
            "} " +
            " fragment ReservationFragment on Reservation { " +
                "id " +
                "desk { " +
                    "__typename ...DeskFragment " +
                "} " +
                "isPartialDay " +
                "endTime " +
                "entryId " +
                "inviteId " +
                "locationId " +
                "startTime " +
                "userEmail " +
                "userId " +
                "checkInTime " +
                "checkOutTime " +
            "}"
    }
}
