/*
 * Coroutine body that fetches announcements for an org bank code over GraphQL and writes the
 * outcome into the view model's state LiveData. Unless graphQLResponseData is true, it first
 * publishes a loading state with an empty list. It then configures and executes the query. On
 * success it keeps the non-archived announcements, sorts them and publishes a loaded state. Server
 * and network failures go to showError with a retry action that reloads with the spinner.
 */
package announcement

import com.apollographql.apollo3.ApolloClient as GraphQLClient
import app.apollo.cache.RequestDispatcher
import app.apollo.RequestWrapper
import app.card.Announcement
import app.card.AnnouncementCard
import app.card.StateError
import app.models.convert.ErrorStateFactory
import app.core.FeatureFlag
import app.core.FeatureFlagClient
import app.core4.LiveDataUtils
import app.graphql.Announcements
import app.graphql.AnnouncementsQuery
import app.listeners.SortComparator
import app.map.FeatureComparator
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.announcement.AnnouncementComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class LoadAnnouncementsCoroutine(
    private val graphQLResponseData: Boolean,
    private val announcementComponentViewModel: AnnouncementComponentViewModel,
    private val orgBankCode: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val announcementList = ArrayList<AnnouncementCard>()

        if (!graphQLResponseData) {
            // Assigning LiveData.value requires the main thread, so this coroutine must run on a
            // main dispatcher. copy keeps the current destination and error.
            announcementComponentViewModel.getState().value =
                LiveDataUtils.requireValue(announcementComponentViewModel.getState()).copy(
                    type = AnnouncementScreenType.ANNOUNCEMENTS_LOADING,
                    announcementList = emptyList()
                )
        }

        val repository = announcementComponentViewModel.announcementRepository
        val featureFlagClient =
            (announcementComponentViewModel.featureConfigManager.api as FeatureFlagClient)
        // Both the remote takeover flag and the communication config's takeOverEnabled must be
        // true. Because && short-circuits, the config is not read when the flag is off.
        val shouldDenylistEData =
            featureFlagClient.isFlagEnabled(FeatureFlag.MOBILE_EMNO_TAKEOVER) &&
                    announcementComponentViewModel.featureConfigManager.state.communicationFeatureConfig.takeOverEnabled

        val request = RequestWrapper(
            repository.client as GraphQLClient,
            AnnouncementsQuery(orgBankCode)
        )
        RequestDispatcher.getConfiguration(request, if (shouldDenylistEData) 3 else 5)
        val queryResponse = repository.execute(request, true)

        when (queryResponse) {
            is EnvoyResponse.Success -> {
                // These casts throw ClassCastException if the repository returns a different
                // response type.
                val announcements = (queryResponse.requiredResponse as Announcements).announcements
                    .map { announcementObj -> Announcement((announcementObj as app.graphql.Announcement2).announcementFragment) }
                for (announcement in announcements) {
                    // Archived items are dropped before sorting. For example, three returned
                    // announcements with one archived yield two cards.
                    if (!announcement.isArchived) {
                        announcementList.add(AnnouncementCard(announcement))
                    }
                }

                val sortedAnnouncements = announcementList.sortedWith(
                    FeatureComparator(SortComparator(25), 2)
                )

                // The loaded state replaces the list wholesale with the sorted copy and keeps the
                // current destination and error.
                announcementComponentViewModel.getState().value =
                    LiveDataUtils.requireValue(announcementComponentViewModel.getState())
                        .copy(
                            type = AnnouncementScreenType.ANNOUNCEMENTS_LOADED,
                            announcementList = sortedAnnouncements
                        )
            }

            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to load announcements due to server error: " + queryResponse.statusCode)
                // The state type is not changed here. The StateError's click action reloads
                // announcements with the spinner shown.
                announcementComponentViewModel.showError(
                    StateError(
                        R.string.load_rooms_continuation_error_2,
                        R.string.load_announcements_coroutine,
                        null,
                        ViewClickAction(announcementComponentViewModel, 0)
                    )
                )
            }

            is EnvoyResponse.NetworkError -> {
                val statusCode = queryResponse.statusCode
                // A network error may carry no status code, in which case nothing is logged and
                // only the error state is shown.
                if (statusCode != null) {
                    Timber.e("Failed to load announcements due to network error: ${statusCode.toInt()}")
                }
                announcementComponentViewModel.showError(
                    ErrorStateFactory.networkError(
                        ViewClickAction(
                            announcementComponentViewModel,
                            1
                        )
                    )
                )
            }
        }
    }
}
