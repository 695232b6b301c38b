/*
 * Declares locations → areaMap with no arguments: for each location it reads id and an areaMap
 * whose __typename and AreaMap fragment carry MapFloorSelections.mapFloorFields.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFloorSelections
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection

object LocationAreaMapSelections {
    val areaMapFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        // The explicit listOf<CompiledSelection> type lets the field and the fragment share one
        // list without casts.
        listOf<CompiledSelection>(
            CompiledField.Builder("__typename", stringType).condition(empty).arguments(empty).selections(empty).build(),
            CompiledFragment.Builder("AreaMap", singletonList2("AreaMap")).condition(empty).selections(MapFloorSelections.mapFloorFields).build(),
        )
    }
    /**
     * Per-location fields: a scalar id and the areaMap object built above.
     */
    val areaMapLocationSelections = 
        listOf<CompiledSelection>(
            CompiledField.Builder("id", BuiltinTypes.jsIdScalar.toFieldType()).build(),
            CompiledField.Builder("areaMap", AreaMap.type).selections(areaMapFragmentSelections).build(),
        )

    /**
     * No argument is attached to locations, so this selection needs no variables at all.
     */
    val locationsSelections = 
        singletonList2(CompiledField.Builder("locations", LocationType2.type.toFieldType().toListType()).selections(areaMapLocationSelections).build())
}
