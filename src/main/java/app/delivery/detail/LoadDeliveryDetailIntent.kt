package app.delivery.detail

import java.util.Date

/**
 * Loads the shown delivery again.
 */
data class LoadDeliveryDetailIntent(val date: Date) : DeliveryDetailActionType()
