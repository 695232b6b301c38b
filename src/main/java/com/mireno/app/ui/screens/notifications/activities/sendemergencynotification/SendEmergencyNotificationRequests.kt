package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import app.analytics2.AnalyticsTracker
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.card.Announcement
import app.emergency.AggregateQueryFields
import app.emergency.AudienceType as AudienceMode
import app.emergency.SendEmergencyNotificationState
import app.graphql.AnnouncementAudienceSize
import app.graphql.AnnouncementAudienceSizesQuery
import app.graphql.CreateAnnouncementMutation
import app.remote.apollo.Failure
import app.remote.apollo.RequestResult
import app.remote.apollo.Success
import app.remote.apollo.TemplateRepository
import app.schema.AnnouncementInput
import app.schema.ChannelNameEnum
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/** Who the screen addresses; a state without a mode addresses employees and visitors. */
val SendEmergencyNotificationState.audienceMode: AudienceMode
    get() = mode ?: AudienceMode.EMPLOYEES_AND_VISITORS

/** The channels switched on, as sent. */
val SendEmergencyNotificationState.selectedChannelTypes: ArrayList<ChannelNameEnum>
    get() = getSelectedChannelTypes()

/** Logs error [name] of [screen] with the screen's selection in [data]. */
fun AnalyticsTracker.logErrorWithData(name: String, screen: String, data: Map<String, Any?>) {
    logErrorEvent(name, screen, LinkedHashMap(data.filterValues { it != null }.mapValues { it.value!! }), null)
}

/** Logs [name] on [screenName], coming from [previousScreenName]. */
fun AnalyticsTracker.logEvent(name: String, previousScreenName: String?, screenName: String) {
    sendTrackEvent(name, "screen" to screenName, "previous_screen" to previousScreenName)
}

/**
 * The audience size estimates the repository's client returns for each office location of
 * [query]'s screen. The estimates do not depend on the selection in [query]; the screen picks the
 * entry of its location. Null when the request fails or there is no location.
 */
suspend fun TemplateRepository.getAudienceSizes(query: AggregateQueryFields, locationId: String?): ArrayList<AnnouncementAudienceSize>? {
    if (locationId == null) return null
    val call = RequestDispatcher.setFetchMode(RequestWrapper(client, AnnouncementAudienceSizesQuery(locationId)), 4)
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success ->
            ArrayList(response.requiredResponse.announcementAudienceSizes.map { it as AnnouncementAudienceSize })
        else -> {
            Timber.e("Failed to load announcement audience sizes: $response")
            null
        }
    }
}

/** Sends the announcement; the created announcement on success. */
suspend fun TemplateRepository.sendAnnouncement(announcementInput: AnnouncementInput): RequestResult<Announcement> {
    val call = RequestWrapper(client, CreateAnnouncementMutation(announcementInput))
    return when (val response = execute(call, true)) {
        is EnvoyResponse.Success -> Success(Announcement(response.requiredResponse.createAnnouncement.announcementFragment))
        else -> {
            Timber.e("Failed to send announcement: $response")
            Failure
        }
    }
}
