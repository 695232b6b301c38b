/*
 * Maps the single boolean "enabled" field to and from NearbyPassportPresence, the object
 * OfficeFeaturesAdapter keeps under "nearbyPassportPresence".
 */
package app.graphql.adapter

import app.graphql.NearbyPassportPresence
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PassportEnabledAdapter : Adapter<NearbyPassportPresence> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyPassportPresence {
        var _enabled: Boolean? = null
        // The loop ends as soon as selectName returns anything but 0, leaving _enabled null if the
        // key never came.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // In that null case, !! throws NullPointerException here.
        return NearbyPassportPresence(_enabled!!)
    }

    /**
     * Only the name/value pair is written; obj(false) in OfficeFeaturesAdapter opens and closes
     * the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyPassportPresence) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
