package app.graphql2

import app.graphql.selections.ContactFormFields
import app.graphql.selections.DeliveryFields
import app.graphql.selections.DocumentApprovalSelections
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.InvitationFields
import app.graphql.selections.ReservationSelections
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.CardUnion
import app.schema.EmployeeRegistrationPartialDay
import app.schema.RegistrationDatePartialDay
import app.schema.Reservation2
import app.schema.ScreeningCardUnion

/**
 * This list, entrySelections and deliverySelections are each nested in cardSelections under the
 * type block of the same name.
 */
val inviteSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Invite",
        listOf("Invite"),
        emptyList(),
        EntryDetailsSelections.entryFields
    )
)
val entrySelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Entry",
        listOf("Entry"),
        emptyList(),
        VisitorFields.visitorFields
    )
)
val deliverySelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Delivery",
        listOf("Delivery"),
        emptyList(),
        DeliveryFields.packageFields
    )
)

/**
 * Invite and Entry both carry "includeVisitors", so one value governs both; Delivery is tied to
 * "includeDeliveries" alone. The cards field feeds its "location" argument from "locationId", the
 * same variable the other two root fields use.
 */
val cardSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Invite",
        listOf("Invite"),
        listOf(
            D.q_2("includeVisitors")
        ),
        inviteSelections
    ),
    D.s_2(
        "Entry",
        listOf("Entry"),
        listOf(
            D.q_2("includeVisitors")
        ),
        entrySelections
    ),
    D.s_2(
        "Delivery",
        listOf("Delivery"),
        listOf(
            D.q_2("includeDeliveries")
        ),
        deliverySelections
    )
)
val selfCertifySelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "SelfCertify",
        listOf("SelfCertify"),
        emptyList(),
        ContactFormFields.values
    )
)

/**
 * Identical to inviteSelections; editing one leaves the other unchanged, so both must be edited if
 * they are to stay the same.
 */
val inviteWithRegistrationSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Invite",
        listOf("Invite"),
        emptyList(),
        EntryDetailsSelections.entryFields
    )
)
val workplaceVisitRequestSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "WorkplaceVisitRequest",
        listOf("WorkplaceVisitRequest"),
        emptyList(),
        InvitationFields.allColumns
    )
)
val userDocumentCardSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "UserDocumentCard",
        listOf("UserDocumentCard"),
        emptyList(),
        DocumentApprovalSelections.documentApprovalFields
    )
)

/**
 * SelfCertify and Invite share "includeRegistration"; WorkplaceVisitRequest and UserDocumentCard
 * each carry their own condition name.
 */
val employeeScreeningCardSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "SelfCertify",
        listOf("SelfCertify"),
        listOf(
            D.q_2("includeRegistration")
        ),
        selfCertifySelections
    ),
    D.s_2(
        "Invite",
        listOf("Invite"),
        listOf(
            D.q_2("includeRegistration")
        ),
        inviteWithRegistrationSelections
    ),
    D.s_2(
        "WorkplaceVisitRequest",
        listOf("WorkplaceVisitRequest"),
        listOf(
            D.q_2("includeWorkplaceInvites")
        ),
        workplaceVisitRequestSelections
    ),
    D.s_2(
        "UserDocumentCard",
        listOf("UserDocumentCard"),
        listOf(
            D.q_2("includeUserDocuments")
        ),
        userDocumentCardSelections
    )
)
/**
 * Same content as reservationSelections in the check-in fields, kept as a separate list under
 * another name.
 */
val registrationReservationSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Reservation",
        listOf("Reservation"),
        emptyList(),
        ReservationSelections.fields
    )
)

val reservationsField = listOf(
    D.r_2(
        "reservations",
        ha.b_2.e(T5.h0_2.a(Reservation2.type)),
        null,
        emptyList(),
        emptyList(),
        registrationReservationSelections
    )
)
/**
 * Nesting runs employeeRegistrationPartialDay, registrationDates, reservations, then the
 * Reservation block. Only employeeRegistrationPartialDay carries a name, "includeScheduling", on
 * the field entry itself rather than on type blocks.
 */
val registrationDatesField = listOf(
    D.r_2(
        "registrationDates",
        ha.b_2.e(T5.h0_2.a(RegistrationDatePartialDay.type)),
        null,
        emptyList(),
        emptyList(),
        reservationsField
    )
)

/**
 * Root selections for the cards, employeeScreeningCards and
 * employeeRegistrationPartialDay fields.
 */
val employeeRegistrationFields = listOf(
    D.r_2(
        "cards",
        ha.b_2.e(T5.h0_2.a(CardUnion.union)),
        null,
        emptyList(),
        listOf(
            D.p_2(
                "limit",
                D.y_2("limit")
            ),
            D.p_2(
                "location",
                D.y_2("locationId")
            )
        ),
        cardSelections
    ),
    D.r_2(
        "employeeScreeningCards",
        ha.b_2.e(T5.h0_2.a(ScreeningCardUnion.union)),
        null,
        emptyList(),
        ha.b_2.i("locationId", D.y_2("locationId")),
        employeeScreeningCardSelections
    ),
    D.r_2(
        "employeeRegistrationPartialDay",
        T5.h0_2.a(EmployeeRegistrationPartialDay.type),
        null,
        listOf(
            D.q_2("includeScheduling")
        ),
        listOf(
            D.p_2(
                "endDate",
                D.y_2("endDate")
            ),
            D.p_2(
                "locationId",
                D.y_2("locationId")
            ),
            D.p_2(
                "startDate",
                D.y_2("startDate")
            )
        ),
        registrationDatesField
    )
)
