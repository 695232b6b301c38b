/*
 * A DeliveryRequest carrying a delivery id that may be null, compared by value.
 */
package app.deliveries

data class SetModifiedDeliveryIdIntent(val deliveryId: String?) : DeliveryRequest()
