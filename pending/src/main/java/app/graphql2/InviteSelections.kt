package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.InlineFragment
import app.fetch.RootField
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.util2.singletonList2

// Selection sets for the addInvite mutation.
object InviteSelections {
 /**
  * Only the Invite branch is selected, so a result of another type yields nothing beyond
  * __typename.
  */
 val inviteFragmentSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("Invite",singletonList2("Invite"),EmptyList.INSTANCE,EntryDetailsSelections.entryFields)
 )
 /**
  * Some arguments take differently named variables: employee takes $hostEmployeeId, location takes
  * $locationId, phone takes $phoneNumber. The operation must declare the variable names, not the
  * argument names.
  */
 val addInviteField = singletonList2(
  RootField("addInvite",TypeAdapters.notNull(Invite.type),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("additionalGuests",ArgumentVariable("additionalGuests")),
    Argument("email",ArgumentVariable("email")),
    Argument("employee",ArgumentVariable("hostEmployeeId")),
    Argument("expectedArrivalTime",ArgumentVariable("expectedArrivalTime")),
    Argument("fullName",ArgumentVariable("fullName")),
    Argument("location",ArgumentVariable("locationId")),
    Argument("notifyVisitor",ArgumentVariable("notifyVisitor")),
    Argument("phone",ArgumentVariable("phoneNumber")),
    Argument("privateNotes",ArgumentVariable("privateNotes")),
    Argument("userData",ArgumentVariable("userData"))
  ),inviteFragmentSelections
 ))
}
