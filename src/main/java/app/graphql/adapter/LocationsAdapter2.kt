/*
 * Converts an object whose only field, locations, is an array of LocationWithAreaMap objects, to
 * and from LocationList. Each element is read and written by IdAreaMapAdapter inside obj(false).
 */
package app.graphql.adapter

import app.graphql.LocationWithAreaMap as Location
import app.graphql.LocationList
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocationsAdapter2 : Adapter<LocationList> {

    val RESPONSE_NAMES: List<String> = singletonList2("locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LocationList {

        var locations: List<Location>? = null
        // Reads the whole array while selectName returns 0 and stops on any other result.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
                locations = IdAreaMapAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        }
        // locations!! throws NullPointerException if the array was absent. The list is copied into
        // an ArrayList before it is stored.
        return LocationList(
            ArrayList(locations!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationList) {
        writer.name("locations")
        // The cast lets the stored locations be written through the list adapter as
        // List<Location>.
        IdAreaMapAdapter.obj(false).list().toJson(writer, customScalarAdapters, (value.locations as List<Location>))
    }
}
