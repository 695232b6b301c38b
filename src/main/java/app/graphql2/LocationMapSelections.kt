/*
 * Declares a nested map request: locations(id: [$locationId]) → id, employeeScheduleEnabled and
 * areaMap → floors(ids: [$floorId]) → features → MapFeatureFields for five feature types. The vals
 * are declared innermost first, because each wraps the previous one and object properties
 * initialize in order. Both locationId and floorId are wrapped with singletonList2, so each
 * variable holds one id while the argument sent is a one-element list. The variables map needs
 * locationId, floorId, featureId and featureTypes; includeDisabled is fixed to false.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFeatureFields
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.MapFloorType
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object LocationMapSelections {
    /**
     * Sub-selection for each feature: __typename, then one fragment whose possible types are the
     * names in the array below.
     */
    val mapFeatureFragmentSelections = run {
        val empty = emptyList<Nothing>()

        val stringType = BuiltinTypes.stringScalar.toFieldType()
        // One CompiledFragment with type condition MapFeature lists these five concrete types, so
        // each of them gets MapFeatureFields.mapFeatureFields. Any other feature type returns only
        // __typename.
        val otherMapFeatureTypes = arrayOf(
            "DeliveryAreaMapFeature",
            "DeskMapFeature",
            "MapPointOfInterestFeature",
            "RoomMapFeature",
            "VisitorAreaMapFeature",
        )
        // __typename sits outside the fragment; to give another feature type the fragment's
        // fields, append its name to otherMapFeatureTypes.
        listOf(
            CompiledField.Builder("__typename", stringType).build(),
            CompiledFragment.Builder("MapFeature", otherMapFeatureTypes.asList()).condition(empty).selections(MapFeatureFields.mapFeatureFields).build(),
        )
    }

    // features(featureTypes: $featureTypes, id: $featureId, includeDisabled: false)
    val mapFeaturesSelections = 
        singletonList2(CompiledField.Builder("features", BuiltinTypes.mapFeature.toFieldType().toListType()).arguments(listOf(
                CompiledArgument.Builder("featureTypes", CompiledVariable("featureTypes")).build(),
                CompiledArgument.Builder("id", CompiledVariable("featureId")).build(),
                CompiledArgument.Builder("includeDisabled", false).build())).selections(mapFeatureFragmentSelections).build())

    // floors(ids: [$floorId])
    val mapFloorsSelections = 
        singletonList2(CompiledField.Builder("floors", MapFloorType.type.toFieldType().toListType()).arguments(singletonList2<CompiledArgument>(CompiledArgument.Builder("ids", singletonList2(CompiledVariable("floorId"))).build())).selections(mapFeaturesSelections).build())

    /**
     * The scalars id and employeeScheduleEnabled come back beside areaMap, whose floor list is
     * narrowed by $floorId.
     */
    val locationAreaMapSelections = 
        listOf<CompiledSelection>(
            CompiledField.Builder("id", BuiltinTypes.jsIdScalar.toFieldType()).build(),
            CompiledField.Builder("employeeScheduleEnabled", BuiltinTypes.booleanScalar.toFieldType()).build(),
            CompiledField.Builder("areaMap", AreaMap.type).selections(mapFloorsSelections).build(),
        )

    // locations(id: $locationId) { id employeeScheduleEnabled areaMap { ... } }
    val mapLocationsSelections = singletonList2(
        CompiledField.Builder("locations", LocationType2.type.toFieldType().toListType()).arguments(singletonList2<CompiledArgument>(CompiledArgument.Builder("id", singletonList2(CompiledVariable("locationId"))).build())).selections(locationAreaMapSelections).build()
    )
}
