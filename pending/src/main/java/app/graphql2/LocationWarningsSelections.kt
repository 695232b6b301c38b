package app.graphql2

import app.api.ArgumentVariable
import app.api.RootField
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementLocationWarningsType
import app.schema.AnnouncementWarningsEmployeesWithoutPhoneNumbers
import app.schema.AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired
import app.schema.BuiltinTypes
import app.schema.LocationAnnouncementWarningCountsType

/**
 * Selections for the announcementLocationWarnings query field.
 */
object LocationWarningsSelections {
    /**
     * Same shape as visitorFlowTotals but a separate list, so editing one does not change the
     * other.
     */
    val employeeCheckTotals: List<RootField> = listOf(
        RootField(
            fieldName  = "misconfigured",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "total",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * count is not wrapped in nonNull, so a warning may come back without totals.
     */
    val employeeCheckCount: List<RootField> = listOf(
        RootField(
            fieldName  = "count",
            type       = LocationAnnouncementWarningCountsType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCheckTotals,
        )
    )

    val visitorFlowTotals: List<RootField> = listOf(
        RootField(
            fieldName  = "misconfigured",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "total",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * Mirrors employeeCheckCount but nests visitorFlowTotals.
     */
    val visitorFlowCount: List<RootField> = listOf(
        RootField(
            fieldName  = "count",
            type       = LocationAnnouncementWarningCountsType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = visitorFlowTotals,
        )
    )

    /**
     * Neither warning object is wrapped in nonNull. Even though the root is non-null, either
     * warning may be null.
     */
    val warningFields: List<RootField> = listOf(
        RootField(
            fieldName  = "employeesWithoutPhoneNumbers",
            type       = AnnouncementWarningsEmployeesWithoutPhoneNumbers.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCheckCount,
        ),
        RootField(
            fieldName  = "visitorFlowsWithoutPhoneNumberRequired",
            type       = AnnouncementWarningsVisitorFlowsWithoutPhoneNumberRequired.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = visitorFlowCount,
        ),
    )

    /**
     * The only argument is locationId. The root is non-null, so a null result propagates upward.
     */
    val announcementLocationWarningsField: List<RootField> = listOf(
        RootField(
            fieldName  = "announcementLocationWarnings",
            type       = TypeAdapters.nonNull(AnnouncementLocationWarningsType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", ArgumentVariable("locationId")),
            selections = warningFields,
        )
    )
}
