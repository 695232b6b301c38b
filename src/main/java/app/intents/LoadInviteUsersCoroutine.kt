/*
 * Loads feature configurations for many user ids concurrently, starting one async load per id
 * inside coroutineScope and awaiting all of them in input order. If any load throws, the scope
 * cancels the others and rethrows.
 */
package app.intents

import app.account.FeatureConfiguration
import com.mireno.app.ui.screens.profile.fragments.invites.InviteListViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun InviteListViewModel.loadInviteUsers(userIds: List<String>): Map<String, FeatureConfiguration> =
        coroutineScope {
            (userIds.map { async { loadInviteUser(it) } }).map { it.await() }
                    .filter { it.second != null }
                    .associate {
                        // The filter above means checkNotNull cannot fail here; it only narrows
                        // the type. Duplicate ids keep the last pair.
                        it.first to checkNotNull(it.second) {
                            "${FeatureConfiguration::class.simpleName} is not found."
                        }
                    }
        }
