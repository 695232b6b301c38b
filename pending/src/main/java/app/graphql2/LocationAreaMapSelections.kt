package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.MapFloorSelections
import app.schema.AreaMap
import app.schema.BuiltinTypes
import app.schema.LocationType2
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

object LocationAreaMapSelections {
    /**
     * Must precede areaMapLocationSelections, which reads it while initialising. The
     * mapFloorFields apply only when the returned type is AreaMap.
     */
    val areaMapFragmentSelections = run {
        val empty = emptyList<Nothing>()
        val stringType = BuiltinTypes.stringScalar.toFieldType()
        listOf<FieldSelection>(
            RootField("__typename", stringType, null, empty, empty, empty),
            InlineFragment("AreaMap", singletonList2("AreaMap"), empty, MapFloorSelections.mapFloorFields),
        )
    }
    val areaMapLocationSelections = 
        listOf<FieldSelection>(
            RootField("id", BuiltinTypes.jsIdScalar.toFieldType(), null, emptyList(), emptyList(), emptyList()),
            RootField("areaMap", AreaMap.type, null, emptyList(), emptyList(), areaMapFragmentSelections),
        )

    /**
     * locations takes no arguments here, unlike the other locations selections in this package.
     */
    val locationsSelections = 
        singletonList2(RootField("locations", LocationType2.type.toFieldType().toListType(), null, emptyList(), emptyList(), areaMapLocationSelections))
}
