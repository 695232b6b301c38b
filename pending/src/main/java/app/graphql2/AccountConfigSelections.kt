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

/**
 * Lists are declared leaf-first, each above the list that selects it, since object properties
 * initialize in declaration order. The nesting runs: root field, desksConfig, desksLocations,
 * workplace fields, then days and neighborhoods.
 */
object AccountConfigSelections {
    /**
     * One entry per workplace day. All four fields are non-null, and the start and end times
     * arrive as plain strings rather than a time type.
     */
    val scheduleFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "active",
            type       = TypeAdapters.nonNull(BuiltinTypes.booleanScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "dayOfWeek",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "startTime",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "endTime",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * Used for neighborhoods, which fetch only id and name.
     */
    val idNameFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "id",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "name",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * checkInDuration and checkInRequiredBy are nullable. Both list fields are nullable lists of
     * non-null elements, so a location may have no days or no neighborhoods at all, but never a
     * null entry inside either list.
     */
    val workplaceFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "id",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "checkInDuration",
            type       = BuiltinTypes.intScalar,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "workplaceDays",
            type       = CompiledListType(TypeAdapters.nonNull(WorkplaceDay.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = scheduleFields,
        ),
        CompiledField(
            fieldName  = "checkInRequiredBy",
            type       = BuiltinTypes.stringScalar,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "neighborhoods",
            type       = CompiledListType(TypeAdapters.nonNull(NeighborhoodType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = idNameFields,
        ),
    )

    /**
     * companyId is non-null. desksLocations is not wrapped in nonNull, so the whole list may be
     * null.
     */
    val desksLocationFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "companyId",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "desksLocations",
            type       = CompiledListType(TypeAdapters.nonNull(DesksLocationType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = workplaceFields,
        ),
    )

    /**
     * desksConfig itself is non-null, so a null here propagates up to the root field.
     */
    val desksConfigFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "desksConfig",
            type       = TypeAdapters.nonNull(DesksConfigType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = desksLocationFields,
        )
    )

    /**
     * The root result is non-null. Its only argument, locationIds, is bound to a variable of the
     * same name.
     */
    val accountConfigField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "envoyAccountConfig",
            type       = TypeAdapters.nonNull(AccountConfig.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationIds", CompiledVariable("locationIds")),
            selections = desksConfigFields,
        )
    )
}
