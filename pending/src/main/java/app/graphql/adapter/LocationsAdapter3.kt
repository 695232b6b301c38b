package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Location2
import app.graphql.LocationsData3
import app.util2.singletonList2

/**
 * Reads the required "locations" list of LocationsData3.
 */
object LocationsAdapter3 : Adapter<LocationsData3> {
    val responseNames =
        singletonList2("locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsData3 {
        var locations: List<Location2>? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // The list itself is required. An empty JSON array still passes the !! check
                // below.
                0 -> locations = Adapters.list(Adapters.obj(ConnectedPropertiesAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return LocationsData3(
            locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsData3) {
        writer.name("locations")
        // Elements are written with ConnectedPropertiesAdapter, the same adapter used to read
        // them.
        Adapters.list(Adapters.obj(ConnectedPropertiesAdapter, false)).toJson(writer, customScalarAdapters, value.locations)
    }
}
