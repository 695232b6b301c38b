package deliveries

/**
 * Reloads the list from the first page (pull to refresh or a changed delivery).
 */
object DeliveryRefreshEvent : DeliveryListIntent()
