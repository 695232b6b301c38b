/*
 * Click listener that turns a click into a view model intent chosen by kind.
 */
package app.maps.visitorsheet

import android.view.View
import com.mireno.app.ui.screens.maps.dialog.visitor.VisitorAreaSheetDialog

class VisitorAreaClickListener(private val dialog: VisitorAreaSheetDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 sends IdleState, and every other kind sends TouchedViewFuture.
            0 -> dialog.viewModel.dispatch(IdleState)
            else -> dialog.viewModel.dispatch(TouchedViewFuture)
        }
    }
}
