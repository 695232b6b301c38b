package app.intents

import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel

/**
 * What the invite list's view model does with an event of its screen: the first load once the
 * screen observes its state ([InviteListActionS], also sent again after a pre-registration) and a
 * pull to refresh ([InviteListActionR]) load the invites; the other events change nothing here.
 */
internal suspend fun InviteListViewModel.handleEvent(event: InviteListEvent) {
    when (event) {
        is InviteListActionS, is InviteListActionR -> loadInvitesCoroutine()
        else -> Unit
    }
}
