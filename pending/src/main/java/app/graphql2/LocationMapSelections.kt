package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFeatureFields
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.schema.MapFloorType
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

/**
 * Vals are declared innermost first because object properties initialise top to bottom. Moving an
 * outer one above what it nests would embed null.
 */
object LocationMapSelections {
    val mapFeatureFragmentSelections = run {
        val empty = emptyList<Nothing>()

        val stringType = BuiltinTypes.stringScalar.toFieldType()
        // One InlineFragment with type condition MapFeature lists these five concrete types, so
        // each of them gets MapFeatureFields.mapFeatureFields. Any other feature type returns only
        // __typename.
        val otherMapFeatureTypes = arrayOf(
            "DeliveryAreaMapFeature",
            "DeskMapFeature",
            "MapPointOfInterestFeature",
            "RoomMapFeature",
            "VisitorAreaMapFeature",
        )
        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),
            InlineFragment("MapFeature", otherMapFeatureTypes.asList(), empty, MapFeatureFields.mapFeatureFields),
        )
    }

    // features(featureTypes: $featureTypes, id: $featureId, includeDisabled: false)
    val mapFeaturesSelections = 
        singletonList2(RootField("features", BuiltinTypes.mapFeature.toFieldType().toListType(), null, emptyList(),
            listOf(
                Argument("featureTypes", ArgumentVariable("featureTypes")),
                Argument("id", ArgumentVariable("featureId")),
                Argument("includeDisabled", false)),
            mapFeatureFragmentSelections
        ))

    // floors(ids: [$floorId])
    val mapFloorsSelections = 
        singletonList2(RootField("floors", MapFloorType.type.toFieldType().toListType(), null, emptyList(),
            singletonList2<Argument>(Argument("ids", singletonList2(ArgumentVariable("floorId")))),
            mapFeaturesSelections
        ))

    /**
     * Unlike LocationsListSelections, employeeScheduleEnabled has no variable reference here and
     * is always requested.
     */
    val locationAreaMapSelections = 
        listOf<FieldSelection>(
            RootField("id", BuiltinTypes.jsIdScalar.toFieldType(), null, emptyList(), emptyList(), emptyList()),
            RootField("employeeScheduleEnabled", BuiltinTypes.booleanScalar.toFieldType(), null, emptyList(), emptyList(), emptyList()),
            RootField("areaMap", AreaMap.type, null, emptyList(), emptyList(), mapFloorsSelections),
        )

    // locations(id: $locationId) { id employeeScheduleEnabled areaMap { ... } }
    val mapLocationsSelections = singletonList2(
        RootField("locations", LocationType2.type.toFieldType().toListType(), null, emptyList(),
            singletonList2<Argument>(Argument("id", singletonList2(ArgumentVariable("locationId")))),
            locationAreaMapSelections,
        )
    )
}
