package app.graphql

/**
 * Response data; areaMap is nullable, so a missing map arrives as null.
 */
data class AreaMapData2(val areaMap: AreaMap3?) : D.Z_2 {
    override fun toString(): String = "Data(areaMap=$areaMap)"
}
