package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import ha.b_2
import app.schema.BuiltinTypes
import app.schema.CoordinateType
import schema.GeometryType

// Compiled GraphQL selection sets for a geometry that is either a point or a polygon.
object GeometryFields {

    val pointFragment = listOf(
        r_2("x", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("y", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList())
    )

    val coordinateSelections = listOf(
        r_2("coordinate", h0_2.a(CoordinateType.type), null, emptyList(), emptyList(), pointFragment)
    )

    /**
     * pointFragment, centerPointFields and polygonPointFields are three separate copies of the
     * same x/y pair, so changing one leaves the others as they are.
     */
    val centerPointFields = listOf(
        r_2("x", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("y", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList())
    )

    val polygonPointFields = listOf(
        r_2("x", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("y", BuiltinTypes.floatScalar, null, emptyList(), emptyList(), emptyList())
    )

    val polygonFields = listOf(
        r_2("center", CoordinateType.type, null, emptyList(), emptyList(), centerPointFields),
        r_2("coordinates", b_2.e(h0_2.a(CoordinateType.type)), null, emptyList(), emptyList(), polygonPointFields)
    )

    /**
     * "__typename" and "type" are selected for every geometry. The "Point" entry adds "coordinate"
     * and the "Polygon" entry adds "center" and "coordinates", so each shape's fields come only
     * from its own entry.
     */
    val geometryFragment: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("type", h0_2.a(GeometryType.geometryTypeScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Point", listOf("Point"), emptyList(), coordinateSelections),
        s_2("Polygon", listOf("Polygon"), emptyList(), polygonFields)
    )
}
