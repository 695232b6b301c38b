package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementLocationWarningsType
import app.schema.AnnouncementWarningsEmployeesWithoutPhoneNumbers
import app.schema.AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired
import app.schema.BuiltinTypes
import app.schema.LocationAnnouncementWarningCountsType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for the announcementLocationWarnings query field.
 */
object LocationWarningsSelections {
    /**
     * Same shape as visitorFlowTotals but a separate list, so editing one does not change the
     * other.
     */
    val employeeCheckTotals: List<CompiledField> = listOf(
        CompiledField.Builder("misconfigured", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("total", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
    )

    /**
     * count is not wrapped in nonNull, so a warning may come back without totals.
     */
    val employeeCheckCount: List<CompiledField> = listOf(
        CompiledField.Builder("count", LocationAnnouncementWarningCountsType.type).selections(employeeCheckTotals).build()
    )

    val visitorFlowTotals: List<CompiledField> = listOf(
        CompiledField.Builder("misconfigured", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("total", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
    )

    /**
     * Mirrors employeeCheckCount but nests visitorFlowTotals.
     */
    val visitorFlowCount: List<CompiledField> = listOf(
        CompiledField.Builder("count", LocationAnnouncementWarningCountsType.type).selections(visitorFlowTotals).build()
    )

    /**
     * Neither warning object is wrapped in nonNull. Even though the root is non-null, either
     * warning may be null.
     */
    val warningFields: List<CompiledField> = listOf(
        CompiledField.Builder("employeesWithoutPhoneNumbers", AnnouncementWarningsEmployeesWithoutPhoneNumbers.type).selections(employeeCheckCount).build(),
        CompiledField.Builder("visitorFlowsWithoutPhoneNumberRequired", AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired.type).selections(visitorFlowCount).build(),
    )

    /**
     * The only argument is locationId. The root is non-null, so a null result propagates upward.
     */
    val announcementLocationWarningsField: List<CompiledField> = listOf(
        CompiledField.Builder("announcementLocationWarnings", TypeAdapters.nonNull(AnnouncementLocationWarningsType.type)).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(warningFields).build()
    )
}
