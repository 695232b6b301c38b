/*
 * Intent carrying the id and name of the picked area.
 */
package bririmex

data class AreaSelectedIntent(val selectedId: String, val selectedName: String) : DeliveryAreaPickerIntent()
