/*
 * Reads and writes the Deliveries permission object, which has a top-level enabled boolean plus
 * six nested settings objects. Each nested field has its own adapter wrapped in obj(false), and
 * that wrapper supplies the braces of the nested object. This adapter therefore handles only the
 * names and values of the outer object. fromJson gathers all seven values before constructing
 * Deliveries, and toJson emits them in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.Deliveries
import app.graphql.DeliveriesOnMaps
import app.graphql.DeliveryList
import app.graphql.DeliveryNotifications
import app.graphql.EditDeliveriesState
import app.graphql.ScanDeliveriesSetting
import app.graphql.ViewAllDeliveriesState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeliveryPermissionsAdapter: Adapter<Deliveries> {
    /**
     * Positions in this list line up with the when branches 0 to 6 in fromJson. Reordering the
     * list without renumbering the branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES = listOf("enabled", "deliveriesOnMaps", "deliveryList", "deliveryNotifications",
            "editDeliveries", "scanDeliveries", "viewAllDeliveries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Deliveries {
        var enabled: Boolean? = null
        var deliveriesOnMaps: DeliveriesOnMaps? = null
        var deliveryList: DeliveryList? = null
        var deliveryNotifications: DeliveryNotifications? = null
        var editDeliveries: EditDeliveriesState? = null
        var scanDeliveries: ScanDeliveriesSetting? = null
        var viewAllDeliveries: ViewAllDeliveriesState? = null

        // All seven fields are required. When selectName stops matching, any field still null
        // makes its !! throw NullPointerException. For example, a response lacking scanDeliveries
        // fails even if the other six fields are present.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> deliveriesOnMaps = EnabledFlagAdapter10.obj(false).fromJson(reader,
                        customScalarAdapters)
                2 -> deliveryList = EnabledFlagAdapter11.obj(false).fromJson(reader,
                        customScalarAdapters)
                3 -> deliveryNotifications = EnabledFlagAdapter12.obj(false).fromJson(reader,
                        customScalarAdapters)
                4 -> editDeliveries = EnabledFlagAdapter14.obj(false).fromJson(reader,
                        customScalarAdapters)
                // scanDeliveries uses ToggleEnabledAdapter and viewAllDeliveries uses
                // EnabledSettingAdapter5 rather than the EnabledFlagAdapter series, so each field
                // must keep the adapter that matches its own type.
                5 -> scanDeliveries = ToggleEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
                6 -> viewAllDeliveries = EnabledSettingAdapter5.obj(false).fromJson(reader,
                        customScalarAdapters)
                else -> return Deliveries(enabled!!, deliveriesOnMaps!!, deliveryList!!,
                        deliveryNotifications!!, editDeliveries!!, scanDeliveries!!, viewAllDeliveries!!)
            }
        }
    }

    /**
     * Writes only name/value pairs, without beginObject or endObject, so the caller must already
     * have opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Deliveries) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

        writer.name("deliveriesOnMaps")
        EnabledFlagAdapter10.obj(false).toJson(writer, customScalarAdapters, value.deliveriesOnMaps)

        writer.name("deliveryList")
        EnabledFlagAdapter11.obj(false).toJson(writer, customScalarAdapters, value.deliveryList)

        writer.name("deliveryNotifications")
        EnabledFlagAdapter12.obj(false).toJson(writer, customScalarAdapters, value.deliveryNotifications)

        writer.name("editDeliveries")
        EnabledFlagAdapter14.obj(false).toJson(writer, customScalarAdapters, value.editDeliveries)

        writer.name("scanDeliveries")
        ToggleEnabledAdapter.obj(false).toJson(writer, customScalarAdapters, value.scanDeliveries)

        writer.name("viewAllDeliveries")
        EnabledSettingAdapter5.obj(false).toJson(writer, customScalarAdapters, value.viewAllDeliveries)
    }
}
