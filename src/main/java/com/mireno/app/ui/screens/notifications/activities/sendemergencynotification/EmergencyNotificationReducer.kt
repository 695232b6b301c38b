/*
 * Each intent is folded into a new copy of the state, and the copy's type is set to a
 * NotificationStatus that names the change. Audience toggles go through the private toggle helper.
 * Employee groups are matched by id. Custom recipients keep the custom employee audience in step
 * with the list. A selected template overwrites most of the form. Intents not listed leave the
 * state as it was, with its type unchanged.
 */
package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import app.card.AudienceType
import app.card.EmployeeGroup
import app.card.AnnouncementRecipient
import app.emergency.ChannelSelectedIntent
import app.emergency.EmergencyMessageChangedIntent
import app.emergency.EmergencyNotificationIntent
import app.emergency.EmergencyTitleChangedIntent
import app.emergency.LoadAction
import app.emergency.ResultAction
import app.emergency.EmployeeAudienceSelectedIntent
import app.emergency.MarkAsSafeSelectedIntent
import app.emergency.NotificationStatus
import app.emergency.PhoneNumberWarningClickIntent
import app.emergency.ScreenTakeOverSelectedIntent
import app.emergency.SelectedEmployeeGroupsIntent
import app.emergency.SendEmergencyNotificationState
import app.emergency.SetCustomGroupsRecipientsIntent
import app.emergency.TemplateSelectedIntent
import app.emergency.VisitorAudienceSelectedIntent
import emergency.AddAudienceIntent
import emergency.FinishIntent
import emergency.TemplateClickedIntent

/**
 * The screen's reducer: the state after this intent. Audiences, groups and channels are toggled;
 * choosing NONE clears the other audiences of its kind. A template fills in its title, message,
 * audiences, groups, recipients and channels.
 */
fun EmergencyNotificationIntent.reduce(state: SendEmergencyNotificationState): SendEmergencyNotificationState =
    when (this) {
        is ChannelSelectedIntent -> state.copy(
            type = NotificationStatus.CHANNEL_SELECTED,
            channelList = state.channelList.toMutableMap().apply { this[channel] = !(this[channel] ?: false) }
        )
        is EmergencyMessageChangedIntent -> state.copy(type = NotificationStatus.EMERGENCY_MESSAGE_CHANGED, emergencyMessage = message)
        is EmergencyTitleChangedIntent -> state.copy(type = NotificationStatus.EMERGENCY_TITLE_CHANGED, title = title)
        is EmployeeAudienceSelectedIntent -> state.copy(
            type = NotificationStatus.EMPLOYEE_AUDIENCE_SELECTED,
            selectedEmployeeAudiences = state.selectedEmployeeAudiences.toggle(audience)
        )
        is VisitorAudienceSelectedIntent -> state.copy(
            type = NotificationStatus.VISITOR_AUDIENCE_SELECTED,
            selectedVisitorAudiences = state.selectedVisitorAudiences.toggle(audience)
        )
        is SelectedEmployeeGroupsIntent -> state.copy(
            type = NotificationStatus.EMPLOYEE_GROUP_SELECTED,
            selectedEmployeeGroupsSet = if (state.selectedEmployeeGroupsSet.any { it.id == group.id }) {
                // The match is by id, so the stored copy is removed even if it differs from the
                // clicked group in other fields; filtering into a LinkedHashSet keeps the
                // remaining groups in their order.
                state.selectedEmployeeGroupsSet.filterTo(LinkedHashSet()) { it.id != group.id }
            } else {
                // Set plus appends the new group after the existing ones.
                state.selectedEmployeeGroupsSet + group
            }
        )
        is MarkAsSafeSelectedIntent -> state.copy(type = NotificationStatus.MARK_AS_SAFE_SELECTED, markAsSafeSelected = selected)
        is ScreenTakeOverSelectedIntent -> state.copy(type = NotificationStatus.SCREEN_TAKEOVER_SELECTED, screenTakeOverSelected = selected)
        // The custom audience is selected while there are custom recipients, and only then.
        is SetCustomGroupsRecipientsIntent -> state.copy(
            type = NotificationStatus.CUSTOM_RECIPIENTS_ADDED,
            customRecipientsList = customRecipientsList.filterIsInstance<AnnouncementRecipient>(),
            selectedEmployeeAudiences = if (customRecipientsList.isEmpty()) {
                // An empty list only drops the custom audience; NONE is not put back, so
                // {CUSTOM_EMPLOYEE_AUDIENCE} becomes an empty set.
                state.selectedEmployeeAudiences - AudienceType.CUSTOM_EMPLOYEE_AUDIENCE
            } else {
                // NONE is removed because it cannot stand beside another audience: {NONE} becomes
                // {CUSTOM_EMPLOYEE_AUDIENCE}.
                state.selectedEmployeeAudiences - AudienceType.NONE + AudienceType.CUSTOM_EMPLOYEE_AUDIENCE
            },
            selectedEmployeeGroupsSet = (customGroupsList as List<*>).filterIsInstance<EmployeeGroup>().toSet()
        )
        is PhoneNumberWarningClickIntent -> state.copy(type = NotificationStatus.ADD_PHONE_NUMBER)
        is TemplateClickedIntent -> state.copy(type = NotificationStatus.TEMPLATE_CLICKED)
        is AddAudienceIntent -> state.copy(type = NotificationStatus.ADD_AUDIENCE)
        is FinishIntent -> state.copy(type = NotificationStatus.FINISH)
        is LoadAction -> state.copy(type = NotificationStatus.NOTIFICATION_AUDIENCE_LOADING)
        is ResultAction -> state.copy(type = NotificationStatus.PHONE_NUMBER_UPDATED)
        is TemplateSelectedIntent -> {
            // Copying the intent's property into a local lets the null check below smart-cast it.
            val template = template
            if (template == null) {
                // Clearing the template keeps everything the user already entered.
                state.copy(type = NotificationStatus.TEMPLATE_SELECTED, selectedTemplate = null)
            } else {
                // Title and message fall back to what is on screen when the template has none.
                // Audiences, groups and recipients are replaced outright, even by empty lists.
                // Channels keep only the keys already in channelList, each switched on if and only
                // if its type is among the defaults: keys A and B with defaults [B, C] give A off
                // and B on, and C is not added.
                state.copy(
                    type = NotificationStatus.TEMPLATE_SELECTED,
                    selectedTemplate = template,
                    title = template.title ?: state.title,
                    emergencyMessage = template.message ?: state.emergencyMessage,
                    selectedEmployeeAudiences = template.defaultEmployeeAudiences.toSet(),
                    selectedVisitorAudiences = template.defaultVisitorAudiences.toSet(),
                    selectedEmployeeGroupsSet = template.defaultEmployeeGroups.toSet(),
                    customRecipientsList = template.defaultEmployees,
                    channelList = state.channelList.keys.associateWithTo(mutableMapOf()) { it.type in template.defaultChannels },
                    markAsSafeSelected = template.markAsSafe,
                    screenTakeOverSelected = template.takeoverActive
                )
            }
        }
        else -> state
    }

/** [audience] added or removed; NONE stands alone. */
private fun Set<AudienceType>.toggle(audience: AudienceType): Set<AudienceType> = when {
    // Choosing NONE always yields {NONE}, even when NONE was already selected, so it never toggles
    // off.
    audience == AudienceType.NONE -> setOf(AudienceType.NONE)
    // Removing the last audience leaves an empty set rather than falling back to NONE: {X} toggled
    // with X gives {}.
    audience in this -> this - audience
    else -> this - AudienceType.NONE + audience
}
