package deliveries

import app.schema.DeliveryStrings

/**
 * The delivery statuses a filter asks the server for; null asks for every status. The schema names
 * only the pending status, so picked-up deliveries come with all of them and the list keeps them
 * in their own section.
 */
val DeliveryStatusFilter.statuses: List<String>?
    get() = when (this) {
        DeliveryStatusFilter.PENDING -> listOf(DeliveryStrings.pending.rawValue)
        DeliveryStatusFilter.PICKED_UP, DeliveryStatusFilter.ALL -> null
    }
