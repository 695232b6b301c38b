package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.BuiltinTypes
import app.schema.DeskMapFeatureType
import app.schema.DeskType

object DesksByEmailSelections {
    /**
     * MapFeature is matched against the five concrete typenames in parentTypeNames. The fragment
     * applies when the returned __typename is any of them. Its fields come from the list in
     * app.graphql.selections, referenced by full path.
     */
    val mapFeatureSelections: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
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
    val mapFeatureFields: List<RootField> = listOf(
        RootField(
            fieldName  = "id",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "floorId",
            type       = TypeAdapters.nonNull(BuiltinTypes.idScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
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
    val getDesksByEmailField: List<RootField> = listOf(
        RootField(
            fieldName  = "getDesksByEmail",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(DeskType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("input", ArgumentVariable("input")),
            selections = mapFeatureFields,
        )
    )
}
