/*
 * Builds the getDesksByEmail field, which takes an input variable and returns desks with id,
 * floorId and a mapFeature field that is not wrapped in TypeAdapters.nonNull, read through the
 * shared MapFeatureFields selections.
 */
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
     * The MapFeature fragment lists five concrete type names, so its fields are read whenever the
     * returned __typename is any of them, such as DeskMapFeature.
     */
    val mapFeatureSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("MapFeature", listOf(
                "DeliveryAreaMapFeature",
                "DeskMapFeature",
                "MapPointOfInterestFeature",
                "RoomMapFeature",
                "VisitorAreaMapFeature",
            )).selections(app.graphql.selections.MapFeatureFields.mapFeatureFields).build(),
    )

    /**
     * This list holds the desk's own fields, separate from the shared
     * app.graphql.selections.MapFeatureFields.mapFeatureFields used inside the fragment above.
     */
    val mapFeatureFields: List<CompiledField> = listOf(
        CompiledField.Builder("id", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("floorId", TypeAdapters.nonNull(BuiltinTypes.idScalar)).build(),
        CompiledField.Builder("mapFeature", DeskMapFeatureType.type).selections(mapFeatureSelections).build(),
    )

    val getDesksByEmailField: List<CompiledField> = listOf(
        CompiledField.Builder("getDesksByEmail", CollectionFormatter.list(TypeAdapters.nonNull(DeskType.type))).arguments(CollectionFormatter.singleArgument("input", CompiledVariable("input"))).selections(mapFeatureFields).build()
    )
}
