/*
 * Converts AreaMap2 between JSON and Kotlin. __typename is read first, then the whole object is
 * reread by BuildingAdapter.readBuilding as the area map fragment, with no type check. toJson
 * writes __typename and then the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.graphql.AreaMap2
import app.graphql.fragment.BuildingAdapter
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFieldAdapter : Adapter<AreaMap2> {

    val RESPONSE_NAMES: List<String> = singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : AreaMap2 {

        var typeName: String? = null
        // Ends on the first selectName result other than 0.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        val areaMapFragment = BuildingAdapter.readBuilding(reader, customScalarAdapters)

        // typeName!! is checked only after the fragment has been read, so a missing __typename
        // throws NullPointerException here rather than an IllegalStateException.
        return AreaMap2(
            __typename = typeName!!,
            areaMapFragment = areaMapFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMap2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        value.areaMapFragment.let { BuildingAdapter.writeBuilding(writer, customScalarAdapters, it) }
    }
}
