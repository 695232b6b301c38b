/*
 * Declares the selection for bulkCreateInviteReservationPartialDay(invites: $invites), which
 * returns a BulkRegistrationPDResponse. The response is read as two lists side by side:
 * registrationDates, where each item gives RegistrationDatePartialDayFields.fields, and errors,
 * where each item gives ErrorDetailFields.metaColumns. Both item selections follow the same
 * __typename-plus-fragment shape. They are built first because bulkInviteResultSelections nests
 * them.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.ErrorDetailFields
import app.graphql.selections.RegistrationDatePartialDayFields
import app.schema.BuiltinTypes
import app.schema.BulkRegistrationPDResponse
import app.schema.EnvoyError
import app.schema.RegistrationDatePartialDay
import app.typeutil.argumentListOf
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.Mutation

object BulkInviteSelections {
    /**
     * Sub-selection for each registrationDates item, with a fragment whose only possible type is
     * RegistrationDatePartialDay.
     */
    val registrationDateFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val registrationDateFragmentEntries = 
            CompiledFragment.Builder("RegistrationDatePartialDay", singletonList2("RegistrationDatePartialDay")).selections(RegistrationDatePartialDayFields.fields).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  registrationDateFragmentEntries)
    }

    /**
     * Sub-selection for each errors item: a fragment on EnvoyError selecting
     * ErrorDetailFields.metaColumns.
     */
    val envoyErrorFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val envoyErrorFragmentEntries = 
            CompiledFragment.Builder("EnvoyError", singletonList2("EnvoyError")).selections(ErrorDetailFields.metaColumns).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  envoyErrorFragmentEntries)
    }

    /**
     * Both lists are requested in one response, and neither field here carries a condition.
     */
    val bulkInviteResultSelections = listOf(
        CompiledField.Builder("registrationDates", RegistrationDatePartialDay.type.toFieldType().toListType()).selections(registrationDateFragmentSelections).build(),
        CompiledField.Builder("errors", CompiledListType(EnvoyError.type.toFieldType())).selections(envoyErrorFragmentSelections).build(),
    )

    /**
     * argumentListOf binds the invites argument to the variable of the same name, so the variables
     * map needs an invites entry.
     */
    val bulkCreateInviteSelections = 
        singletonList2(CompiledField.Builder("bulkCreateInviteReservationPartialDay", BulkRegistrationPDResponse.type.toFieldType()).arguments(argumentListOf("invites", CompiledVariable("invites"))).selections(bulkInviteResultSelections).build())
}
