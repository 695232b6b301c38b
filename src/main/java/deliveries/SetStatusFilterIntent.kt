/*
 * An intent asking the list to apply the given status filter.
 */
package deliveries

data class SetStatusFilterIntent(val filter: DeliveryStatusFilter): DeliveryListIntent()
