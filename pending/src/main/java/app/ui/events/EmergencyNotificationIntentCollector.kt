/*
 * Turns each emergency notification intent from a flow into a change of the
 * send-emergency-notification view model's state, plus analytics logging and, for some intents,
 * coroutine launches or a send. Most branches read the current state with requireValue, copy it
 * with a new status tag and the changed fields, and write it back, so observers can tell which
 * change happened from the status alone. Audience and group toggles also rewrite the view model's
 * aggregateQuery so the recipient count follows the selection. The state LiveData must already
 * hold a value before any intent arrives. SendIntent then builds the announcement from the fields
 * that the other branches have accumulated.
 */
package app.ui.events

import com.apollographql.apollo3.api.Optional
import app.account.SessionManager2
import analytics.logElementState
import app.ui.events.logEvent
import androidx.lifecycle.viewModelScope
import card.Audience
import app.card.ChannelType
import app.card.NotificationChannel2
import com.mireno.app.R
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import app.core4.requireValue
import emergency.AddAudienceIntent
import app.emergency.AudienceType
import app.emergency.ChannelSelectedIntent
import app.emergency.EmergencyMessageChangedIntent
import app.emergency.EmergencyNotificationIntent
import app.emergency.EmergencyTitleChangedIntent
import app.emergency.EmployeeAudienceSelectedIntent
import emergency.FinishIntent
import app.emergency.LoadAction
import emergency.LoadAggregateSizeIntent
import app.emergency.MarkAsSafeSelectedIntent
import app.emergency.NotificationStatus
import app.emergency.PhoneNumberWarningClickIntent
import app.emergency.ResultAction
import app.emergency.ScreenTakeOverSelectedIntent
import app.emergency.SelectedEmployeeGroupsIntent
import emergency.SendIntent
import app.emergency.SetCustomGroupsRecipientsIntent
import emergency.TemplateClickedIntent
import app.emergency.TemplateSelectedIntent
import app.emergency.VisitorAudienceSelectedIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.models.parcelable.Location2
import app.schema.ActionType
import app.schema.AnnouncementInput
import app.schema.AnnouncementType

/**
 * Applies each emergency notification intent to the send-emergency-notification state
 * and view model.
 */
class EmergencyNotificationIntentCollector(
    private val viewModel: SendEmergencyNotificationViewModel
) : FlowCollector<EmergencyNotificationIntent> {

    /**
     * Handles one intent per call. Branches that assign data.value use LiveData's setValue, which
     * must be called on the main thread. The LoadAction branch writes with postValue instead. An
     * intent whose type matches no branch changes nothing.
     */
    override suspend fun emit(event: EmergencyNotificationIntent) {
        when (event) {
            is AddAudienceIntent -> {
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(status = NotificationStatus.ADD_AUDIENCE)
            }
            is FinishIntent -> {
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(status = NotificationStatus.FINISH)
            }
            is LoadAggregateSizeIntent -> {
                // The load runs in its own coroutine in viewModelScope, so emit returns without
                // waiting for it.
                viewModel.viewModelScope.launch {
                    viewModel.loadAggregateSize()
                }
            }
            is ChannelSelectedIntent -> {
                val selectedChannel = event.channel
                val data = viewModel.stateLiveData
                val state = data.requireValue()
                // Toggle the channel; a channel without an entry counts as unselected
                val channelList = state.channelList
                // For example, a channel mapped to true becomes false, and a channel with no entry
                // becomes true.
                channelList[selectedChannel] = !(channelList[selectedChannel] ?: false)
                // The channel map was edited in place, so the copied state carries the edited map
                // together with the new status.
                data.value = state.copy(status = NotificationStatus.CHANNEL_SELECTED)

                viewModel.logSelection(elementName = "channel_selector")
            }
            is SetCustomGroupsRecipientsIntent -> {
                val selectedCustomRecipients = event.customRecipientsList
                val data = viewModel.stateLiveData
                val state = data.requireValue()

                // Keeps CUSTOM_EMPLOYEE_AUDIENCE in step with whether any custom recipients exist.
                // It is added when recipients arrive and it is missing, and removed when the list
                // is empty and it is present. Otherwise the set is reused unchanged.
                val selectedEmployeeAudiences =
                    if (selectedCustomRecipients.isNotEmpty() && !state.selectedEmployeeAudiences.contains(
                            Audience.CUSTOM_EMPLOYEE_AUDIENCE
                        )
                    ) {
                        state.selectedEmployeeAudiences + Audience.CUSTOM_EMPLOYEE_AUDIENCE
                    } else if (selectedCustomRecipients.isEmpty() && state.selectedEmployeeAudiences.contains(
                            Audience.CUSTOM_EMPLOYEE_AUDIENCE
                        )
                    ) {
                        state.selectedEmployeeAudiences - Audience.CUSTOM_EMPLOYEE_AUDIENCE
                    } else {
                        state.selectedEmployeeAudiences
                    }

                // Filter out duplicates
                val distinctCustomGroups = event.customGroupsList
                    .distinctBy { it.id }

                // aggregateSize counts the custom recipients in this event in place of the
                // previously counted list. For example, 40 with 3 recipients replacing 2 becomes 41.
                data.value = state.copy(
                    status = NotificationStatus.CUSTOM_RECIPIENTS_ADDED,
                    customRecipientsList = selectedCustomRecipients,
                    customGroupsList = distinctCustomGroups,
                    selectedEmployeeAudiences = selectedEmployeeAudiences,
                    selectedEmployeeGroupsSet = event.customGroupsList.toSet(),
                    aggregateSize = selectedCustomRecipients.size + state.aggregateSize -
                        (if (state.selectedEmployeeAudiences.contains(Audience.CUSTOM_EMPLOYEE_AUDIENCE)) state.customRecipientsList.size else 0)
                )

                // Logged only after the new state is written, so the event follows every applied
                // recipient change.
                viewModel.analytics.logEvent(
                    "MOBILE_SELECT_RECIPIENT_SELECTED",
                    screenName = "send_emergency_notification"
                )
            }
            is LoadAction -> {
                // A location is required here. Without one, the branch throws before any audience
                // load starts, and the exception message names the Location2 class.
                val location = viewModel.locationFlow.value
                    ?: throw IllegalStateException("${Location2::class.java} is not found.")
                // The audience type comes from two feature flags. Both on gives
                // EMPLOYEES_AND_VISITORS, one on gives the matching single type, and neither gives
                // null, which is passed on unchanged to both loaders below.
                val audienceType =
                    when {
                        viewModel.featureConfigManager.state.create.emergencyNotificationsForEmployees && viewModel.featureConfigManager.state.create.emergencyNotificationsForVisitors -> AudienceType.EMPLOYEES_AND_VISITORS
                        viewModel.featureConfigManager.state.create.emergencyNotificationsForEmployees -> AudienceType.EMPLOYEES_ONLY
                        viewModel.featureConfigManager.state.create.emergencyNotificationsForVisitors -> AudienceType.VISITORS_ONLY
                        else -> null
                    }
                // clearSelection is true, so this load starts from an empty selection. The handler
                // passes the same audienceType back to the view model once the audiences arrive.
                viewModel.loadLocationAudiences(
                    location = location,
                    emergencyObjectType = null,
                    audienceType = audienceType,
                    clearSelection = true,
                    actionHandler = { viewModel.onLocationAudiencesLoaded(audienceType) }
                )
                // postValue schedules the write on the main thread instead of applying it at once.
                // The copy itself is built from the value current at this point.
                viewModel.stateLiveData.postValue(
                    viewModel.stateLiveData.requireValue()
                        .copy(status = NotificationStatus.NOTIFICATION_AUDIENCE_LOADING)
                )
                // The audience size and the location warning are loaded in two separate
                // coroutines, so neither waits for the other.
                viewModel.viewModelScope.launch {
                    viewModel.audienceSizeLoader(location, audienceType)
                }
                val locationId = location.id
                viewModel.viewModelScope.launch {
                    viewModel.locationWarningLoader(locationId)
                }
            }
            is EmployeeAudienceSelectedIntent -> {
                val selectedAudienceItem = event.audience
                val data = viewModel.stateLiveData
                val state = data.requireValue()
                val selectedEmployeeAudiences = state.selectedEmployeeAudiences
                // NONE stands in for an empty selection
                val selectedAudiences = when {
                    // Toggling off the only selected audience leaves NONE rather than an empty
                    // set. For example, {A} becomes {NONE}, while {A, B} becomes {B}.
                    selectedEmployeeAudiences.contains(selectedAudienceItem) -> {
                        if (selectedEmployeeAudiences.size == 1) {
                            setOf(Audience.NONE)
                        } else {
                            selectedEmployeeAudiences - selectedAudienceItem
                        }
                    }
                    else -> {
                        when {
                            // Selecting from {NONE} replaces the placeholder, so {NONE} plus A
                            // gives {A} and not {NONE, A}.
                            selectedEmployeeAudiences.contains(Audience.NONE) -> (selectedEmployeeAudiences - Audience.NONE) + selectedAudienceItem
                            else -> selectedEmployeeAudiences + selectedAudienceItem
                        }
                    }
                }
                // The query takes the union of employee and visitor selections, so a visitor
                // change made earlier is kept when an employee audience is toggled.
                viewModel.aggregateQuery.value = viewModel.aggregateQuery.value.copy(
                    selectedAudiences = selectedAudiences.union(
                        state.selectedVisitorAudiences
                    ).toList()
                )

                // Deselecting the custom employee audience takes the custom recipients' count off
                // aggregateSize and selecting it adds the count back. For example, 43 with 3
                // custom recipients becomes 40 on deselect.
                data.value = if (selectedAudienceItem == Audience.CUSTOM_EMPLOYEE_AUDIENCE) {
                    // Only a toggle of the custom employee audience moves aggregateSize. Toggles
                    // of other audiences leave the count to the aggregate query.
                    state.copy(
                        status = NotificationStatus.EMPLOYEE_AUDIENCE_SELECTED,
                        aggregateSize = state.aggregateSize + if (selectedAudiences.contains(Audience.CUSTOM_EMPLOYEE_AUDIENCE)) state.customRecipientsList.size else -state.customRecipientsList.size,
                        selectedEmployeeAudiences = selectedAudiences
                    )
                } else {
                    state.copy(
                        status = NotificationStatus.EMPLOYEE_AUDIENCE_SELECTED,
                        selectedEmployeeAudiences = selectedAudiences
                    )
                }

                // Logged after the state write, once the new selection is in place.
                viewModel.logSelection(elementName = "employee_group_selector")
            }
            is EmergencyMessageChangedIntent -> {
                val message = event.message
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(
                    status = NotificationStatus.EMERGENCY_MESSAGE_CHANGED,
                    emergencyMessage = message
                )

                viewModel.logSelection(elementName = "message_field")
            }
            is EmergencyTitleChangedIntent -> {
                val title = event.title
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(
                    status = NotificationStatus.EMERGENCY_TITLE_CHANGED,
                    title = title
                )
            }
            is MarkAsSafeSelectedIntent -> {
                // The flag is written to state first, and then reported twice: once as a selection
                // and once as a yes or no element state.
                val markAsSafeSelected = event.selected
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(
                    status = NotificationStatus.MARK_AS_SAFE_SELECTED,
                    markAsSafeSelected = markAsSafeSelected
                )
                // Maps the flag to the "yes" or "no" strings that the element-state log expects.
                val selected = if (markAsSafeSelected) "yes" else "no"
                viewModel.logSelection("MOBILE_SEND_EMERGENCY_NOTIFICATION_MARK_AS_SAFE_SELECTED")
                viewModel.analytics.logElementState(
                    element = "mark_as_safe_selector",
                    state = selected,
                    screenName = "send_emergency_notification"
                )
            }
            is ResultAction -> {
                // Re-reads the phone number from the session's current user. A null user yields a
                // null phone number. If the session manager is not a SessionManager2, the cast
                // throws.
                val phoneNumber =
                    (viewModel.sessionManager as SessionManager2).currentUser?.phoneNumber

                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(
                    status = NotificationStatus.PHONE_NUMBER_UPDATED,
                    phoneNumber = phoneNumber
                )
            }
            is PhoneNumberWarningClickIntent -> {
                val data = viewModel.stateLiveData
                // Only the status changes here. No other state field is touched.
                data.value = data.requireValue().copy(status = NotificationStatus.ADD_PHONE_NUMBER)
            }
            is SelectedEmployeeGroupsIntent -> {
                val selectedGroup = event.group
                val data = viewModel.stateLiveData
                val state = data.requireValue()
                // Toggles the group in the set. A group already present is removed, and any other
                // group is added.
                val selectedEmployeeGroups =
                    if (state.selectedEmployeeGroupsSet.contains(selectedGroup)) {
                        state.selectedEmployeeGroupsSet - selectedGroup
                    } else {
                        state.selectedEmployeeGroupsSet + selectedGroup
                    }

                // The query receives the groups as a list, so aggregate counts follow the group
                // selection just as they follow the audience toggles.
                viewModel.aggregateQuery.value = viewModel.aggregateQuery.value.copy(
                    employeeGroups = selectedEmployeeGroups.toList()
                )
                data.value = state.copy(
                    status = NotificationStatus.EMPLOYEE_GROUP_SELECTED,
                    selectedEmployeeGroupsSet = selectedEmployeeGroups
                )
            }
            is SendIntent -> {
                // The tap is tracked before any state is read, so it is logged even if building
                // the announcement throws.
                viewModel.trackEvent(
                    eventName = "MOBILE_SEND_EMERGENCY_NOTIFICATION_BUTTON_TAPPED",
                    elementName = "send_button",
                    elementValue = "Send"
                )

                val emergencyMessage =
                    viewModel.stateLiveData.requireValue().emergencyMessage
                val channels =
                    viewModel.stateLiveData.requireValue().selectedChannelTypes

                val state = viewModel.stateLiveData.requireValue()
                // The location may be null here. In that case a null location id is passed to
                // buildRecipientList.
                val location = viewModel.locationFlow.value

                // A null key becomes Optional.Absent in the input below, so the field is left out
                // of the request instead of being sent as null.
                val idempotencyKey = viewModel.stateLiveData.requireValue().idempotencyKey

                var actions = emptyList<ActionType>()

                // markAsSafeSelected is nullable, since a template can set it to null. Only an
                // explicit true adds MARK_AS_SAFE, and null or false leave the action list empty.
                if (viewModel.stateLiveData.requireValue().markAsSafeSelected == true) {
                    actions = listOf(ActionType.MARK_AS_SAFE)
                }

                var title = viewModel.stateLiveData.requireValue().title
                // An empty or whitespace-only title is replaced with the generic emergency title
                // from resources.
                if (title.isBlank()) {
                    title = viewModel.context.getString(R.string.generic_title_emergency)
                }

                // Recipients combine the employee audiences, the custom recipient ids, the
                // employee groups, the location id and the visitor audiences from the same state
                // snapshot.
                val recipients =
                    SendEmergencyNotificationViewModel.buildRecipientList(
                        state.selectedEmployeeAudiences,
                        state.customRecipientsList.map { it.id },
                        state.selectedEmployeeGroupsSet.toList(),
                        location?.id,
                        state.selectedVisitorAudiences,
                    )
                // Screen takeover, title and type are always sent as present. Only the idempotency
                // key can be absent.
                val announcementInput = AnnouncementInput(
                    actions = actions,
                    recipients = recipients,
                    channels = channels,
                    idempotencyKey = if (idempotencyKey == null) Optional.Absent else Optional.Present(idempotencyKey),
                    message = emergencyMessage,
                    screenTakeover = Optional.Present(viewModel.stateLiveData.requireValue().screenTakeOverSelected),
                    title = Optional.Present(title),
                    type = Optional.Present(AnnouncementType.EMERGENCY)
                )
                // Handing the input to the view model is the last step. This branch does not
                // change the state status itself.
                viewModel.sendAnnouncement(announcementInput)
            }
            is VisitorAudienceSelectedIntent -> {
                val visitorAudience = event.audience
                val data = viewModel.stateLiveData
                val state = data.requireValue()
                val selectedVisitorAudiences = state.selectedVisitorAudiences
                // NONE stands in for an empty selection
                val visitorAudiences = if (selectedVisitorAudiences.contains(visitorAudience)) {
                    if (selectedVisitorAudiences.size == 1) setOf(Audience.NONE) else selectedVisitorAudiences - visitorAudience
                } else if (selectedVisitorAudiences.contains(Audience.NONE)) {
                    (selectedVisitorAudiences - Audience.NONE) + visitorAudience
                } else {
                    selectedVisitorAudiences + visitorAudience
                }
                // Unions with the current employee selection so the query covers both audience
                // kinds.
                viewModel.aggregateQuery.value = viewModel.aggregateQuery.value.copy(
                    selectedAudiences = state.selectedEmployeeAudiences.union(visitorAudiences).toList()
                )
                data.value = state.copy(
                    status = NotificationStatus.VISITOR_AUDIENCE_SELECTED,
                    selectedVisitorAudiences = visitorAudiences
                )

                viewModel.logSelection(elementName = "visitor_group_selector")
            }
            is TemplateClickedIntent -> {
                // The element identifier is sent both as an argument and inside the properties
                // map.
                val properties = mutableMapOf("element_identifier" to "template_picker_section")
                viewModel.analytics.logEvent(
                    "MOBILE_EMNO_TEMPLATE_PICKER_TAPPED",
                    "element_identifier",
                    "send_emergency_notification",
                    properties
                )
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(status = NotificationStatus.TEMPLATE_CLICKED)
            }
            is TemplateSelectedIntent -> {
                // A null template clears the form: every channel is turned off, audiences, groups
                // and custom recipients become empty, and the title and message become empty
                // strings.
                val template = event.template
                val data = viewModel.stateLiveData
                val state = data.requireValue()

                // Deselect every channel, then select the template's channels
                val channelList = state.channelList
                // Every known channel is reset first, so channels that the template does not list
                // end up deselected rather than keeping an earlier choice.
                for (channel in channelList.keys) {
                    channelList[channel] = false
                }
                if (template != null) {
                    val templateChannels = template.channels
                    if (templateChannels != null) {
                        val channelTypes = templateChannels.toMutableList()
                        val featureConfigManager = viewModel.featureConfigManager
                        // Slack and Teams are dropped from the template's channels when their
                        // integration is disabled, so a template cannot turn them on.
                        if (!featureConfigManager.state.create.integrations.slackEnabled) {
                            channelTypes.remove(ChannelType.SLACK)
                        }
                        if (!featureConfigManager.state.create.integrations.teamsEnabled) {
                            channelTypes.remove(ChannelType.TEAMS)
                        }
                        val channels = ArrayList<NotificationChannel2>()
                        for (channelType in channelTypes) {
                            val context = viewModel.context
                            // Each supported channel type gets a NotificationChannel2 with a label
                            // from a string resource. Any other type yields null and is skipped
                            // below.
                            val channel = when (channelType) {
                                ChannelType.SMS -> NotificationChannel2(channelType, context.getString(2132017385))
                                ChannelType.EMAIL -> NotificationChannel2(channelType, context.getString(2132017376))
                                ChannelType.PUSH -> NotificationChannel2(channelType, context.getString(2132017380))
                                ChannelType.SLACK -> NotificationChannel2(channelType, context.getString(2132017384))
                                ChannelType.TEAMS -> NotificationChannel2(channelType, context.getString(2132017387))
                                else -> null
                            }
                            if (channel != null) {
                                channels.add(channel)
                            }
                        }
                        // Entries are matched to existing keys by map equality. A channel that
                        // equals no existing key is added as a new entry.
                        for (channel in channels) {
                            channelList[channel] = true
                        }
                    }
                }

                // A missing template, or a template field that is null, falls back to an empty
                // list.
                val employeeGroups = template?.employeeGroups ?: emptyList()
                val customRecipients = template?.customRecipients ?: emptyList()
                // Merge the template's groups into the known groups without duplicates
                val customGroups = (state.customGroupsList + employeeGroups).distinctBy { it.id }
                // Audiences become empty sets here and not the NONE placeholder that the toggle
                // branches use.
                val employeeAudiences = template?.employeeAudiences?.toSet() ?: emptySet()
                val visitorAudiences = template?.visitorAudiences?.toSet() ?: emptySet()
                // A template without a title keeps the title already typed. Only a null template
                // clears it.
                val title = if (template != null) {
                    template.title ?: state.title
                } else {
                    String()
                }
                val message = template?.message ?: String()

                // Every selection is replaced by the template's values. markAsSafeSelected becomes
                // null when there is no template, and screen takeover defaults to false.
                data.value = state.copy(
                    status = NotificationStatus.TEMPLATE_SELECTED,
                    emergencyMessage = message,
                    customRecipientsList = customRecipients,
                    customGroupsList = customGroups,
                    selectedEmployeeAudiences = employeeAudiences,
                    selectedVisitorAudiences = visitorAudiences,
                    selectedEmployeeGroupsSet = employeeGroups.toSet(),
                    template = template,
                    title = title,
                    markAsSafeSelected = template?.markAsSafe,
                    screenTakeOverSelected = template?.screenTakeover ?: false
                )
            }
            is ScreenTakeOverSelectedIntent -> {
                val screenTakeOverSelected = event.selected
                val data = viewModel.stateLiveData
                data.value = data.requireValue().copy(
                    status = NotificationStatus.SCREEN_TAKEOVER_SELECTED,
                    screenTakeOverSelected = screenTakeOverSelected
                )
                // Same pattern as mark as safe: the state is written first, then the choice is
                // logged as a selection and as a yes or no element state.
                val selected = if (screenTakeOverSelected) "yes" else "no"
                viewModel.logSelection("MOBILE_SEND_EMERGENCY_NOTIFICATION_SCREEN_TAKEOVER_SELECTED")
                viewModel.analytics.logElementState(
                    element = "screen_takeover_selector",
                    state = selected,
                    screenName = "send_emergency_notification"
                )
            }
        }
    }
}
