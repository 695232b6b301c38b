package app.delivery.detail

import com.mireno.app.ui.models.DeliveryItem

/**
 * Shows [delivery]; [isModified] tells that it was changed on the edit screen.
 */
data class DeliveryDetailAction(val delivery: DeliveryItem, val isModified: Boolean) : DeliveryDetailActionType()
