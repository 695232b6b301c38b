package app.graphql2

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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Selection set for partial day employee registration queries.
object PartialDayRegistrationSelections {
    /**
     * Properties of an object initialize top to bottom, so each list here must stay below the
     * lists it embeds. Reservation fields come from ReservationSelections.selections, which
     * RegistrationSelections also uses, so a change there reaches both queries.
     */
    val reservationFields = listOf<CompiledSelection>(
        // "reservations.__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
            "Reservation",
            listOf("Reservation"),
            emptyList(),
            ReservationSelections.selections,
        ),
    )

    val statusFields = listOf(
        // "approvalStatus.status"
        CompiledField(
            "status",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
    )

    val emailFields = listOf(
        // "visitor.email"
        CompiledField(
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
    val employeeFields = listOf<CompiledSelection>(
        // "delegatedBooker.__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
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
        CompiledField(
            "id",
            BuiltinTypes.idType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "delegatedBooker"
        CompiledField(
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
        CompiledField(
            "id",
            BuiltinTypes.idType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "entry.signedInAt"
        CompiledField(
            "signedInAt",
            BuiltinTypes.dateTimeType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "entry.signedInVia"
        CompiledField(
            "signedInVia",
            BuiltinTypes.stringType.notNull(),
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
        CompiledField(
            "documentApprovalStatusForLocation",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.title"
        CompiledField(
            "title",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.userDocumentId"
        CompiledField(
            "userDocumentId",
            BuiltinTypes.idType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "userDocumentList.userDocumentTemplateId"
        CompiledField(
            "userDocumentTemplateId",
            BuiltinTypes.idType.notNull(),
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
        CompiledField(
            "approvalStatus",
            ApprovalStatus.type,
            null,
            emptyList(),
            emptyList(),
            statusFields,
        ),
        // "id"
        CompiledField(
            "id",
            BuiltinTypes.idType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "expectedArrivalTime"
        CompiledField(
            "expectedArrivalTime",
            BuiltinTypes.dateTimeType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "visitor"
        CompiledField(
            "visitor",
            Visitor2.type.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyFields(),
        ),
        // "arrived"
        CompiledField(
            "arrived",
            BuiltinTypes.booleanType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "isPresigned"
        CompiledField(
            "isPresigned",
            BuiltinTypes.booleanType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "preregistrationLink"
        CompiledField(
            "preregistrationLink",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "employeeInvite"
        CompiledField(
            "employeeInvite",
            EmployeeInvite.type,
            null,
            emptyList(),
            emptyList(),
            delegatedBookerFields,
        ),
        // "entry"
        CompiledField(
            "entry",
            Entry.type,
            null,
            emptyList(),
            emptyList(),
            signedInFields,
        ),
        // "userDocumentList", only selected when the includeUserDocuments condition holds
        CompiledField(
            "userDocumentList",
            InviteUserDocumentDataType.type.notNull().list(),
            null,
            listOf(CompiledCondition("includeUserDocuments")),
            emptyList(),
            userDocumentsFields,
        ),
    )

    /**
     * The SelfCertify fields come from ContactFormFields.values, so editing that list also changes
     * this query.
     */
    val selfCertifyFields = listOf<CompiledSelection>(
        // "__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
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
    val screeningCardFields = listOf<CompiledSelection>(
        // "screeningCard.__typename"
        CompiledField(
            "__typename",
            BuiltinTypes.stringType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        CompiledFragment(
            "Invite",
            listOf("Invite"),
            emptyList(),
            inviteFields,
        ),
        CompiledFragment(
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
        CompiledField(
            "id",
            BuiltinTypes.idType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "available"
        CompiledField(
            "available",
            BuiltinTypes.booleanType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "date"
        CompiledField(
            "date",
            BuiltinTypes.dateTimeType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "maxOccupancy"
        CompiledField(
            "maxOccupancy",
            BuiltinTypes.intType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "peopleRegistered"
        CompiledField(
            "peopleRegistered",
            BuiltinTypes.intType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "hasRequiredDocumentApproval"
        CompiledField(
            "hasRequiredDocumentApproval",
            BuiltinTypes.booleanType.notNull(),
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "requiredDocumentApprovalExpiresAt"
        CompiledField(
            "requiredDocumentApprovalExpiresAt",
            BuiltinTypes.dateTimeType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "requiredDocumentMessage"
        CompiledField(
            "requiredDocumentMessage",
            BuiltinTypes.stringType,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        // "reservations"
        CompiledField(
            "reservations",
            Reservation2.type.notNull().list(),
            null,
            emptyList(),
            emptyList(),
            reservationFields,
        ),
        // "screeningCard"
        CompiledField(
            "screeningCard",
            ScreeningCardUnion.type.notNull(),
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
        CompiledField(
            "registrationDates",
            RegistrationDatePartialDay.type.notNull().list(),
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
        CompiledField(
            "employeeRegistrationPartialDay",
            EmployeeRegistrationPartialDay.type.notNull(),
            null,
            emptyList(),
            listOf(
                CompiledArgument("endDate", CompiledVariable("endDate")),
                // locationId takes its value from the `id` variable
                CompiledArgument("locationId", CompiledVariable("id")),
                CompiledArgument("startDate", CompiledVariable("startDate")),
            ),
            registrationDatesFields,
        ),
    )
}
