package app.ui.employeegroup

import android.view.View
import app.envoy.ui.EnvoyReturnEvent
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailFragment

/**
 * functionType is fixed at construction, so one listener instance performs the same action on
 * every click.
 */
class ClickListener(
    private val fragment: EmployeeGroupDetailFragment,
    private val functionType: Int,
) : View.OnClickListener {
    // 0 returns to the previous screen; any other type is forwarded to the group view model
    override fun onClick(view: View) = when (functionType) {
        0 -> fragment.envoyViewModel.dispatch(EnvoyReturnEvent)

        else -> fragment.viewModel.handleIntent(DeskSlotSelected)
    }
}
