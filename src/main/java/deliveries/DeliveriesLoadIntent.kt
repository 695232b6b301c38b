package deliveries

/**
 * Loads the deliveries list; [isRefresh] starts again from the first page.
 */
data class DeliveriesLoadIntent(val isRefresh: Boolean) : DeliveryListIntent()
