/*
 * Runs one dialog task picked by id: 0 returns the dialog's non-null arguments, 1 asks the view
 * model to load the point of interest, and any other id calls requirePrimaryNavigationFragment.
 */
package app.poi.sheet

import app.core4.requirePrimaryNavigationFragment
import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetDialog

class PointOfInterestSheetLambda(private val dialog: PointOfInterestSheetDialog, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> dialog.arguments ?: throw IllegalStateException("Fragment ${dialog} has null arguments")
        1 -> {
            dialog.viewModel.loadPointOfInterest(SheetActionIntent)
            Unit
        }
        2 -> requirePrimaryNavigationFragment(dialog)
        else -> requirePrimaryNavigationFragment(dialog)
    }
}
