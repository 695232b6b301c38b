/*
 * Maps a JSON object with one required boolean, enabled, to DeliveriesOnMaps and back, using the
 * library BooleanAdapter for the value.
 */
package app.graphql.adapter

import app.graphql.DeliveriesOnMaps
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter10: Adapter<DeliveriesOnMaps> {
    val RESPONSE_NAMES = "enabled".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveriesOnMaps {
        var enabled: Boolean? = null

        // Exits once selectName no longer reports enabled. If enabled never appeared, the !! on
        // return throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return DeliveriesOnMaps(enabled!!)
            }
        }
    }

    /**
     * Writes only the enabled pair and leaves opening and closing the object to the caller, as
     * DeliveryPermissionsAdapter does through obj(false).
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveriesOnMaps) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
