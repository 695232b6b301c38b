/*
 * Edit-delivery action carrying the id and name of a chosen area.
 */
package app.ui.editdelivery

data class AreaSelectedIntent(val id: String, val name: String) : EditDeliveryAction()
