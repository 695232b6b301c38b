package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.BuiltinTypes
import app.schema.DeskMapFeatureType
import app.schema.DeskType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object DesksByEmailSelections {
    /**
     * MapFeature is matched against the five concrete typenames in parentTypeNames. The fragment
     * applies when the returned __typename is any of them. Its fields come from the list in
     * app.graphql.selections, referenced by full path.
     */
    val mapFeatureSelections: List<CompiledSelection> = listOf(
        CompiledField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledFragment(
            typeName        = "MapFeature",
            parentTypeNames = listOf(
                "DeliveryAreaMapFeature",
                "DeskMapFeature",
                "MapPointOfInterestFeature",
                "RoomMapFeature",
                "VisitorAreaMapFeature",
            ),
            condition       = emptyList(),
            fields = app.graphql.selections.MapFeatureFields.mapFeatureFields,
        ),
    )

    /**
     * Declared below mapFeatureSelections because object properties initialize in declaration
     * order. mapFeature is not wrapped in nonNull, so a desk may have none.
     */
    val mapFeatureFields: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "id",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "floorId",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledField(
            fieldName  = "mapFeature",
            type       = DeskMapFeatureType.type,
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = mapFeatureSelections,
        ),
    )

    /**
     * Each desk in the returned list is non-null. The lookup input travels as one variable named
     * "input".
     */
    val getDesksByEmailField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "getDesksByEmail",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(DeskType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("input", CompiledVariable("input")),
            selections = mapFeatureFields,
        )
    )
}
