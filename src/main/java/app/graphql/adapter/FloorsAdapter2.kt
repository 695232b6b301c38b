/*
 * Reads and writes AreaMapData, whose only field "floors" is a required list of Floor2 objects.
 * Each Floor2 is handled by FeaturesAdapter2 through an unbuffered obj(false) wrapper inside
 * list(), and the same adapter chain is used in both directions.
 */
package app.graphql.adapter

import app.graphql.AreaMapData
import app.graphql.Floor2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FloorsAdapter2 : Adapter<AreaMapData> {
    val RESPONSE_NAMES: List<String> = listOf("floors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMapData {
        var floors: List<Floor2>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> floors = FeaturesAdapter2.obj(false).list()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The decoded list is copied into a new ArrayList before it is passed on, and a missing
        // "floors" field throws at !!.
        return AreaMapData(
            ArrayList(floors!!),
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMapData) {
        writer.name("floors")
        // value.floors is cast to List<Floor2> so that it matches the type of the list adapter.
        FeaturesAdapter2.obj(false).list()
            .toJson(writer, customScalarAdapters, value.floors as List<Floor2>)
    }
}
