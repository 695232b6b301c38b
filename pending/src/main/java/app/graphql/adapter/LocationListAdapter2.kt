package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.LocationsResponse

object LocationListAdapter2 : Adapter<LocationsResponse> {
    private val RESPONSE_NAMES = listOf("locations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsResponse {
        var locations: List<AreaMapSettings>? = null

        while (true) {
            // The branch numbers are positions in RESPONSE_NAMES, so the list order and these
            // indices must change together. Any other result ends the read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locations = Adapters.list(Adapters.obj(AreaMapSettingsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "locations" field makes locations!! throw NullPointerException.
        return LocationsResponse(
            locations = locations!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsResponse) {
        writer.name("locations")
        Adapters.list(Adapters.obj(AreaMapSettingsAdapter, false)).toJson(writer, customScalarAdapters, value.locations)
    }
}
