package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.InlineFragment
import app.fetch.RootField
import app.graphql.selections.ReservationFields
import app.schema.BuiltinTypes
import app.schema.EmployeeDesks
import app.schema.Reservation2
import app.types.CollectionFormatter
import app.util2.singletonList2

// Selection sets for the employeeDesks query.
object ReservationSelections {
 /**
  * __typename lets each list item be matched against the Reservation fragment before
  * ReservationFields are read from it.
  */
 val reservationSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("Reservation",singletonList2("Reservation"),EmptyList.INSTANCE,ReservationFields.fields)
 )
 /**
  * The list is not wrapped in notNull, so it may be null, but each Reservation in it may not.
  */
 val reservationsField = singletonList2(
  RootField("reservations",CollectionFormatter.list(TypeAdapters.notNull(Reservation2.type)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,reservationSelections
 ))
 /**
  * The argument names match their variable names here, so the operation must declare employeeId,
  * endTime, locationId and startTime.
  */
 val employeeDesksField = singletonList2(
  RootField("employeeDesks",TypeAdapters.notNull(EmployeeDesks.type),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("employeeId",ArgumentVariable("employeeId")),
    Argument("endTime",ArgumentVariable("endTime")),
    Argument("locationId",ArgumentVariable("locationId")),
    Argument("startTime",ArgumentVariable("startTime"))
  ),reservationsField
 ))
}
