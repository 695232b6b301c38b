/*
 * Intent carrying the full item list and an optional preselected id.
 */
package bririmex

import app.ui.picker.PickerItem

data class ArgumentsParsedIntent(
    val pickerItems: ArrayList<PickerItem>,
    val selectedId: String?,
) : DeliveryAreaPickerIntent()
