package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import app.analytics2.AnalyticsTracker
import app.apollo.RequestWrapper
import app.apollo.cache.RequestDispatcher
import app.emergency.AggregateQueryFields
import app.emergency.AudienceType as AudienceMode
import app.emergency.SendEmergencyNotificationState
import app.graphql.AnnouncementAudienceSize
import app.graphql.AnnouncementAudienceSizesQuery
import app.remote.apollo.TemplateRepository
import android.content.Context
import app.emergency.NotificationStatus
import app.schema.ActionType
import app.schema.AnnouncementInput
import app.schema.AnnouncementType
import com.apollographql.apollo3.api.Optional
import com.mireno.app.R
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

/**
 * The form as the emergency announcement it sends: mark-as-safe is asked only when chosen, a blank
 * title gives the generic emergency title, the audiences as the view model builds them.
 */
fun SendEmergencyNotificationState.toAnnouncementInput(context: Context) = AnnouncementInput(
    actions = if (markAsSafeSelected == true) listOf(ActionType.MARK_AS_SAFE) else emptyList(),
    audiences = SendEmergencyNotificationViewModel.getAnnouncementTypeByAudienceType(
        selectedEmployeeAudiences,
        ArrayList(customRecipientsList),
        selectedEmployeeGroupsSet.toList(),
        selectedTemplate?.id,
        selectedVisitorAudiences
    ),
    channels = selectedChannelTypes,
    idempotencyKey = if (idempotencyKey.isEmpty()) Optional.Absent else Optional.Present(idempotencyKey),
    message = emergencyMessage,
    takeoverActive = Optional.Present(screenTakeOverSelected),
    title = Optional.Present(title.ifBlank { context.getString(R.string.generic_title_emergency) }),
    type = Optional.Present(AnnouncementType.EMERGENCY)
)
