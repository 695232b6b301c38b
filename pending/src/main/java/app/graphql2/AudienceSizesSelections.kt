package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementEmployeeAudienceSizeEstimateType
import app.schema.AnnouncementLocationAudienceSizeEstimateType
import app.schema.AnnouncementVisitorAudienceSizeEstimate
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Each list is declared above the list that nests it, because object properties are initialized in
 * declaration order.
 */
object AudienceSizesSelections {
    /**
     * Five non-null integer counts, none taking arguments. "self" is one of these counts, not a
     * nested object.
     */
    val employeeAudienceFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "allEmployeesAtDefaultLocation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "allEmployeesAtLocation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "allEmployeesCheckedIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "allEmployeesWithReservation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "self",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * Three non-null visitor counts, selected under visitorAudienceCount.
     */
    val visitorAudienceFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "allVisitorsCheckedIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "allVisitorsSignedOut",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "allVisitorsWithReservation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * employeeAudienceCount is wrapped in nonNull but visitorAudienceCount is not. A location may
     * therefore come back with no visitor estimate, and readers must handle null there. locationId
     * ties each estimate to its location.
     */
    val audienceCountFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "locationId",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "employeeAudienceCount",
            type       = TypeAdapters.nonNull(AnnouncementEmployeeAudienceSizeEstimateType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeAudienceFields,
        ),
        CompiledField(
            fieldName  = "visitorAudienceCount",
            type       = AnnouncementVisitorAudienceSizeEstimate.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = visitorAudienceFields,
        ),
    )

    /**
     * Returns one estimate per location as a list of non-null elements, filtered by the single
     * locationId variable.
     */
    val audienceSizesField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "announcementAudienceSizes",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementLocationAudienceSizeEstimateType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId")),
            selections = audienceCountFields,
        )
    )
}
