/*
 * Converts a delivery area between the fields of one JSON object and a DeliveryAreaFragment. It
 * reads fields in whatever order they arrive and writes them in a fixed order. Both directions
 * work inside an object the caller has already opened, so neither method begins or ends the object
 * itself.
 */
package app.graphql.fragment

import app.schema.DeliveryAreaStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeliveryAreaAdapter: Adapter<DeliveryAreaFragment> {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson depend on this exact order.
     */
    val fieldNames = listOf("canAdd", "id", "name", "pendingDeliveriesCount", "status", "requireSignature")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryAreaFragment {
        var canAdd: Boolean? = null
        var id: String? = null
        var name: String? = null
        var pendingDeliveriesCount: Int? = null
        var status: DeliveryAreaStatus? = null
        var requireSignature: Boolean? = null
        // Fields are collected until selectName stops yielding a listed index. Every field is then
        // required, and any one left null makes its !! throw NullPointerException. A field seen
        // twice keeps its last value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> canAdd = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> pendingDeliveriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> {
                    val rawValue = reader.nextString()!!
                    // A status string with no matching rawValue becomes UNKNOWN__ rather than
                    // failing the whole read.
                    status = DeliveryAreaStatus.values().find { it.rawValue == rawValue } ?: DeliveryAreaStatus.UNKNOWN__
                }
                5 -> requireSignature = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return DeliveryAreaFragment(
                    canAdd = canAdd!!, 
                    id = id!!, 
                    name = name!!, 
                    pendingDeliveriesCount = pendingDeliveriesCount!!, 
                    status = status!!, 
                    requireSignature = requireSignature!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryAreaFragment) {
        writer.name("canAdd")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canAdd)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("pendingDeliveriesCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.pendingDeliveriesCount)
        writer.name("status")
        // The enum's rawValue is written, so a status read as UNKNOWN__ writes UNKNOWN__'s own
        // rawValue, not the string that was originally read.
        writer.value(value.status.rawValue)
        writer.name("requireSignature")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.requireSignature)
    }
}
