/*
 * Describes a geometry whose concrete shape is chosen by its type name. The response carries the
 * non-null __typename and type fields, and then either the Point or the Polygon inline fragment
 * supplies the coordinates. The point and polygon lists are built first because geometryFragment
 * reads them while the object initializes.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.CoordinateType
import app.schema.GeometryType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection sets for a geometry that is either a point or a polygon.
object GeometryFields {

    val pointFragment = listOf(
        CompiledField.Builder("x", BuiltinTypes.floatScalar).build(),
        CompiledField.Builder("y", BuiltinTypes.floatScalar).build()
    )

    val coordinateSelections = listOf(
        CompiledField.Builder("coordinate", CoordinateType.type.notNull()).selections(pointFragment).build()
    )

    val centerPointFields = listOf(
        CompiledField.Builder("x", BuiltinTypes.floatScalar).build(),
        CompiledField.Builder("y", BuiltinTypes.floatScalar).build()
    )

    val polygonPointFields = listOf(
        CompiledField.Builder("x", BuiltinTypes.floatScalar).build(),
        CompiledField.Builder("y", BuiltinTypes.floatScalar).build()
    )

    /**
     * In schema notation, coordinates is [Coordinate!]. The list itself may be null, but none of
     * its elements may be. center may also be null.
     */
    val polygonFields = listOf(
        CompiledField.Builder("center", CoordinateType.type).selections(centerPointFields).build(),
        CompiledField.Builder("coordinates", CoordinateType.type.notNull().list()).selections(polygonPointFields).build()
    )

    /**
     * For __typename Point, only the first fragment matches and yields coordinate.x and
     * coordinate.y. For Polygon, only the second matches and yields center plus the coordinates
     * list. Any other type name keeps just __typename and type.
     */
    val geometryFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("type", GeometryType.geometryTypeScalar.notNull()).build(),
        CompiledFragment.Builder("Point", listOf("Point")).selections(coordinateSelections).build(),
        CompiledFragment.Builder("Polygon", listOf("Polygon")).selections(polygonFields).build()
    )
}
