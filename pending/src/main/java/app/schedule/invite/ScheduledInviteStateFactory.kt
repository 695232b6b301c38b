/*
 * Acts as a no-argument callback whose result depends on type. Type 0 dispatches
 * GroupAdapterActionClicked and returns Unit; any other type builds a GroupSelectorAdapter with
 * the session colors and hands it a type-0 instance as its action callback.
 */
package app.schedule.invite

import app.account.SessionManager

internal class ScheduledInviteStateFactory(private val owner: SchedulingScreenHelper, private val type: Int) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                owner.inviteViewModel.handleAction(GroupAdapterActionClicked)
                Unit
            }
            else -> {
                val userManager = owner.inviteViewModel.userManager as SessionManager
                GroupSelectorAdapter(userManager.primaryColor, userManager.accentColor, owner.groupSelectCaller, ScheduledInviteStateFactory(owner, 0))
            }
        }
    }
}
