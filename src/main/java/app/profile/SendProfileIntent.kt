/*
 * Queues an intent on stateHolder, and observeProfileState later hands it to handleProfileIntent.
 */
package app.profile

import com.mireno.app.ui.screens.profile.ProfileViewModel

internal suspend fun sendProfileIntent(viewModel: ProfileViewModel, intent: ProfileSection) {
    return viewModel.stateHolder.send(intent)
}
