/*
 * Describes, as Apollo compiled fields, what the client selects under the envoyAccountConfig
 * field: the desks config, its desk locations, and each workplace's days and neighborhoods. The
 * lists are built leaf first, and each later list passes an earlier one to selections(), so the
 * tree nests accountConfigField, desksConfigFields, desksLocationFields, workplaceFields, then
 * scheduleFields and idNameFields. Object properties initialize top to bottom, so a list must stay
 * below every list it references; moving one above its child would pass a null to selections()
 * when the object loads.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.AccountConfig
import app.schema.BuiltinTypes
import app.schema.DesksConfigType
import app.schema.DesksLocationType
import app.schema.NeighborhoodType
import app.schema.WorkplaceDay
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledVariable

object AccountConfigSelections {
    val scheduleFields: List<CompiledField> = listOf(
        CompiledField.Builder("active", TypeAdapters.nonNull(BuiltinTypes.booleanScalar)).build(),
        CompiledField.Builder("dayOfWeek", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledField.Builder("startTime", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledField.Builder("endTime", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
    )

    val idNameFields: List<CompiledField> = listOf(
        CompiledField.Builder("id", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("name", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
    )

    /**
     * checkInDuration and checkInRequiredBy are the only fields in this file not wrapped in
     * TypeAdapters.nonNull, and the two list fields wrap only their element type, not the list
     * itself.
     */
    val workplaceFields: List<CompiledField> = listOf(
        CompiledField.Builder("id", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("checkInDuration", BuiltinTypes.intScalar).build(),
        CompiledField.Builder("workplaceDays", CompiledListType(TypeAdapters.nonNull(WorkplaceDay.type))).selections(scheduleFields).build(),
        CompiledField.Builder("checkInRequiredBy", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("neighborhoods", CompiledListType(TypeAdapters.nonNull(NeighborhoodType.type))).selections(idNameFields).build(),
    )

    val desksLocationFields: List<CompiledField> = listOf(
        CompiledField.Builder("companyId", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("desksLocations", CompiledListType(TypeAdapters.nonNull(DesksLocationType.type))).selections(workplaceFields).build(),
    )

    val desksConfigFields: List<CompiledField> = listOf(
        CompiledField.Builder("desksConfig", TypeAdapters.nonNull(DesksConfigType.type)).selections(desksLocationFields).build()
    )

    /**
     * The locationIds argument reads the operation variable of the same name, so the operation
     * must declare a variable called locationIds.
     */
    val accountConfigField: List<CompiledField> = listOf(
        CompiledField.Builder("envoyAccountConfig", TypeAdapters.nonNull(app.schema.EnvoyAccountConfig.type)).arguments(CollectionFormatter.singleArgument("locationIds", CompiledVariable("locationIds"))).selections(desksConfigFields).build()
    )
}
