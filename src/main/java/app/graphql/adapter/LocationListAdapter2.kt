/*
 * Converts a LocationsResponse holding a required list of Location4 objects, each read and written
 * through AreaMapSettingsAdapter.
 */
package app.graphql.adapter

import app.graphql.Location4
import app.graphql.LocationsResponse
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object LocationListAdapter2 : Adapter<LocationsResponse> {
    private val RESPONSE_NAMES = listOf("locations")

    /**
     * Each element is an unbuffered nested object. An absent locations key makes the !! throw, and
     * an empty array yields an empty list.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationsResponse {
        var locations: List<Location4>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> locations = AreaMapSettingsAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The parsed list is copied into a new ArrayList before it goes into the model.
        return LocationsResponse(
            ArrayList(locations!!),
        )
    }

    /**
     * Emits the key and the array; the surrounding object is the caller's.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationsResponse) {
        writer.name("locations")
        AreaMapSettingsAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.locations as List<Location4>)
    }
}
