package app.graphql2

import D.p_2
import D.q_2
import D.r_2
import D.s_2
import D.x_2
import D.y_2
import T5.h0_2
import ha.b_2
import app.schema.ApprovalStatus
import app.schema.BuiltinTypes
import app.schema.EmployeeInvite
import app.schema.EmployeeRegistrationPartialDay
import app.schema.EmployeeType
import app.schema.Entry
import app.schema.InviteUserDocumentDataType
import app.schema.RegistrationDatePartialDay
import app.schema.Reservation2
import app.schema.ScreeningCardUnion
import app.schema.Visitor2
import app.graphql.selections.ContactFormFields
import app.graphql.selections.EmployeeFields
import selections.ReservationSelections

// Selection set for partial day employee registration queries.
object PartialDayRegistrationSelections {
    /**
     * Properties of an object initialize top to bottom, so each list here must stay below the
     * lists it embeds. Reservation fields come from ReservationSelections.selections, which
     * RegistrationSelections also uses, so a change there reaches both queries.
     */
    val reservationFields = listOf<x_2>(
        // "reservations.__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "Reservation",
            listOf("Reservation"),
            emptyList(),
            ReservationSelections.selections,
        ),
    )

    val statusFields = listOf(
        // "approvalStatus.status"
        r_2(
            "status",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    val emailFields = listOf(
        // "visitor.email"
        r_2(
            "email",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * __typename is paired with the Employee entry so the concrete type of delegatedBooker can be
     * checked before its EmployeeFields are read.
     */
    val employeeFields = listOf<x_2>(
        // "delegatedBooker.__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "Employee",
            listOf("Employee"),
            emptyList(),
            EmployeeFields.employeeFields,
        ),
    )

    /**
     * Embedded in inviteFields under employeeInvite. It selects the invite id and the delegated
     * booker.
     */
    val delegatedBookerFields = listOf(
        // "employeeInvite.id"
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "delegatedBooker"
        r_2(
            "delegatedBooker",
            EmployeeType.type,
            null,
            emptyList(),
            emptyList(),
            employeeFields,
        ),
    )

    val signedInFields = listOf(
        // "entry.id"
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "entry.signedInAt"
        r_2(
            "signedInAt",
            h0_2.a(BuiltinTypes.dateTimeType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "entry.signedInVia"
        r_2(
            "signedInVia",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * These fields are only present when the includeUserDocuments condition on userDocumentList
     * holds.
     */
    val userDocumentsFields = listOf(
        // "userDocumentList.documentApprovalStatusForLocation"
        r_2(
            "documentApprovalStatusForLocation",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.title"
        r_2(
            "title",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.userDocumentId"
        r_2(
            "userDocumentId",
            BuiltinTypes.idType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.userDocumentTemplateId"
        r_2(
            "userDocumentTemplateId",
            h0_2.a(BuiltinTypes.idType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    /**
     * These are the fields of the Invite branch of screeningCard. userDocumentList is conditional,
     * so code reading a response must handle it being absent.
     */
    val inviteFields = listOf(
        // "approvalStatus"
        r_2(
            "approvalStatus",
            ApprovalStatus.type,
            null,
            emptyList(),
            emptyList(),
            statusFields,
        ),
        // "id"
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "expectedArrivalTime"
        r_2(
            "expectedArrivalTime",
            h0_2.a(BuiltinTypes.dateTimeType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "visitor"
        r_2(
            "visitor",
            h0_2.a(Visitor2.type),
            null,
            emptyList(),
            emptyList(),
            emptyFields(),
        ),
        // "arrived"
        r_2(
            "arrived",
            h0_2.a(BuiltinTypes.booleanType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "isPresigned"
        r_2(
            "isPresigned",
            h0_2.a(BuiltinTypes.booleanType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "preregistrationLink"
        r_2(
            "preregistrationLink",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "employeeInvite"
        r_2(
            "employeeInvite",
            EmployeeInvite.type,
            null,
            emptyList(),
            emptyList(),
            delegatedBookerFields,
        ),
        // "entry"
        r_2(
            "entry",
            Entry.type,
            null,
            emptyList(),
            emptyList(),
            signedInFields,
        ),
        // "userDocumentList", only selected when the includeUserDocuments condition holds
        r_2(
            "userDocumentList",
            b_2.e(h0_2.a(InviteUserDocumentDataType.type)),
            null,
            listOf(q_2("includeUserDocuments")),
            emptyList(),
            userDocumentsFields,
        ),
    )

    /**
     * The SelfCertify fields come from ContactFormFields.values, so editing that list also changes
     * this query.
     */
    val selfCertifyFields = listOf<x_2>(
        // "__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "SelfCertify",
            listOf("SelfCertify"),
            emptyList(),
            ContactFormFields.values,
        ),
    )

    /**
     * screeningCard is a ScreeningCardUnion. A response is matched to the Invite or SelfCertify
     * branch by its __typename, and a member carries only the fields its own branch selects.
     */
    val screeningCardFields = listOf<x_2>(
        // "screeningCard.__typename"
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        s_2(
            "Invite",
            listOf("Invite"),
            emptyList(),
            inviteFields,
        ),
        s_2(
            "SelfCertify",
            listOf("SelfCertify"),
            emptyList(),
            selfCertifyFields,
        ),
    )

    /**
     * These fields are read once per registration date. This set selects "reservations" where
     * RegistrationSelections selects a single "reservation". The two objects are otherwise near
     * copies, so a shared field change must be made in both.
     */
    val reservationsFields = listOf(
        // "id"
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "available"
        r_2(
            "available",
            h0_2.a(BuiltinTypes.booleanType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "date"
        r_2(
            "date",
            h0_2.a(BuiltinTypes.dateTimeType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "maxOccupancy"
        r_2(
            "maxOccupancy",
            BuiltinTypes.intType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "peopleRegistered"
        r_2(
            "peopleRegistered",
            h0_2.a(BuiltinTypes.intType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "hasRequiredDocumentApproval"
        r_2(
            "hasRequiredDocumentApproval",
            h0_2.a(BuiltinTypes.booleanType),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "requiredDocumentApprovalExpiresAt"
        r_2(
            "requiredDocumentApprovalExpiresAt",
            BuiltinTypes.dateTimeType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "requiredDocumentMessage"
        r_2(
            "requiredDocumentMessage",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "reservations"
        r_2(
            "reservations",
            b_2.e(h0_2.a(Reservation2.type)),
            null,
            emptyList(),
            emptyList(),
            reservationFields,
        ),
        // "screeningCard"
        r_2(
            "screeningCard",
            h0_2.a(ScreeningCardUnion.type),
            null,
            emptyList(),
            emptyList(),
            screeningCardFields,
        ),
    )

    /**
     * Every field added to reservationsFields is fetched for each date returned for the requested
     * range.
     */
    val registrationDatesFields = listOf(
        r_2(
            "registrationDates",
            b_2.e(h0_2.a(RegistrationDatePartialDay.type)),
            null,
            emptyList(),
            emptyList(),
            reservationsFields,
        ),
    )

    /**
     * This is the root of the partial day query. The operation must declare endDate, startDate and
     * id, or these arguments have nothing to read.
     */
    val employeeRegistrationFields = listOf(
        // "employeeRegistrationPartialDay"
        r_2(
            "employeeRegistrationPartialDay",
            h0_2.a(EmployeeRegistrationPartialDay.type),
            null,
            emptyList(),
            listOf(
                p_2("endDate", y_2("endDate")),
                // locationId takes its value from the `id` variable
                p_2("locationId", y_2("id")),
                p_2("startDate", y_2("startDate")),
            ),
            registrationDatesFields,
        ),
    )
}
