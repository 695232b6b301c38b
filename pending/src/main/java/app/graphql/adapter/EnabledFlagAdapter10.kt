package app.graphql.adapter

import app.graphql.DeliveriesOnMaps
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Nested object for deliveriesOnMaps in DeliveryPermissionsAdapter, holding one required enabled
 * flag.
 */
object EnabledFlagAdapter10: Adapter<DeliveriesOnMaps> {
    val RESPONSE_NAMES = "enabled".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveriesOnMaps {
        var enabled: Boolean? = null

        while (true) {
            // Any result other than 0 ends the object. A missing enabled then throws
            // NullPointerException at enabled!!.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return DeliveriesOnMaps(enabled!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveriesOnMaps) {
        writer.name("enabled")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
