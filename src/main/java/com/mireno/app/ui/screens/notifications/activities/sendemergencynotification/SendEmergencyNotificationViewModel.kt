/*
 * Keeps the emergency notification form's state in a LiveData and applies screen intents to it
 * strictly one after another. dispatch queues an intent into an unbounded channel. A coroutine
 * started in init reduces each intent into a new state, then runs the intent's follow-up work in
 * afterReduce: offering channels and audience mode on load, recounting audiences, or sending.
 * Audience counts come from a flow of query fields. Each new query first publishes placeholder
 * labels, then, after 300 ms without a newer query, fetches sizes for the active location and
 * publishes labels with numbers through onAudienceLoaded. The companion turns the selected
 * audiences, groups and template into GraphQL audience inputs.
 */
package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.RoomMeetingsState as FeatureConfigManager
import app.account.LocationManager2
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.core4.requireValue
import app.emergency.AggregateQueryFields
import app.emergency.AudienceType as AudienceMode
import app.emergency.EmergencyNotificationIntent
import app.emergency.NotificationStatus
import app.emergency.SendEmergencyNotificationState
import app.graphql.AnnouncementAudienceSize
import app.schema.AnnouncementAudienceInput
import app.schema.AnnouncementInput
import app.schema.AnnouncementType3
import app.models.convert.AudienceMapper
import app.models.parcelable.Location2
import app.remote.apollo.TemplateRepository
import app.remote.apollo.Success
import app.util2.unsafeLazy
import com.apollographql.apollo3.api.Optional.Absent
import com.apollographql.apollo3.api.Optional.Present
import app.card.AnnouncementRecipient
import app.card.AudienceType
import app.card.EmployeeGroup
import app.card.NotificationAudience
import app.card.StateError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import app.card.ChannelType
import app.card.NotificationChannel
import app.emergency.LoadAction
import app.emergency.EmployeeAudienceSelectedIntent
import app.emergency.SelectedEmployeeGroupsIntent
import app.emergency.SetCustomGroupsRecipientsIntent
import app.emergency.TemplateSelectedIntent
import app.emergency.VisitorAudienceSelectedIntent
import app.emergency.loadAggregateSize
import app.emergency.LocationWarningLoader
import app.emergency.SendEmergencyNotificationCoroutine
import app.models.convert.getChannelLabel
import app.models.convert.toChannelType
import app.schema.ChannelNameEnum
import emergency.SendIntent
import java.util.UUID

@HiltViewModel
@StabilityInferred(parameters = 0)
class SendEmergencyNotificationViewModel @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val analyticsManager: AnalyticsTracker,
    private val featureConfigManager: FeatureConfigManager,
    internal val templateRepository: TemplateRepository,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {

    /**
     * Created with a default state, so requireValue has a value from the first read.
     */
    private val stateLiveData by unsafeLazy { MutableLiveData(SendEmergencyNotificationState()) }

    /**
     * An unlimited buffer means send never suspends, so a dispatch is queued at once and never
     * waits for earlier intents to be applied.
     */
    internal val emergencyChannel by unsafeLazy { Channel<EmergencyNotificationIntent>(Channel.UNLIMITED) }

    /**
     * A StateFlow skips a value equal to the current one, so setting the same query fields again
     * starts no reload. Rapid changes are debounced below: three changes 100 ms apart cause a
     * single fetch, 300 ms after the last one.
     */
    private val aggregateQueries = MutableStateFlow(AggregateQueryFields(emptyList(), emptyList()))

    // Placeholders are shown at once; the counts are fetched once the query has settled.
    @OptIn(FlowPreview::class)
    private val aggregateSize =
        aggregateQueries
            .onEach {
                // This step runs for every query before the debounce. With no sizes passed, each
                // count is 0 (self is 1) and each label shows "…" at once. Nothing is published
                // when there is no active location.
                officeLocationManager.findActiveLocation()?.let { location ->
                    loadAudienceCounts(
                        location,
                        null,
                        stateLiveData().requireValue().audienceMode,
                        true,
                        ::onAudienceLoaded
                    )
                }
            }
            .debounce(300)
            .onEach { query ->
                officeLocationManager.findActiveLocation()?.let { location ->
                    loadAudienceCounts(
                        location,
                        templateRepository.getAudienceSizes(query, location.id),
                        stateLiveData().requireValue().audienceMode,
                        false,
                        ::onAudienceLoaded
                    )
                }
            }
            .stateIn(
                viewModelScope, // cancel flow collecting in onCleared
                SharingStarted.WhileSubscribed(500),
                stateLiveData().requireValue()
            )

    init {
        // The work happens in the onEach steps. This endless collection keeps the upstream running
        // until viewModelScope is cancelled, and the collected values are discarded.
        viewModelScope.launch { aggregateSize.collect {} }

        // Screen intents are applied one at a time, in arrival order.
        viewModelScope.launch {
            // The loop lasts until viewModelScope is cancelled. Because it suspends only while
            // waiting for the next intent, one intent's reduce and follow-up are finished before
            // the next is taken.
            for (intent in emergencyChannel) {
                // The new state is stored before afterReduce runs, so follow-up work such as
                // sending reads the reduced state, not the previous one.
                stateLiveData().value = intent.reduce(stateLiveData().requireValue())
                afterReduce(intent)
            }
        }

        // Set once per view model, so activity recreation does not report the screen again.
        analyticsManager.setCurrentScreen("send_emergency_notification")
    }

    /**
     * The LiveData is handed out as mutable, so the activity can post a restored state into it
     * directly.
     */
    fun stateLiveData(): MutableLiveData<SendEmergencyNotificationState> = stateLiveData

    /** The state under the name the loaders use. */
    internal val state get() = stateLiveData

    /** Counts the people and visitor flows of location [locationId] with no phone number to reach. */
    suspend fun locationWarningLoader(locationId: String) = LocationWarningLoader(this, locationId).load()

    companion object {
        // Builds the audience inputs in a fixed order: employee audiences, then a single group
        // input, then visitor audiences. Example: employees {CUSTOM_EMPLOYEE_AUDIENCE,
        // EMPLOYEE_GROUP_AUDIENCE}, two groups, visitors {NONE} gives two inputs. The first is the
        // custom audience with its recipients, the second the group input with both ids, and there
        // are no visitor inputs. A type the mapper can't convert throws IllegalStateException.
        fun getAnnouncementTypeByAudienceType(
            employeeAudienceTypes: Set<AudienceType>,
            announcementRecipientsForCustomGroup: ArrayList<AnnouncementRecipient>,
            selectedCustomGroups: List<EmployeeGroup>,
            selectedTemplateId: String?,
            visitorAudienceTypes: Set<AudienceType>
        ): ArrayList<AnnouncementAudienceInput> {
            val announcementAudienceInputList: ArrayList<AnnouncementAudienceInput> = arrayListOf()

            // NONE anywhere in the set suppresses every employee input from it.
            if (!employeeAudienceTypes.contains(AudienceType.NONE)) {
                announcementAudienceInputList.addAll(
                    employeeAudienceTypes
                        .filter { it != AudienceType.EMPLOYEE_GROUP_AUDIENCE }
                        .map { audienceType ->
                            AnnouncementAudienceInput(
                                recipients = if (AudienceType.CUSTOM_EMPLOYEE_AUDIENCE == audienceType) {
                                    // Only the custom audience carries the chosen people. Every
                                    // other employee type sends an explicitly present empty list
                                    // rather than omitting the field.
                                    Present(announcementRecipientsForCustomGroup.toList())
                                } else {
                                    Present(emptyList())
                                },
                                templateId = selectedTemplateId?.let { Present(it) } ?: Absent,
                                transmissionType =
                                    AudienceMapper.toAnnouncementType(audienceType)
                                        ?: error("${AnnouncementType3::class.java.simpleName} is not found.")
                            )
                        }
                )
            }

            // The group input depends only on the group list, because EMPLOYEE_GROUP_AUDIENCE was
            // filtered out of the employee set above.
            if (selectedCustomGroups.isNotEmpty()) {
                announcementAudienceInputList.add(
                    AnnouncementAudienceInput(
                        recipientsGroups = Present(selectedCustomGroups.map { it.id }),
                        recipients = Absent,
                        transmissionType = AnnouncementType3.EMPLOYEE_GROUP_AUDIENCE,
                        templateId = selectedTemplateId?.let { Present(it) } ?: Absent
                    )
                )
            }

            // Visitor inputs set no recipients, so that field keeps its default.
            if (!visitorAudienceTypes.contains(AudienceType.NONE)) {
                announcementAudienceInputList.addAll(
                    visitorAudienceTypes.map { audienceType ->
                        AnnouncementAudienceInput(
                            templateId = selectedTemplateId?.let { Present(it) } ?: Absent,
                            transmissionType =
                                AudienceMapper.toAnnouncementType(audienceType)
                                    ?: error("${AnnouncementType3::class.java.simpleName} is not found.")
                        )
                    }
                )
            }
            return announcementAudienceInputList
        }
    }

    /**
     * Replaces both audience lists in one new state and sets the status to
     * NOTIFICATION_AUDIENCE_LOADED. It runs on the flow's collector in viewModelScope, so the
     * synchronous value assignment happens on the main thread.
     */
    fun onAudienceLoaded(
        employeeAudienceList: List<NotificationAudience>,
        visitorAudienceList: List<NotificationAudience>
    ) {
        val data = stateLiveData()
        data.value = data.requireValue().copy(
            type = NotificationStatus.NOTIFICATION_AUDIENCE_LOADED,
            employeeAudienceList = employeeAudienceList.toMutableList(),
            visitorAudienceList = visitorAudienceList.toMutableList()
        )
    }

    /**
     * Builds labelled audience options for one location and hands them to block instead of
     * returning them. The placeholder pass passes null sizes with isLoading true, and the fetched
     * pass passes real sizes with isLoading false.
     */
    fun loadAudienceCounts(
        currentLocation: Location2,
        audienceSizes: ArrayList<AnnouncementAudienceSize>?,
        audienceMode: AudienceMode,
        isLoading: Boolean,
        block: (
            @ParameterName("employeeAudienceList")
            List<NotificationAudience>,
            @ParameterName("visitorAudienceList")
            List<NotificationAudience>
        ) -> Unit,
    ) {
        val locationId = currentLocation.id
        // Only the entry for this location counts. With no entry or null sizes, every total below
        // falls back to 0.
        val audienceCountResult =
            audienceSizes?.firstOrNull { it.locationId == locationId }
        val employeeAudienceCount = audienceCountResult?.employeeAudienceCount
        val visitorAudienceCount = audienceCountResult?.visitorAudienceCount
        val totalVisitorsSignedOut = visitorAudienceCount?.allVisitorsSignedOut ?: 0
        val totalVisitorsCheckedIn = visitorAudienceCount?.allVisitorsCheckedIn ?: 0
        val totalVisitorsWithReservation = visitorAudienceCount?.allVisitorsWithReservation ?: 0
        val totalEmployeesAtSelectedLocation = employeeAudienceCount?.allEmployeesAtLocation ?: 0
        val totalEmployeesAtDefaultLocation =
            employeeAudienceCount?.allEmployeesAtDefaultLocation ?: 0
        val totalEmployeesCheckedIn = employeeAudienceCount?.allEmployeesCheckedIn ?: 0
        val totalEmployeesWithReservation =
            employeeAudienceCount?.allEmployeesWithReservation ?: 0
        // Self falls back to 1, not 0, so the SELF option counts one recipient even before sizes
        // arrive.
        val totalSelf = employeeAudienceCount?.self ?: 1

        // A missing entry is only logged. The options are still built with the fallback counts.
        if (audienceCountResult == null) {
            Timber.e("No audience size returned for selected location: ${locationId}")
        }
        // Throws IllegalStateException when no location is active. The flow calls this only after
        // finding one.
        val defaultLocationName = officeLocationManager.findActiveLocation()?.name
            ?: error("${String::class.java.simpleName} is not found.")

        val isVisitorOnly = audienceMode == AudienceMode.VISITORS_ONLY

        // listOfNotNull drops the null, so visitor-only mode offers exactly one employee option
        // (SELF), while other modes offer five.
        val audienceTypes = if (isVisitorOnly) {
            listOfNotNull(
                AnnouncementType3.SELF,
                null
            )
        } else {
            listOfNotNull(
                AnnouncementType3.SELF,
                AnnouncementType3.ALL_EMPLOYEES_CHECKED_IN,
                AnnouncementType3.ALL_EMPLOYEES_WITH_RESERVATION,
                AnnouncementType3.ALL_EMPLOYEES_AT_DEFAULT_LOCATION,
                AnnouncementType3.ALL_EMPLOYEES_AT_LOCATION
            )
        }
        // While loading, an ellipsis stands in for each count.
        val employeeTitles = audienceTypes.map { audienceType ->
            val count = AudienceMapper.audienceCount(
                audienceType,
                totalEmployeesAtSelectedLocation,
                totalEmployeesAtDefaultLocation,
                totalEmployeesCheckedIn,
                totalEmployeesWithReservation,
                totalSelf,
                totalVisitorsCheckedIn,
                totalVisitorsWithReservation
            )
            // While loading, the label shows "…" but count still holds the fallback number.
            // Example: SELF in the placeholder pass has the label "…" and a count of 1.
            NotificationAudience(
                type = AudienceMapper.toAudienceType(audienceType),
                label = AudienceMapper.audienceTitle(
                    audienceType,
                    applicationContext,
                    defaultLocationName,
                    if (isLoading) "…" else count.toString(),
                    isVisitorOnly
                ),
                count = count
            )
        }

        // All three visitor options are offered in every audience mode. Only the employee options
        // depend on the mode.
        val audienceVisitorTypes = listOfNotNull(
            AnnouncementType3.ALL_VISITORS_CHECKED_IN,
            AnnouncementType3.ALL_VISITORS_WITH_RESERVATION,
            AnnouncementType3.ALL_VISITORS_SIGNED_OUT
        )
        val visitorsTitles = audienceVisitorTypes.map { audienceVisitorType ->
            val count = AudienceMapper.audienceCount(
                audienceVisitorType,
                visitorsCheckedIn = totalVisitorsCheckedIn,
                visitorsWithReservation = totalVisitorsWithReservation,
                visitorsSignedOut = totalVisitorsSignedOut
            )
            NotificationAudience(
                type = AudienceMapper.toAudienceType(audienceVisitorType),
                label = AudienceMapper.audienceTitle(
                    transmissionType = audienceVisitorType,
                    context = applicationContext,
                    defaultLocationName = null,
                    count = if (isLoading) "…" else count.toString(),
                    isVisitorOnly = isVisitorOnly
                ),
                count = count
            )
        }

        // Both lists are handed over in one call, so the state never holds employee counts from
        // one pass and visitor counts from another.
        block(employeeTitles, visitorsTitles)
    }

    /**
     * Builds one analytics map from the current state. The map is sent only with an error. An
     * event is logged only when logEvent is given, and both can happen in one call.
     */
    fun logRecipientSelection(
        logError: String? = null,
        logEvent: String? = null,
        previousScreenName: String? = null
    ) {
        val state = stateLiveData().requireValue()
        val recipientsVisitors =
            state.selectedVisitorAudiences.map { AudienceMapper.toAnnouncementType(it)?.name }
        val recipientAudienceTypes =
            state.selectedEmployeeAudiences.map { AudienceMapper.toAnnouncementType(it)?.name }

        // The recipient numbers use only the first selected audience's count, or 0 when nothing is
        // selected or the option isn't loaded. "audiences" lists the visitor types before the
        // employee types.
        val bundle = mutableMapOf(
            "channel" to state.selectedChannelTypes,
            "employee_recipients" to
                    (state.selectedEmployeeAudiences
                        .firstOrNull()
                        ?.let { audienceType ->
                            state.employeeAudienceList
                                .find { it.type == audienceType }
                                ?.count
                        } ?: 0),
            "visitor_recipients" to
                    (state.selectedVisitorAudiences
                        .firstOrNull()
                        ?.let { audienceType ->
                            state.visitorAudienceList
                                .find { it.type == audienceType }
                                ?.count
                        } ?: 0),
            "selected_employee_groups_list" to recipientAudienceTypes,
            "selected_visitor_groups_list" to recipientsVisitors,
            "audiences" to recipientsVisitors + recipientAudienceTypes,
            "employee_group_ids" to state.selectedEmployeeGroupsSet,
            "mark_as_safe" to state.markAsSafeSelected,
            "selected_template_id" to state.selectedTemplate?.id,
            "selected_template_name" to state.selectedTemplate?.name
        )

        logError?.let {
            analyticsManager.logErrorWithData(
                it,
                "send_emergency_notification",
                bundle
            )
        }
        logEvent?.let {
            analyticsManager.logEvent(
                it,
                previousScreenName,
                screenName = "send_emergency_notification"
            )
        }
    }

    /**
     * The ERROR status makes the activity show a snackbar whose retry button runs the error's
     * action.
     */
    fun setError(error: StateError) =
        stateLiveData().run {
            value = requireValue()
                .copy(
                    type = NotificationStatus.ERROR,
                    error = error
                )
        }

    fun sendMessage(announcementInput: AnnouncementInput) {
        val data = stateLiveData()
        // MESSAGE_SENDING is stored synchronously before the send coroutine starts, so the screen
        // sees the sending status first.
        data.value = data.requireValue().copy(type = NotificationStatus.MESSAGE_SENDING)
        viewModelScope.launch { SendEmergencyNotificationCoroutine(this@SendEmergencyNotificationViewModel, announcementInput).invoke(this) }
    }

    /**
     * viewModelScope runs on Dispatchers.Main.immediate, and send into the unlimited channel
     * doesn't suspend. A dispatch made on the main thread is therefore queued at once, and calls
     * keep their order.
     */
    fun dispatch(intent: EmergencyNotificationIntent) {
        viewModelScope.launch { emergencyChannel.send(intent) }
    }

    /** The repository the send goes through. */
    internal val repository get() = templateRepository

    /** The office locations, under the name the loaders use. */
    internal val locationManager get() = officeLocationManager

    /** The company's communication features: whether the form offers groups and the screen take-over. */
    internal val communicationFeatures get() = featureConfigManager.state.communicationFeatureConfig

    /**
     * What an intent starts besides its new state: the opened form offers the channels the
     * company allows (all unselected) under a new idempotency key, addresses the audiences the company's
     * emergency notifications may reach, and loads its location's phone-number warnings; a change of audience
     * counts the recipients again; the send button sends the form.
     */
    private fun afterReduce(intent: EmergencyNotificationIntent) {
        // Intents not listed here change only the state.
        when (intent) {
            is LoadAction -> stateLiveData().run {
                // Each LoadAction creates a new idempotency key. The activity dispatches
                // LoadAction only on a fresh start, so a restored form keeps its saved key.
                value = requireValue().copy(channelList = offeredChannels(), idempotencyKey = UUID.randomUUID().toString(), mode = offeredMode())
                // The warnings load in their own coroutine, so the intent loop doesn't wait for
                // the network. Nothing loads without an active location.
                officeLocationManager.findActiveLocation()?.let { viewModelScope.launch { locationWarningLoader(it.id) } }
            }
            is EmployeeAudienceSelectedIntent, is VisitorAudienceSelectedIntent, is SelectedEmployeeGroupsIntent,
            is SetCustomGroupsRecipientsIntent, is TemplateSelectedIntent -> viewModelScope.launch { loadAggregateSize(this@SendEmergencyNotificationViewModel) }
            is SendIntent -> sendMessage(stateLiveData().requireValue().toAnnouncementInput(applicationContext))
        }
    }

    /** Employees and visitors, employees or visitors alone, as the company's two flags allow; none without either. */
    private fun offeredMode(): AudienceMode? {
        val config = communicationFeatures
        return when {
            // Example: employees allowed and visitors not gives EMPLOYEES_ONLY. Neither allowed
            // gives null.
            config.emergencyNotificationsForEmployees && config.emergencyNotificationsForVisitors -> AudienceMode.EMPLOYEES_AND_VISITORS
            config.emergencyNotificationsForEmployees -> AudienceMode.EMPLOYEES_ONLY
            config.emergencyNotificationsForVisitors -> AudienceMode.VISITORS_ONLY
            else -> null
        }
    }

    /** Slack and Teams only where the company's channels include them; ordered by name. */
    private fun offeredChannels(): MutableMap<NotificationChannel, Boolean> {
        // Example: Slack off and Teams on keeps every channel name except SLACK, sorts by raw
        // value, and drops names whose type maps to NONE. Each remaining channel maps to false,
        // and mutableMapOf keeps the sorted order.
        val channels = featureConfigManager.state.communicationFeatureConfig.notificationChannels
        return ChannelNameEnum.entries
            .filter { (it != ChannelNameEnum.SLACK || channels.slack) && (it != ChannelNameEnum.TEAMS || channels.teams) }
            .sortedBy { it.rawValue }
            .map { NotificationChannel(it.toChannelType(), it.getChannelLabel(applicationContext)) }
            .filter { it.type != ChannelType.NONE }
            .associateWithTo(mutableMapOf()) { false }
    }
}
