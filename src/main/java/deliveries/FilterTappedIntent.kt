package deliveries

/**
 * The filter menu was opened; only tracked.
 */
object FilterTappedIntent : DeliveryListIntent()
