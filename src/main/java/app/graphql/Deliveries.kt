/*
 * Groups the delivery feature settings: an enabled flag plus one non-null value each for maps,
 * list, notifications, editing, scanning and viewing all deliveries.
 */
package app.graphql

public data class Deliveries(
    public val enabled: Boolean,
    public val deliveriesOnMaps: DeliveriesOnMaps,
    public val deliveryList: DeliveryList,
    public val deliveryNotifications: DeliveryNotifications,
    public val editDeliveries: EditDeliveriesState,
    public val scanDeliveries: ScanDeliveriesSetting,
    public val viewAllDeliveries: ViewAllDeliveriesState,
)
