/*
 * A DeliveryRequest carrying an optional DeliveryItem and a filter flag, with a generated equals
 * but hand-written hashCode and toString.
 */
package app.deliveries

import com.mireno.app.ui.models.DeliveryItem

data class SetShouldShowFilterOptionMenuIntent(val deliveryItem: DeliveryItem?, val shouldShowFilter: Boolean) :
    DeliveryRequest() {
    /**
     * For example, shouldShowFilter true with a null item gives 1231 * 31 + 0 = 38161, since true
     * hashes to 1231.
     */
    override fun hashCode(): Int = shouldShowFilter.hashCode() * 31 + (deliveryItem?.hashCode() ?: 0)

    override fun toString(): String =
        "SetShouldShowFilterOptionMenuIntent(shouldShowFilter=$shouldShowFilter, deliveryItem=$deliveryItem)"
}
