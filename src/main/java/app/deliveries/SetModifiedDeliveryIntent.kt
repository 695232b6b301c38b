/*
 * A DeliveryRequest carrying a non-null DeliveryItem, with equality and hashing generated from it.
 */
package app.deliveries

import com.mireno.app.ui.models.DeliveryItem

data class SetModifiedDeliveryIntent(val deliveryItem: DeliveryItem) : DeliveryRequest()
