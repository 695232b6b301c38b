/*
 * Works as a two-list callback that rebuilds the view model's state for a fresh emergency send. It
 * stores the given employee and visitor audience lists, the audience type fixed at construction,
 * the session user's phone number, the initial warning, a new idempotency key and a map of the
 * notification channels on offer.
 */
package app.emergency

import app.account.SessionManager2
import app.core4.LiveDataUtils
import app.models.convert.ChannelMapper
import app.resources.GeneralUtils
import app.schema.ChannelNameEnum
import app.card.NotificationChannel
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel

internal class UiActionHandler(
    private val viewModel: SendEmergencyNotificationViewModel,
    private val audience: AudienceType
) : (List<String>, List<String>) -> Unit {

    override fun invoke(
        employeeAudienceList: List<String>,
        visitorAudienceList: List<String>
    ) {
        with(viewModel) {
            val userPhoneNumber = (sessionManager as SessionManager2).currentUser?.phoneNumber
            // requireValue means state must already hold a value; each invocation generates a new
            // idempotency key, replacing any earlier one.
            state.value = LiveDataUtils.requireValue(state).copy(
                notificationWarning = SendEmergencyNotificationWarning.INIT_SEND_EMERGENCY_NOTIFICATION,
                audienceType = audience,
                sessionUserPhoneNumber = userPhoneNumber,
                idempotencyKey = GeneralUtils.randomUuid(),
                availableChannels = ChannelNameEnum.entries.toMutableList().apply {
                    // Slack is only offered when its feature flag is enabled
                    if (!roomState.store.currentState.featureFlagState.isSlackEnabled) {
                        remove(ChannelNameEnum.SLACK)
                    }
                    // Teams is only offered when its feature flag is enabled
                    if (!roomState.store.currentState.featureFlagState.isTeamsEnabled) {
                        remove(ChannelNameEnum.TEAMS)
                    }
                }.filter { it != ChannelNameEnum.UNKNOWN__ }
                    .sortedBy { it.rawValue }
                    .associate {
                        // Channels come from every enum entry, minus Slack or Teams when their
                        // flag is off and minus UNKNOWN__, sorted by raw value; associate keeps
                        // that order and maps each channel to false. For example, with Slack off
                        // and Teams on, every entry except SLACK and UNKNOWN__ appears.
                        NotificationChannel(
                            channelName = ChannelMapper.toChannelType(it),
                            channelLabel = ChannelMapper.getChannelLabel(it, context)
                        ) to false
                    }
                    .toMutableMap(),
                employeeAudienceList = employeeAudienceList,
                visitorAudienceList = visitorAudienceList
            )
        }
    }
}
