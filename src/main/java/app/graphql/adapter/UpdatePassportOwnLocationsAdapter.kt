/*
 * Converts the top-level result of the passport own-locations update, one
 * updatePassportOwnLocations object, to UpdatePassportOwnLocationsData and back. The nested object
 * goes to IdAdapter3 with obj(false) in both directions.
 */
package app.graphql.adapter

import app.graphql.UpdatePassportOwnLocations
import app.graphql.UpdatePassportOwnLocationsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdatePassportOwnLocationsAdapter : Adapter<UpdatePassportOwnLocationsData> {
    val RESPONSE_FIELDS = listOf("updatePassportOwnLocations")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdatePassportOwnLocationsData {
        var updatePassportOwnLocations: UpdatePassportOwnLocations? = null
        // The nested result is required: an object that ends without it makes the !! in the else
        // branch throw NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> updatePassportOwnLocations =
                    IdAdapter3.obj(false).fromJson(reader, customScalarAdapters)
                else -> return UpdatePassportOwnLocationsData(
                    updatePassportOwnLocations = updatePassportOwnLocations!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdatePassportOwnLocationsData,
    ) {
        // The same obj(false) wrapper as in fromJson adds the braces, so IdAdapter3 again handles
        // only the inner fields.
        writer.name("updatePassportOwnLocations")
        IdAdapter3.obj(false).toJson(writer, customScalarAdapters, value.updatePassportOwnLocations)
    }
}
