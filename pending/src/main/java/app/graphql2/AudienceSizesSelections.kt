package app.graphql2

import app.api.ArgumentVariable
import app.api.RootField
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementEmployeeAudienceSizeEstimateType
import app.schema.AnnouncementLocationAudienceSizeEstimateType
import app.schema.AnnouncementVisitorAudienceSizeEstimate
import app.schema.BuiltinTypes

/**
 * Each list is declared above the list that nests it, because object properties are initialized in
 * declaration order.
 */
object AudienceSizesSelections {
    /**
     * Five non-null integer counts, none taking arguments. "self" is one of these counts, not a
     * nested object.
     */
    val employeeAudienceFields: List<RootField> = listOf(
        RootField(
            fieldName  = "allEmployeesAtDefaultLocation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "allEmployeesAtLocation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "allEmployeesCheckedIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "allEmployeesWithReservation",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val visitorAudienceFields: List<RootField> = listOf(
        RootField(
            fieldName  = "allVisitorsCheckedIn",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "allVisitorsSignedOut",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val audienceCountFields: List<RootField> = listOf(
        RootField(
            fieldName  = "locationId",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "employeeAudienceCount",
            type       = TypeAdapters.nonNull(AnnouncementEmployeeAudienceSizeEstimateType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = employeeAudienceFields,
        ),
        RootField(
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
    val audienceSizesField: List<RootField> = listOf(
        RootField(
            fieldName  = "announcementAudienceSizes",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementLocationAudienceSizeEstimateType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", ArgumentVariable("locationId")),
            selections = audienceCountFields,
        )
    )
}
