/*
 * Reads and writes a Coordinate as a JSON object with nullable double keys x and y. Each key's
 * branch is picked by its position in COORDINATE_FIELDS, and the Coordinate is built once the
 * reader reports no further listed name.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PositionAdapter : Adapter<Coordinate> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Coordinate {
        var x: Double? = null
        var y: Double? = null

        while (true) {
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> x = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A key sent twice keeps its later value because each branch simply reassigns, so
        // {"x":1.0,"x":2.0} gives x=2.0 and y=null.
        return Coordinate(
                x = x,
                y = y
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Coordinate) {
        writer.name("x")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.x)
        writer.name("y")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.y)
    }

    val COORDINATE_FIELDS = listOf(
            "x",
            "y"
    )
}
