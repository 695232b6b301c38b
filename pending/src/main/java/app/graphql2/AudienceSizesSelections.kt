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
        CompiledField.Builder("allEmployeesAtDefaultLocation", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("allEmployeesAtLocation", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("allEmployeesCheckedIn", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("allEmployeesWithReservation", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("self", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
    )

    /**
     * Three non-null visitor counts, selected under visitorAudienceCount.
     */
    val visitorAudienceFields: List<CompiledField> = listOf(
        CompiledField.Builder("allVisitorsCheckedIn", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("allVisitorsSignedOut", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("allVisitorsWithReservation", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
    )

    /**
     * employeeAudienceCount is wrapped in nonNull but visitorAudienceCount is not. A location may
     * therefore come back with no visitor estimate, and readers must handle null there. locationId
     * ties each estimate to its location.
     */
    val audienceCountFields: List<CompiledField> = listOf(
        CompiledField.Builder("locationId", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("employeeAudienceCount", TypeAdapters.nonNull(AnnouncementEmployeeAudienceSizeEstimateType.type)).selections(employeeAudienceFields).build(),
        CompiledField.Builder("visitorAudienceCount", AnnouncementVisitorAudienceSizeEstimate.type).selections(visitorAudienceFields).build(),
    )

    /**
     * Returns one estimate per location as a list of non-null elements, filtered by the single
     * locationId variable.
     */
    val audienceSizesField: List<CompiledField> = listOf(
        CompiledField.Builder("announcementAudienceSizes", CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementLocationAudienceSizeEstimateType.type))).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(audienceCountFields).build()
    )
}
