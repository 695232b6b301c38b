package app.graphql.adapter

import app.graphql.Location
import app.graphql.LocationList
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object LocationsAdapter2 : Adapter<LocationList> {

    val RESPONSE_NAMES: List<String> = singletonList2("locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : LocationList {

        var locations: List<Location>? = null
        while(reader.selectName(RESPONSE_NAMES) == 0) {
                // Elements are wrapped exactly as in toJson; an empty array gives an empty list.
                locations = Adapters.list(Adapters.withNullability(IdAreaMapAdapter, false)).fromJson(reader, customScalarAdapters)
        }
        // locations is required: without the key, !! throws NullPointerException rather than
        // giving an empty list.
        return LocationList(
            locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationList) {
        writer.name("locations")
        Adapters.list(Adapters.withNullability(IdAreaMapAdapter, false)).toJson(writer, customScalarAdapters, value.locations)
    }
}
