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
        CompiledField.Builder(fieldName  = "__typename", ).build(),
        CompiledFragment.Builder(typeName        = "MapFeature", parentTypeNames = listOf(
                "DeliveryAreaMapFeature",
                "DeskMapFeature",
                "MapPointOfInterestFeature",
                "RoomMapFeature",
                "VisitorAreaMapFeature",
            )).condition(fields = app.graphql.selections.MapFeatureFields.mapFeatureFields).selections().build(),
    )

    /**
     * Declared below mapFeatureSelections because object properties initialize in declaration
     * order. mapFeature is not wrapped in nonNull, so a desk may have none.
     */
    val mapFeatureFields: List<CompiledField> = listOf(
        CompiledField.Builder(fieldName  = "id", ).build(),
        CompiledField.Builder(fieldName  = "floorId", ).build(),
        CompiledField.Builder(fieldName  = "mapFeature", ).selections(mapFeatureSelections).build(),
    )

    /**
     * Each desk in the returned list is non-null. The lookup input travels as one variable named
     * "input".
     */
    val getDesksByEmailField: List<CompiledField> = listOf(
        CompiledField.Builder(fieldName  = "getDesksByEmail", ).arguments(CollectionFormatter.singleArgument("input", CompiledVariable("input"))).selections(mapFeatureFields).build()
    )
}
