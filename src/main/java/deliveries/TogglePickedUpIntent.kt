package deliveries

/**
 * Shows only the deliveries the current user picks up when [pickupMine] is true.
 */
data class TogglePickedUpIntent(val pickupMine: Boolean) : DeliveryListIntent()
