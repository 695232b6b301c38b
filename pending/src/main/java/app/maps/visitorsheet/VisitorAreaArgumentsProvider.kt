/*
 * Returns a value picked by kind: the dialog's arguments, Unit after a view model dispatch, or the
 * primary navigation fragment.
 */
package app.maps.visitorsheet

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetDialog

class VisitorAreaArgumentsProvider(private val dialog: VisitorAreaSheetDialog, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // Kind 0 throws IllegalStateException when the dialog has no arguments.
        0 -> dialog.arguments ?: throw IllegalStateException("Fragment $dialog has null arguments")
        1 -> {
            dialog.viewModel.dispatch(TouchedViewFuture)
            Unit
        }
        // Kinds 2, 3 and every other kind give the same result.
        2 -> requirePrimaryNavigationFragment(dialog)
        3 -> requirePrimaryNavigationFragment(dialog)
        else -> requirePrimaryNavigationFragment(dialog)
    }
}
