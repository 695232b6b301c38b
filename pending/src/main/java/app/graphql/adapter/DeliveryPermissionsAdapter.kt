package app.graphql.adapter

import app.graphql.Deliveries
import app.graphql.DeliveriesOnMaps
import app.graphql.DeliveryList
import app.graphql.DeliveryNotifications
import app.graphql.EditDeliveriesState
import app.graphql.ScanDeliveriesSetting
import app.graphql.ViewAllDeliveriesState
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter

object DeliveryPermissionsAdapter: Adapter<Deliveries> {
    /**
     * Each name's position is its branch number in read. Reordering or inserting a name without
     * renumbering the when assigns values to the wrong fields.
     */
    val RESPONSE_NAMES = listOf("enabled", "deliveriesOnMaps", "deliveryList", "deliveryNotifications",
            "editDeliveries", "scanDeliveries", "viewAllDeliveries")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Deliveries {
        var enabled: Boolean? = null
        var deliveriesOnMaps: DeliveriesOnMaps? = null
        var deliveryList: DeliveryList? = null
        var deliveryNotifications: DeliveryNotifications? = null
        var editDeliveries: EditDeliveriesState? = null
        var scanDeliveries: ScanDeliveriesSetting? = null
        var viewAllDeliveries: ViewAllDeliveriesState? = null

        while (true) {
            // All seven fields are required. If any is absent when the object ends, its !! throws
            // NullPointerException, even if the rest parsed.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> deliveriesOnMaps = Adapters.wrap(EnabledFlagAdapter10, false).fromJson(reader,
                        customScalarAdapters)
                2 -> deliveryList = Adapters.wrap(EnabledFlagAdapter11, false).fromJson(reader,
                        customScalarAdapters)
                3 -> deliveryNotifications = Adapters.wrap(EnabledFlagAdapter12, false).fromJson(reader,
                        customScalarAdapters)
                4 -> editDeliveries = Adapters.wrap(EnabledFlagAdapter14, false).fromJson(reader,
                        customScalarAdapters)
                // scanDeliveries and viewAllDeliveries use differently named adapters from the
                // EnabledFlag ones. A change to either adapter must be matched in write.
                5 -> scanDeliveries = Adapters.wrap(ToggleEnabledAdapter, false).fromJson(reader, customScalarAdapters)
                6 -> viewAllDeliveries = Adapters.wrap(EnabledSettingAdapter5, false).fromJson(reader,
                        customScalarAdapters)
                else -> return Deliveries(enabled!!, deliveriesOnMaps!!, deliveryList!!,
                        deliveryNotifications!!, editDeliveries!!, scanDeliveries!!, viewAllDeliveries!!)
            }
        }
    }

    /**
     * Writes the fields in RESPONSE_NAMES order. Each nested object uses the same adapter as its
     * branch in read.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Deliveries) {
        writer.name("enabled")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)

        writer.name("deliveriesOnMaps")
        Adapters.wrap(EnabledFlagAdapter10, false).toJson(writer, customScalarAdapters, value.deliveriesOnMaps)

        writer.name("deliveryList")
        Adapters.wrap(EnabledFlagAdapter11, false).toJson(writer, customScalarAdapters, value.deliveryList)

        writer.name("deliveryNotifications")
        Adapters.wrap(EnabledFlagAdapter12, false).toJson(writer, customScalarAdapters, value.deliveryNotifications)

        writer.name("editDeliveries")
        Adapters.wrap(EnabledFlagAdapter14, false).toJson(writer, customScalarAdapters, value.editDeliveries)

        writer.name("scanDeliveries")
        Adapters.wrap(ToggleEnabledAdapter, false).toJson(writer, customScalarAdapters, value.scanDeliveries)

        writer.name("viewAllDeliveries")
        Adapters.wrap(EnabledSettingAdapter5, false).toJson(writer, customScalarAdapters, value.viewAllDeliveries)
    }
}
