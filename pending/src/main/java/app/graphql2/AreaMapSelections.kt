package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.DeskFields2
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.DeskType
import app.schema.MapFloorType
import app.typeutil.argumentListOf
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.Argument
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

/**
 * Builds areaMap(id: $areaId) { floors { features { ... on DeskMapFeature { desk { ... on Desk } }
 * } } }. Each val must follow the vals it nests, since object properties initialise top to bottom
 * and an earlier reference would see null.
 */
object AreaMapSelections {
    val deskFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringFieldType = BuiltinTypes.stringScalar.toFieldType()
        val desk = singletonList2("Desk")
        listOf<FieldSelection>(
            RootField("__typename", stringFieldType, null, empty, empty, empty),
            InlineFragment("Desk", desk, empty, DeskFields2.deskFields),
        )
    }
    val deskFieldSelections = singletonList2(
        RootField(
            "desk",
            DeskType.type,
            null,
            emptyList(),
            emptyList(),
            deskFragmentSelections
        )
    )
    /**
     * Features that are not DeskMapFeature match no fragment and come back with only __typename.
     */
    val deskMapFeatureSelections = run {
        val empty = emptyList<Nothing>()
        val deskMapFeature = singletonList2("DeskMapFeature")
        listOf<FieldSelection>(
            RootField("__typename", BuiltinTypes.stringScalar.toFieldType(), null, empty, empty, empty),
            InlineFragment("DeskMapFeature", deskMapFeature, empty, deskFieldSelections),
        )
    }
    /**
     * includeDisabled is fixed to false rather than bound to a variable, so this selection never
     * asks for disabled features.
     */
    val featuresSelections = singletonList2(
        RootField(
            "features",
            BuiltinTypes.mapFeature.toFieldType().toListType(),
            null,
            emptyList(),
            listOf(
                Argument("externalId", ArgumentVariable("externalId")),
                Argument("featureTypes", ArgumentVariable("featureTypes")),
                Argument("includeDisabled", false)
            ),
            deskMapFeatureSelections
        )
    )
    // AreaMap
    val floorsSelections = singletonList2(
        RootField(
            "floors",
            MapFloorType.type.toFieldType().toListType(),
            null,
            emptyList(),
            emptyList(),
            featuresSelections
        )
    )
    val areaMapSelections = singletonList2(
        RootField(
            "areaMap", 
            AreaMap.type, 
            null,
            emptyList(),
            argumentListOf("id", ArgumentVariable("areaId")),
            floorsSelections
        )
    )
}
