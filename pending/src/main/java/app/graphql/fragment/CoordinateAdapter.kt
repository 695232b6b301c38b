package app.graphql.fragment

import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object CoordinateAdapter : Adapter<Center> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Center {
        var x: Double? = null
        var y: Double? = null

        while (true) {
            // x and y may come in either order. Any result other than 0 or 1 ends the loop.
            when (reader.selectName(COORDINATE_FIELDS)) {
                0 -> x = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> y = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing x or y is passed on as null instead of failing.
        return Center(
                x = x,
                y = y
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Center) {
        writer.name("x")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
        writer.name("y")
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
    }

    /**
     * Position sets the index matched in fromJson: 0 is x and 1 is y.
     */
    val COORDINATE_FIELDS = listOf(
            "x",
            "y"
    )
}
