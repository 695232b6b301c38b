package deliveries

/**
 * Retries loading the next page after a failure.
 */
object DeliveriesRetryIntent : DeliveryListIntent()
