/*
 * Intent value naming one DeliveryItem; two intents are equal exactly when their items are equal.
 */
package app.delivery.dialog

import com.mireno.app.ui.models.DeliveryItem

class ToggleSelectedIntent(
    val deliveryItem: DeliveryItem
) : DeliveryAreaSheetIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ToggleSelectedIntent && this.deliveryItem == other.deliveryItem
    }

    override fun hashCode(): Int {
        // Uses the item's own hash, so intents that are equal by item always share a hash code.
        return this.deliveryItem.hashCode()
    }

    override fun toString(): String {
        return "ToggleSelectedIntent(deliveryItem=" + this.deliveryItem + ")"
    }
}
