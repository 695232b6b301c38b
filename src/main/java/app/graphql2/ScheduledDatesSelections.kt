/*
 * Describes the scheduledDatesForEmployee query response, a list of ScheduledResources, as Apollo
 * compiled selections built once when the object is first used. Each list element selects a date,
 * a location with id and name, and deskReservations. Each reservation is read as __typename beside
 * a Reservation fragment with ReservationFields2.columns. locationSelections and
 * reservationSelections are assigned before scheduleSelections, which nests them, and
 * scheduleSelections is assigned before the root field.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.ReservationFields2
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.Reservation2
import app.schema.ScheduledResources
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for scheduledDatesForEmployee.
 */
object ScheduledDatesSelections {
    /**
     * Location leaves: id, then name, both with no arguments.
     */
    @JvmField
    val locationSelections: List<CompiledSelection>

    /**
     * __typename, then the Reservation fragment, which applies only when the typename is
     * Reservation.
     */
    @JvmField
    val reservationSelections: List<CompiledSelection>

    /**
     * Per-element fields in the order date, location, deskReservations; only date is a leaf.
     */
    @JvmField
    val scheduleSelections: List<CompiledSelection>

    @JvmField
    val scheduledDatesForEmployeeFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val idType = TypeAdapters.nonNull(BuiltinTypes.idScalar)
        val idField = CompiledField.Builder("id", idType).condition(none).arguments(none).selections(none).build()
        val nameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val nameField = CompiledField.Builder("name", nameType).condition(none).arguments(none).selections(none).build()
        locationSelections = ListUtils.toList(arrayOf(idField, nameField))
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("Reservation")
        val reservationFields = ReservationFields2.columns
        reservationSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
            CompiledFragment.Builder("Reservation", possibleTypes).condition(none).selections(reservationFields).build()
            ))
        val dateType = TypeAdapters.nonNull(BuiltinTypes.date)
        val dateField = CompiledField.Builder("date", dateType).condition(none).arguments(none).selections(none).build()
        val locationType = TypeAdapters.nonNull(LocationType2.type)
        val locationField = CompiledField.Builder("location", locationType).condition(none).arguments(none).selections(locationSelections).build()
        // deskReservations is a CollectionFormatter.nonNullList over nonNull Reservation2, so
        // reservationSelections is applied to every reservation in the list.
        val reservationListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(Reservation2.type))
        val deskReservationsField = CompiledField.Builder("deskReservations", reservationListType).condition(none).arguments(none).selections(reservationSelections).build()
        scheduleSelections = ListUtils.toList(arrayOf(dateField, locationField, deskReservationsField))
        val resourcesType = ScheduledResources.type
        // The root returns a list rather than a single object, so scheduleSelections applies to
        // each ScheduledResources element.
        val resultType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(resourcesType))
        // Argument employeeId reads $id, so the operation must declare id, not employeeId.
        val arguments = CollectionFormatter.argumentList("employeeId", CompiledVariable("id"))
        scheduledDatesForEmployeeFields = singletonList2(CompiledField.Builder("scheduledDatesForEmployee", resultType).condition(none).arguments(arguments).selections(scheduleSelections).build())
    }
}
