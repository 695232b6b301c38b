package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.ReservationFields
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.Reservation2
import app.schema.ScheduledResources
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for scheduledDatesForEmployee.
 */
object ScheduledDatesSelections {
    @JvmField
    val locationSelections: List<Selection>

    @JvmField
    val reservationSelections: List<Selection>

    @JvmField
    val scheduleSelections: List<Selection>

    @JvmField
    val scheduledDatesForEmployeeFields: List<Selection>

    init {
        val none = EmptyList
        val idType = TypeAdapters.nonNull(BuiltinTypes.idScalar)
        val idField = RootField("id", idType, null, none, none, none)
        val nameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val nameField = RootField("name", nameType, null, none, none, none)
        // Location selects only id and name directly, with no __typename or fragment, unlike the
        // reservation selections below.
        locationSelections = ListUtils.toList(arrayOf(idField, nameField))
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("Reservation")
        val reservationFields = ReservationFields.fields
        reservationSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
            InlineFragment("Reservation", possibleTypes, none, reservationFields)
            ))
        // Each schedule entry has a non-null date, a non-null location and a non-null list of
        // non-null desk reservations. An entry without reservations therefore carries an empty
        // list, not null.
        val dateType = TypeAdapters.nonNull(BuiltinTypes.date)
        val dateField = RootField("date", dateType, null, none, none, none)
        val locationType = TypeAdapters.nonNull(LocationType2.type)
        val locationField = RootField("location", locationType, null, none, none, locationSelections)
        val reservationListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(Reservation2.type))
        val deskReservationsField = RootField("deskReservations", reservationListType, null, none, none, reservationSelections)
        scheduleSelections = ListUtils.toList(arrayOf(dateField, locationField, deskReservationsField))
        val resourcesType = ScheduledResources.type
        // The query returns a non-null list of non-null ScheduledResources, so having no scheduled
        // dates yields an empty list.
        val resultType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(resourcesType))
        // The argument employeeId reads the variable $id.
        val arguments = CollectionFormatter.argumentList("employeeId", ArgumentVariable("id"))
        scheduledDatesForEmployeeFields = singletonList2(RootField("scheduledDatesForEmployee", resultType, null, none, arguments, scheduleSelections))
    }
}
