package observers

import android.app.Activity
import androidx.lifecycle.Observer
import app.schedule.state.ScheduleState
import com.google.android.material.snackbar.Snackbar
import com.mireno.app.R
import com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationFragment
import com.mireno.app.ui.screens.report.fragments.ticketconfirmation.TicketConfirmationStep
import confirmation.TicketConfirmationState

/**
 * Watches a screen's state; what it does depends on the screen that [owner] is.
 * - An activity watches the schedule screen's state: once the schedule has changed, the activity's
 *   result tells its caller (request 9422) to reload, however the screen is left.
 * - A [TicketConfirmationFragment] shows the message of an error step, with a retry button when
 *   the error carries an action.
 */
class PermissionStateObserver(private val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (owner) {
            is TicketConfirmationFragment -> {
                val state = value as TicketConfirmationState
                val messageRes = state.messageRes
                if (state.step == TicketConfirmationStep.ERROR && messageRes != null) {
                    val snackbar = Snackbar.make(owner.requireView(), messageRes, Snackbar.LENGTH_LONG)
                    state.action?.let { action -> snackbar.setAction(R.string.retry) { action(it) } }
                    snackbar.show()
                }
            }
            else -> if ((value as ScheduleState).isChanged) (owner as Activity).setResult(9423)
        }
    }
}
