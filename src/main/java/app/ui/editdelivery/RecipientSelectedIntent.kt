/*
 * Edit-delivery action carrying a chosen recipient's numeric id and display name.
 */
package app.ui.editdelivery

data class RecipientSelectedIntent(val id: Int, val name: String) : EditDeliveryAction()
