/*
 * Turns a Coordinate2 into JSON and back using two optional double keys, x and y. Reading leaves a
 * missing key as null and has no required fields. Writing always emits both keys and uses JSON
 * null for a null value.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OffsetAdapter : Adapter<Coordinate2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Coordinate2 {
        var x: Double? = null
        var y: Double? = null

        while (true) {
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> x = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Coordinate2(
                x = x,
                y = y
        )
    }

    /**
     * Only the two pairs are written, with no braces, so the writer must already be inside an
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Coordinate2) {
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
