/*
 * Converts a location between the fields of one JSON object and a Location. Fields are read in any
 * order and written back in the order of fieldNames. id, name and timezone are required, while
 * address, latitude and longitude may be absent or null.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationAdapter: Adapter<Location> {
    /**
     * The when branches in fromJson match these indices by position, so reordering this list means
     * renumbering those branches.
     */
    val fieldNames = listOf("id", "address", "name", "latitude", "longitude", "timezone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location {
        var id: String? = null
        var address: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var timezone: String? = null
        // Once selectName stops yielding a listed index, a missing id, name or timezone makes its
        // !! throw NullPointerException. The optional fields pass through as null.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Latitude and longitude are read independently, so a location can end up with one
                // coordinate and not the other.
                3 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> timezone = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Location(
                    id = id!!,
                    address = address,
                    name = name!!,
                    latitude = latitude,
                    longitude = longitude,
                    timezone = timezone!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("address")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("latitude")
        // Null coordinates are written as JSON null rather than omitted.
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("timezone")
        StringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
}
