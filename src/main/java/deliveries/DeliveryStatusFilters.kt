package deliveries

import app.schema.DeliveryStrings

/**
 * The delivery statuses a filter asks the server for; null asks for every status. A picked-up
 * delivery is collected (DeliveryItem.isCollected).
 */
val DeliveryStatusFilter.statuses: List<String>?
    get() = when (this) {
        DeliveryStatusFilter.PENDING -> listOf(DeliveryStrings.pending.rawValue)
        DeliveryStatusFilter.PICKED_UP -> listOf(DeliveryStrings.collected.rawValue)
        DeliveryStatusFilter.ALL -> null
    }
