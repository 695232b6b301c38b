/*
 * Forwards a button click to the fragment's view model as an invite-confirmation event: Confirm
 * for kind 0 and Dismiss for any other kind.
 */
package brarodor

import android.view.View
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorFragment

class InviteConfirmationClickListener(
    val fragment: BraroDorFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val frag = fragment
        when (kind) {
            0 -> {
                with(frag) {
                    viewModel.onEvent(InviteConfirmationEvent.Confirm)
                }
            }
            else -> with(frag) {
                viewModel.onEvent(InviteConfirmationEvent.Dismiss)
            }
        }
    }
}
