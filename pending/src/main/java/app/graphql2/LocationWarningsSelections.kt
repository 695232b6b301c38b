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
        CompiledField(
            fieldName  = "misconfigured",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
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
    val employeeCheckCount: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "count",
            type       = LocationAnnouncementWarningCountsType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCheckTotals,
        )
    )

    val visitorFlowTotals: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "misconfigured",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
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
    val visitorFlowCount: List<CompiledField> = listOf(
        CompiledField(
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
    val warningFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "employeesWithoutPhoneNumbers",
            type       = AnnouncementWarningsEmployeesWithoutPhoneNumbers.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeCheckCount,
        ),
        CompiledField(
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
    val announcementLocationWarningsField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "announcementLocationWarnings",
            type       = TypeAdapters.nonNull(AnnouncementLocationWarningsType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId")),
            selections = warningFields,
        )
    )
}
