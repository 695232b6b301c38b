/*
 * Turns taps on the employee dialog's views into view-model intents, with listenerType choosing
 * which intent each instance sends; types outside 0 to 3 fall back to DeskSlotSelected.
 */
package app.employee.directory

import android.view.View
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog

class EmployeeSelectedDialogClickListener(
    private val dialog: EmployeeSelectedDialog,
    private val listenerType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (listenerType) {
            0 -> {
                // Type 0 sends BookRoomCall only when map mode and the feature config are both on;
                // otherwise it sends DeskSlotSelected.
                if (dialog.viewModel.isMapMode() && dialog.viewModel.featureConfigManager.isEnabled()) {
                    dialog.viewModel.handleIntent(BookRoomCall)
                } else {
                    dialog.viewModel.handleIntent(DeskSlotSelected)
                }
            }
            1 -> dialog.viewModel.handleIntent(EmployeeListPresenter(false))
            2 -> dialog.viewModel.handleIntent(ShowScheduleOptions)
            3 -> dialog.viewModel.handleIntent(VisitorStateType)
            else -> dialog.viewModel.handleIntent(DeskSlotSelected)
        }
    }
}
