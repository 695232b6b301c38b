/*
 * An explore event that carries a list of delivery areas.
 */
package app.explore

data class UpdateDeliveryAreasIntent(val deliveryAreas: List<Any>): ExploreEvent()
