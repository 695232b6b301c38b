/*
 * Builds, as Apollo compiled selections, the field tree of a partial-day employee registration
 * query. The root field takes a start date, an end date and a location. Below it, each
 * registration date carries counts, document-approval data, its reservations and a screening card
 * that is either an Invite or a SelfCertify. Each parent list passes a child list to selections(),
 * so a property must be declared after every list it uses; Kotlin initialises object properties in
 * declaration order, and an earlier reference would read null. The file-wide suppression lets the
 * code reach Apollo members that are hidden by default, such as the CompiledField constructor
 * called at the root.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphql2

import app.graphql.selections.ReservationFields2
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
import app.graphql2.ReservationSelections
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// CompiledSelection set for partial day employee registration queries.
object PartialDayRegistrationSelections {
    /**
     * Each reservation selects __typename beside a fragment on Reservation, so the
     * ReservationFields2 columns are read only when the returned type is Reservation.
     */
    val reservationFields = listOf<CompiledSelection>(
        // "reservations.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("Reservation", listOf("Reservation")).selections(ReservationFields2.columns).build(),
    )

    val statusFields = listOf(
        // "approvalStatus.status"
        CompiledField.Builder("status", BuiltinTypes.stringType.notNull()).build(),
    )

    val emailFields = listOf(
        // "visitor.email"
        CompiledField.Builder("email", BuiltinTypes.stringType).build(),
    )

    /**
     * The field that holds this selection is typed with a nullable EmployeeType, so an employee
     * invite may have no delegated booker.
     */
    val employeeFields = listOf<CompiledSelection>(
        // "delegatedBooker.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build(),
    )

    val delegatedBookerFields = listOf(
        // "employeeInvite.id"
        CompiledField.Builder("id", BuiltinTypes.idType.notNull()).build(),
        // "delegatedBooker"
        CompiledField.Builder("delegatedBooker", EmployeeType.type).selections(employeeFields).build(),
    )

    /**
     * Every one of the three entry fields is notNull, but entry itself is nullable in
     * inviteFields, so an invite may have no entry at all.
     */
    val signedInFields = listOf(
        // "entry.id"
        CompiledField.Builder("id", BuiltinTypes.idType.notNull()).build(),
        // "entry.signedInAt"
        CompiledField.Builder("signedInAt", BuiltinTypes.dateTimeType.notNull()).build(),
        // "entry.signedInVia"
        CompiledField.Builder("signedInVia", BuiltinTypes.stringType.notNull()).build(),
    )

    /**
     * Only title and userDocumentTemplateId are required; the status and the userDocumentId may
     * come back null.
     */
    val userDocumentsFields = listOf(
        // "userDocumentList.documentApprovalStatusForLocation"
        CompiledField.Builder("documentApprovalStatusForLocation", BuiltinTypes.stringType).build(),
        // "userDocumentList.title"
        CompiledField.Builder("title", BuiltinTypes.stringType.notNull()).build(),
        // "userDocumentList.userDocumentId"
        CompiledField.Builder("userDocumentId", BuiltinTypes.idType).build(),
        // "userDocumentList.userDocumentTemplateId"
        CompiledField.Builder("userDocumentTemplateId", BuiltinTypes.idType.notNull()).build(),
    )

    val inviteFields = listOf(
        // "approvalStatus"
        CompiledField.Builder("approvalStatus", ApprovalStatus.type).selections(statusFields).build(),
        // "id"
        CompiledField.Builder("id", BuiltinTypes.idType.notNull()).build(),
        // "expectedArrivalTime"
        CompiledField.Builder("expectedArrivalTime", BuiltinTypes.dateTimeType.notNull()).build(),
        // "visitor"
        CompiledField.Builder("visitor", Visitor2.type.notNull()).selections(emailFields).build(),
        // "arrived"
        CompiledField.Builder("arrived", BuiltinTypes.booleanType.notNull()).build(),
        // "isPresigned"
        CompiledField.Builder("isPresigned", BuiltinTypes.booleanType.notNull()).build(),
        // "preregistrationLink"
        CompiledField.Builder("preregistrationLink", BuiltinTypes.stringType).build(),
        // "employeeInvite"
        CompiledField.Builder("employeeInvite", EmployeeInvite.type).selections(delegatedBookerFields).build(),
        // "entry"
        CompiledField.Builder("entry", Entry.type).selections(signedInFields).build(),
        // "userDocumentList", only selected when the includeUserDocuments condition holds
        CompiledField.Builder("userDocumentList", InviteUserDocumentDataType.type.notNull().list()).condition(listOf(CompiledCondition("includeUserDocuments", false))).selections(userDocumentsFields).build(),
    )

    /**
     * screeningCardFields nests this list inside another SelfCertify fragment, so
     * ContactFormFields.values apply only when the card's __typename is SelfCertify.
     */
    val selfCertifyFields = listOf<CompiledSelection>(
        // "__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("SelfCertify", listOf("SelfCertify")).selections(ContactFormFields.values).build(),
    )

    /**
     * screeningCard is a union, so __typename picks the branch. A card typed "Invite" takes
     * inviteFields and skips the SelfCertify branch, "SelfCertify" does the reverse, and any other
     * type gets only __typename.
     */
    val screeningCardFields = listOf<CompiledSelection>(
        // "screeningCard.__typename"
        CompiledField.Builder("__typename", BuiltinTypes.stringType.notNull()).build(),
        CompiledFragment.Builder("Invite", listOf("Invite")).selections(inviteFields).build(),
        CompiledFragment.Builder("SelfCertify", listOf("SelfCertify")).selections(selfCertifyFields).build(),
    )

    /**
     * These are per-date fields. Here reservations is a nullable list of non-null Reservation2
     * values, whereas RegistrationSelections selects one nullable reservation. maxOccupancy is the
     * only count that may be null.
     */
    val reservationsFields = listOf(
        // "id"
        CompiledField.Builder("id", BuiltinTypes.idType.notNull()).build(),
        // "available"
        CompiledField.Builder("available", BuiltinTypes.booleanType.notNull()).build(),
        // "date"
        CompiledField.Builder("date", BuiltinTypes.dateTimeType.notNull()).build(),
        // "maxOccupancy"
        CompiledField.Builder("maxOccupancy", BuiltinTypes.intType).build(),
        // "peopleRegistered"
        CompiledField.Builder("peopleRegistered", BuiltinTypes.intType.notNull()).build(),
        // "hasRequiredDocumentApproval"
        CompiledField.Builder("hasRequiredDocumentApproval", BuiltinTypes.booleanType.notNull()).build(),
        // "requiredDocumentApprovalExpiresAt"
        CompiledField.Builder("requiredDocumentApprovalExpiresAt", BuiltinTypes.dateTimeType).build(),
        // "requiredDocumentMessage"
        CompiledField.Builder("requiredDocumentMessage", BuiltinTypes.stringType).build(),
        // "reservations"
        CompiledField.Builder("reservations", Reservation2.type.notNull().list()).selections(reservationFields).build(),
        // "screeningCard"
        CompiledField.Builder("screeningCard", ScreeningCardUnion.union.notNull()).selections(screeningCardFields).build(),
    )

    val registrationDatesFields = listOf(
        CompiledField.Builder("registrationDates", RegistrationDatePartialDay.type.notNull().list()).selections(reservationsFields).build(),
    )

    /**
     * The root is built with the CompiledField constructor's positional values: no alias (null),
     * no conditions (empty list), then the arguments, then the registration dates. Each argument
     * is bound to an operation variable, so the query must declare endDate, id and startDate.
     */
    val employeeRegistrationFields = listOf(
        // "employeeRegistrationPartialDay"
        CompiledField(
            "employeeRegistrationPartialDay",
            EmployeeRegistrationPartialDay.type.notNull(),
            null,
            emptyList(),
            listOf(
                CompiledArgument.Builder("endDate", CompiledVariable("endDate")).build(),
                // locationId takes its value from the `id` variable
                CompiledArgument.Builder("locationId", CompiledVariable("id")).build(),
                CompiledArgument.Builder("startDate", CompiledVariable("startDate")).build(),
            ),
            registrationDatesFields,
        ),
    )
}
