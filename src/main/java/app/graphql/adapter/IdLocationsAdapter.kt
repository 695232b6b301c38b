/*
 * Converts an Employee4 to and from JSON that carries an integer id and a locations array of
 * Location7 objects. Each array element is parsed by IdNameAdapter3, which is first wrapped in
 * obj(false) for the element's braces and then in list() for the array brackets. The same wrapping
 * is used in both directions.
 */
package app.graphql.adapter

import app.graphql.Employee4
import app.graphql.Location7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object IdLocationsAdapter: Adapter<Employee4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employee4 {
        var id: Int? = null
        var locations: List<Location7>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> locations = IdNameAdapter3.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The constructor is called positionally with locations before id, the reverse of the JSON
        // key order. The list is copied into a new ArrayList, so an empty array yields an empty
        // list, while a missing key throws at its !!.
        return Employee4(ArrayList(locations!!), id!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employee4) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("locations")
        IdNameAdapter3.obj(false).list().toJson(writer, customScalarAdapters, value.locations as List<Location7>)
    }

    val RESPONSE_NAMES = listOf("id", "locations")
}
