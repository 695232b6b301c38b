package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.ErrorDetailFields
import app.graphql.selections.RegistrationDateSelections
import app.schema.BuiltinTypes
import app.schema.BulkRegistrationPDResponse
import app.schema.EnvoyError
import app.schema.RegistrationDatePartialDay
import app.typeutil.argumentListOf
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.ListType
import graphql.RootField

/**
 * Mutation bulkCreateInviteReservationPartialDay(invites: $invites) { registrationDates { ... }
 * errors { ... } }. The whole batch travels in the one $invites variable.
 */
object BulkInviteSelections {
    val registrationDateFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val registrationDateFragmentEntries = 
            InlineFragment("RegistrationDatePartialDay", singletonList2("RegistrationDatePartialDay"), emptyList(), RegistrationDateSelections.registrationDateFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  registrationDateFragmentEntries)
    }

    /**
     * Only the EnvoyError type receives ErrorDetailFields.metaColumns. Any other type in errors
     * returns just __typename.
     */
    val envoyErrorFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val envoyErrorFragmentEntries = 
            InlineFragment("EnvoyError", singletonList2("EnvoyError"), emptyList(), ErrorDetailFields.metaColumns) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  envoyErrorFragmentEntries)
    }

    /**
     * Both lists sit in the same response object. Each list pairs __typename with a single
     * type-conditioned fragment.
     */
    val bulkInviteResultSelections = listOf(
        RootField("registrationDates", RegistrationDatePartialDay.type.toFieldType().toListType(),
            null, emptyList(), emptyList(), registrationDateFragmentSelections),
        RootField("errors", ListType(EnvoyError.type.toFieldType()),
            null, emptyList(), emptyList(), envoyErrorFragmentSelections),
    )

    val bulkCreateInviteSelections = 
        singletonList2(RootField("bulkCreateInviteReservationPartialDay", BulkRegistrationPDResponse.type.toFieldType(), null, emptyList(), argumentListOf("invites", ArgumentVariable("invites")), bulkInviteResultSelections))
}
