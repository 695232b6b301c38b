/*
 * Converts a Center to and from a JSON object with two nullable double keys, x and y. fromJson
 * stores each matched key's value in a local until the reader reports no further listed name, then
 * builds the Center. toJson writes both pairs, x first, even when a value is null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoordinateAdapter : Adapter<Center> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Center {
        var x: Double? = null
        var y: Double? = null

        while (true) {
            // The index is a position in COORDINATE_FIELDS, so 0 is x and 1 is y; a missing key
            // stays null, e.g. {"y":2.5} gives Center(x=null, y=2.5).
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> x = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Center(
                x = x,
                y = y
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Center) {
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
