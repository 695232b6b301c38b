/*
 * Builds the compiled selections for three root fields read together: cards,
 * employeeScreeningCards and employeeRegistrationPartialDay. The two card lists are unions, and
 * each member type gets its own fragment guarded by a condition on a Boolean variable. This lets
 * one operation drop visitors, deliveries, registrations, workplace invites, user documents or
 * scheduling at run time. Each fragment wraps a second __typename-plus-fragment list around a
 * shared field list. The scheduling branch runs from the partial-day registration to its dates and
 * then to their reservations.
 */
package app.graphql2

import app.graphql.selections.ContactFormFields
import app.graphql.selections.DeliveryFields
import app.graphql.selections.DocumentApprovalSelections
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.InvitationFields
import app.graphql2.ReservationSelections
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.CardUnion
import app.schema.EmployeeRegistrationPartialDay
import app.schema.RegistrationDatePartialDay
import app.schema.Reservation2
import app.schema.ScreeningCardUnion
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Invite cards in the cards list read EntryDetailsSelections.entryFields through this inner Invite
 * fragment.
 */
val inviteSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Invite", listOf("Invite")).selections(EntryDetailsSelections.entryFields).build()
)
/**
 * Entry cards read VisitorFields.visitorFields through an inner Entry fragment.
 */
val entrySelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Entry", listOf("Entry")).selections(VisitorFields.visitorFields).build()
)
/**
 * Delivery cards read DeliveryFields.packageFields through an inner Delivery fragment.
 */
val deliverySelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Delivery", listOf("Delivery")).selections(DeliveryFields.packageFields).build()
)

/**
 * Each CompiledCondition(name, false) keeps its fragment only when the named variable is true. For
 * example, with includeVisitors false and includeDeliveries true, Invite and Entry cards come back
 * with just __typename while Delivery cards are read in full.
 */
val cardSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Invite", listOf("Invite")).condition(listOf(
            CompiledCondition("includeVisitors", false)
        )).selections(inviteSelections).build(),
    CompiledFragment.Builder("Entry", listOf("Entry")).condition(listOf(
            CompiledCondition("includeVisitors", false)
        )).selections(entrySelections).build(),
    CompiledFragment.Builder("Delivery", listOf("Delivery")).condition(listOf(
            CompiledCondition("includeDeliveries", false)
        )).selections(deliverySelections).build()
)
/**
 * SelfCertify screening cards read ContactFormFields.values.
 */
val selfCertifySelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("SelfCertify", listOf("SelfCertify")).selections(ContactFormFields.values).build()
)

/**
 * Holds the same selections as inviteSelections, as a separate list used under
 * employeeScreeningCards.
 */
val inviteWithRegistrationSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Invite", listOf("Invite")).selections(EntryDetailsSelections.entryFields).build()
)
/**
 * Workplace visit requests read InvitationFields.allColumns.
 */
val workplaceVisitRequestSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("WorkplaceVisitRequest", listOf("WorkplaceVisitRequest")).selections(InvitationFields.allColumns).build()
)
/**
 * User document cards read DocumentApprovalSelections.documentApprovalFields.
 */
val userDocumentCardSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("UserDocumentCard", listOf("UserDocumentCard")).selections(DocumentApprovalSelections.documentApprovalFields).build()
)

/**
 * SelfCertify and Invite both depend on includeRegistration, so one variable switches both.
 * Workplace requests and user documents each have their own variable. A card of any other union
 * type still returns its __typename.
 */
val employeeScreeningCardSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("SelfCertify", listOf("SelfCertify")).condition(listOf(
            CompiledCondition("includeRegistration", false)
        )).selections(selfCertifySelections).build(),
    CompiledFragment.Builder("Invite", listOf("Invite")).condition(listOf(
            CompiledCondition("includeRegistration", false)
        )).selections(inviteWithRegistrationSelections).build(),
    CompiledFragment.Builder("WorkplaceVisitRequest", listOf("WorkplaceVisitRequest")).condition(listOf(
            CompiledCondition("includeWorkplaceInvites", false)
        )).selections(workplaceVisitRequestSelections).build(),
    CompiledFragment.Builder("UserDocumentCard", listOf("UserDocumentCard")).condition(listOf(
            CompiledCondition("includeUserDocuments", false)
        )).selections(userDocumentCardSelections).build()
)
/**
 * Reservations read ReservationSelections.fields behind a Reservation fragment.
 */
val registrationReservationSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Reservation", listOf("Reservation")).selections(ReservationSelections.fields).build()
)

/**
 * reservations takes no arguments; its items are non-null, but the list itself may be null.
 */
val reservationsField = listOf(
    CompiledField.Builder("reservations", Reservation2.type.notNull().list()).selections(registrationReservationSelections).build()
)
/**
 * registrationDates selects nothing but its reservations.
 */
val registrationDatesField = listOf(
    CompiledField.Builder("registrationDates", RegistrationDatePartialDay.type.notNull().list()).selections(reservationsField).build()
)

/**
 * Root selections for the cards, employeeScreeningCards and
 * employeeRegistrationPartialDay fields.
 */
val employeeRegistrationFields = listOf(
    CompiledField.Builder("cards", CardUnion.union.notNull().list()).arguments(listOf(
            CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
            CompiledArgument.Builder("location", CompiledVariable("locationId")).build()
        )).selections(cardSelections).build(),
    CompiledField.Builder("employeeScreeningCards", ScreeningCardUnion.union.notNull().list()).arguments(listOf(CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build())).selections(employeeScreeningCardSelections).build(),
    CompiledField.Builder("employeeRegistrationPartialDay", EmployeeRegistrationPartialDay.type.notNull()).condition(listOf(
            CompiledCondition("includeScheduling", false)
        )).arguments(listOf(
            CompiledArgument.Builder("endDate", CompiledVariable("endDate")).build(),
            CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
            CompiledArgument.Builder("startDate", CompiledVariable("startDate")).build()
        )).selections(registrationDatesField).build()
)

/** The root selections OfficeQuery reads (cards, employeeScreeningCards, employeeRegistrationPartialDay). */
object EmployeeScreeningFields {
    // Returns the same list as employeeRegistrationFields. All three fields take their location
    // from the locationId variable, though cards names that argument location. cards is also
    // bounded by limit, and the partial-day field by startDate and endDate.
    val root get() = employeeRegistrationFields
}
