/*
 * Assembles, as fixed Apollo compiled selections, the field tree of an area map request:
 * areaMap(id: $areaId) → floors → features → a DeskMapFeature fragment → desk → a Desk fragment
 * carrying DeskFields2.deskFields. Each val wraps the one declared above it. Kotlin initializes
 * object properties in textual order, so a val must stay below every val it references, or it
 * would read null during initialization.
 */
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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AreaMapSelections {
    /**
     * Each desk yields __typename plus a fragment whose only possible type is Desk; every builder
     * slot for condition, arguments and selections is set explicitly to an empty list.
     */
    val deskFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringFieldType = BuiltinTypes.stringScalar.toFieldType()
        val desk = singletonList2("Desk")
        listOf<CompiledSelection>(
            CompiledField.Builder("__typename", stringFieldType).condition(empty).arguments(empty).selections(empty).build(),
            CompiledFragment.Builder("Desk", desk).condition(empty).selections(DeskFields2.deskFields).build(),
        )
    }
    val deskFieldSelections = singletonList2(
        CompiledField.Builder("desk", DeskType.type).selections(deskFragmentSelections).build()
    )
    val deskMapFeatureSelections = run {
        val empty = emptyList<Nothing>()
        val deskMapFeature = singletonList2("DeskMapFeature")
        listOf<CompiledSelection>(
            CompiledField.Builder("__typename", BuiltinTypes.stringScalar.toFieldType()).condition(empty).arguments(empty).selections(empty).build(),
            CompiledFragment.Builder("DeskMapFeature", deskMapFeature).condition(empty).selections(deskFieldSelections).build(),
        )
    }
    /**
     * externalId and featureTypes are read from request variables, while includeDisabled is a
     * literal false, so this selection never asks for disabled features whatever the variables
     * hold.
     */
    val featuresSelections = singletonList2(
        CompiledField.Builder("features", BuiltinTypes.mapFeature.toFieldType().toListType()).arguments(listOf(
                CompiledArgument.Builder("externalId", CompiledVariable("externalId")).build(),
                CompiledArgument.Builder("featureTypes", CompiledVariable("featureTypes")).build(),
                CompiledArgument.Builder("includeDisabled", false).build()
            )).selections(deskMapFeatureSelections).build()
    )
    // AreaMap
    val floorsSelections = singletonList2(
        CompiledField.Builder("floors", MapFloorType.type.toFieldType().toListType()).selections(featuresSelections).build()
    )
    /**
     * The argument is named id but bound to the variable areaId, so callers put areaId into the
     * variables map.
     */
    val areaMapSelections = singletonList2(
        CompiledField.Builder("areaMap", AreaMap.type).arguments(argumentListOf("id", CompiledVariable("areaId"))).selections(floorsSelections).build()
    )
}
