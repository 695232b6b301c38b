/*
 * Forwards a click to the owner's view model: type 0 sends FirstViewClicked, and any other type
 * sends SecondViewClicked.
 */
package app.schedule.invite

import android.view.View

internal class ScheduledInviteClickListener(private val owner: SchedulingScreenHelper, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> owner.inviteViewModel.handleAction(FirstViewClicked)
            else -> owner.inviteViewModel.handleAction(SecondViewClicked)
        }
    }
}
