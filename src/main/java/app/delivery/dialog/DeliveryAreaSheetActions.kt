package app.delivery.dialog

/** The sheet's primary button: mark the selected deliveries as picked up. */
object PrimaryActionIntent : DeliveryAreaSheetIntent()

/** The sheet's secondary button: close the sheet. */
object SecondaryActionIntent : DeliveryAreaSheetIntent()
