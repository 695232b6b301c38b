/*
 * An intent carrying the tapped list row to the view model.
 */
package deliveries

data class DeliveryItemClickedIntent (val item: ListItem): DeliveryListIntent()
