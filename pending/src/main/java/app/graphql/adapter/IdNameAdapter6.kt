package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Location2

/**
 * Location2 adapter: JSON "id" and "name" map to locationId and locationName.
 */
object IdNameAdapter6 : Adapter<Location2> {

    /**
     * Position in this list is the selectName index: 0 is id, 1 is name.
     */
    val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location2 {

        var id: String? = null
        var name: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required, and either one missing throws NullPointerException.
        return Location2(
            locationId = id!!,
            locationName = name!!
        )
    }

    /**
     * Writes the JSON names, not the Kotlin property names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location2) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.locationName)
    }
}
