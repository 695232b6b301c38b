/*
 * Edit-delivery action carrying the carrier picked for the delivery being edited.
 */
package app.ui.editdelivery

import app.card.DeliveryCarrier

data class CarrierSelectedIntent(val carrier: DeliveryCarrier) : EditDeliveryAction()
