/*
 * Pairs a user id with the view model's feature configuration for it, which may be null.
 */
package app.intents

import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel

internal suspend fun InviteListViewModel.loadInviteUser(userId: String) =
        userId to loadFeatureConfig(userId)
