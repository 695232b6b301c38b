/*
 * A DeliveryRequest carrying one DeliveryStatusFilter, with equality generated from that filter.
 */
package app.deliveries

import deliveries.DeliveryStatusFilter

data class OnStatusFilterRowClickedIntent(val filter: DeliveryStatusFilter) : DeliveryRequest()
