/*
 * Edit-delivery action wrapping a non-null delivery item as its payload.
 */
package app.ui.editdelivery

import com.mireno.app.ui.models.DeliveryItem

data class SetDeliveryIntent(val delivery: DeliveryItem) : EditDeliveryAction()
