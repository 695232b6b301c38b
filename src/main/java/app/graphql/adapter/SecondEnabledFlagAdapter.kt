/*
 * Converts MapsPointOfInterest to and from an object with one boolean "enabled" field. The field
 * is read in a loop and checked for presence before the object is built.
 */
package app.graphql.adapter

import app.graphql.MapsPointOfInterest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SecondEnabledFlagAdapter : Adapter<MapsPointOfInterest> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapsPointOfInterest {
        var _enabled: Boolean? = null
        // Any selectName result other than 0 stops the loop; a duplicate key overwrites the
        // earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing flag throws NullPointerException; otherwise the flag is passed positionally.
        return MapsPointOfInterest(_enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapsPointOfInterest) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
