/*
 * Describes the addInvite mutation as an Apollo compiled selection tree: addInviteField maps ten
 * mutation arguments onto operation variables and selects inviteFragmentSelections for the
 * returned Invite. Kotlin initialises object properties in declaration order, so
 * inviteFragmentSelections must stay above addInviteField, or the field would be built from a list
 * that is still null.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the addInvite mutation.
object InviteSelections {
 val inviteFragmentSelections = listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("Invite", singletonList2("Invite")).selections(EntryDetailsSelections.entryFields).build()
 )
 /**
  * Three arguments read differently named variables: employee takes $hostEmployeeId, location
  * takes $locationId and phone takes $phoneNumber. The other seven share the argument's name, so
  * renaming a variable in the operation means editing it here too.
  */
 val addInviteField = singletonList2(
  CompiledField.Builder("addInvite", TypeAdapters.notNull(Invite.type)).arguments(listOf(
    CompiledArgument.Builder("additionalGuests", CompiledVariable("additionalGuests")).build(),
    CompiledArgument.Builder("email", CompiledVariable("email")).build(),
    CompiledArgument.Builder("employee", CompiledVariable("hostEmployeeId")).build(),
    CompiledArgument.Builder("expectedArrivalTime", CompiledVariable("expectedArrivalTime")).build(),
    CompiledArgument.Builder("fullName", CompiledVariable("fullName")).build(),
    CompiledArgument.Builder("location", CompiledVariable("locationId")).build(),
    CompiledArgument.Builder("notifyVisitor", CompiledVariable("notifyVisitor")).build(),
    CompiledArgument.Builder("phone", CompiledVariable("phoneNumber")).build(),
    CompiledArgument.Builder("privateNotes", CompiledVariable("privateNotes")).build(),
    CompiledArgument.Builder("userData", CompiledVariable("userData")).build()
  )).selections(inviteFragmentSelections).build())
}
