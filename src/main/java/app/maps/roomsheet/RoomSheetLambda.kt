/*
 * One function object serves several dialog callbacks, chosen by viewId. 0 returns the arguments
 * or throws if they are null, 1 sends DismissEvent, 3 sends ToggleExpandedEvent, and 2 or any
 * other value returns the primary navigation fragment.
 */
package app.maps.roomsheet

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.maps.dialog.room.RoomSheetDialog

class RoomSheetLambda(
    val dialog: RoomSheetDialog,
    val viewId: Int
) : () -> Any {
    override fun invoke(): Any =
        if (viewId == 0) {
            dialog.arguments ?: throw IllegalStateException("Fragment $dialog has null arguments")
        } else if (viewId == 1) {
            dialog.viewModel.onIntent(DismissEvent)
            // Returning Unit keeps every branch an Any.
            Unit
        } else if (viewId == 2) {
            dialog.requirePrimaryNavigationFragment()
        } else if (viewId == 3) {
            dialog.viewModel.onIntent(ToggleExpandedEvent)
            Unit
        } else {
            dialog.requirePrimaryNavigationFragment()
        }
}
