/*
 * Holds a location id and its delivery areas.
 */
package app.graphql

import app.graphql.fragment.DeliveryArea2

/**
 * The explicit import makes DeliveryArea2 here the app.graphql.fragment class; both the list and
 * its entries may be null.
 */
data class Location5(
    val id: String,
    val deliveryAreas: List<DeliveryArea2?>?
) {
    /**
     * Reports the name Location, without the 5, in logs and debug output.
     */
    override fun toString(): String = "Location(id=${id}, deliveryAreas=${deliveryAreas})"
}
