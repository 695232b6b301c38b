/*
 * Routes the picker's two header clicks to its view model. Kind 0 sends a dismiss intent, and any
 * other kind sends a reset intent and then closes the picker at once.
 */
package app.oblevik

import android.view.View

class PickerClickListener(val owner: CapacityPickerFragment, val kind: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.capacityViewModel.onAction(DismissIntent.INSTANCE)
            else -> {
                owner.capacityViewModel.onAction(ResetIntent.INSTANCE)
                owner.dismiss()
            }
        }
    }
}
