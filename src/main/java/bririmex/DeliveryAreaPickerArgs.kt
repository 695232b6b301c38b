package bririmex

import app.ui.picker.PickerItem

/**
 * The delivery areas BririMexActivity was started with and the one already selected; the view
 * model copies both into its state.
 */
data class DeliveryAreaPickerArgs(
    val selectedId: String?,
    val items: List<PickerItem>
)
