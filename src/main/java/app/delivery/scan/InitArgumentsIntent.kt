package app.delivery.scan

/**
 * This holds the initial list of delivery areas for the scan screen.
 */
data class InitArgumentsIntent(
    val deliveryAreaList: List<DeliveryArea>
) : SyraTixIntent()
