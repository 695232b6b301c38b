package deliveries

/** The delivery status the deliveries list is filtered by, chosen from the filter sheet's rows. */
enum class DeliveryStatusFilter {
    ALL,
    PENDING,
    PICKED_UP
}
