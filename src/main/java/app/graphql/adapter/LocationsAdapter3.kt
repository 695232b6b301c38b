/*
 * Reads and writes an object whose one field, locations, is a JSON array of location objects. Each
 * element is converted by ConnectedPropertiesAdapter. list() walks the array, and obj(false)
 * handles each element's braces.
 */
package app.graphql.adapter

import app.graphql.Location6
import app.graphql.LocationsData3
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocationsAdapter3 : Adapter<LocationsData3> {
    val responseNames =
        singletonList2("locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsData3 {
        var locations: List<Location6>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // An empty array gives an empty list, which is accepted. Only a missing field
                // fails.
                0 -> locations = ConnectedPropertiesAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The parsed list is copied into a new ArrayList. !! throws NullPointerException if
        // locations never appeared.
        return LocationsData3(
            ArrayList(locations!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsData3) {
        writer.name("locations")
        // Each element is written through the same adapter chain used for reading, so the output
        // array keeps the list's order.
        ConnectedPropertiesAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.locations as List<Location6>))
    }
}
