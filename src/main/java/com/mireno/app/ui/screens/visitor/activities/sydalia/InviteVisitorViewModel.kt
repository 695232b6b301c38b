package com.mireno.app.ui.screens.visitor.activities.sydalia

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.repository.EnvoyApiRepository
import app.account.LocationManager2
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import app.card.Flow
import app.card.StateError
import app.core4.requireValue
import app.sydalia.AdditionalGuestsSelectedIntent
import app.sydalia.ArrivalTimeSelectedIntent
import app.sydalia.ClearSelectionIntent
import app.sydalia.ContactLoader
import app.sydalia.CustomFieldChangedIntent
import app.sydalia.DismissIntent
import app.sydalia.EmailChangedIntent
import app.sydalia.FieldsLoader
import app.sydalia.FlagScope
import app.sydalia.FullNameChangedIntent
import app.sydalia.HostSelectedIntent
import app.sydalia.InitializeIntent
import app.sydalia.LoadContactIntent
import app.sydalia.NotifyVisitorChangedIntent
import app.sydalia.PhoneNumberChangedIntent
import app.sydalia.PickSingleOptionIntent
import app.sydalia.PrivateNotesChangedIntent
import app.sydalia.ResetFormIntent
import app.sydalia.SetRequiredFieldsMapIntent
import app.sydalia.SubmitIntent
import app.sydalia.submitVisitorInvite
import app.sydalia.updateVisitorInvite
import app.sydalia.InviteMode
import app.schema.FormFieldInput
import app.sydalia.ShowLoadingIntent
import app.sydalia.InviteVisitorEvent
import app.sydalia.SydaLiaState
import app.sydalia.VisitorTypeSelectedIntent
import app.sydalia.PickSingleOptionBundle
import com.mireno.app.ui.views.setFooterText
import sydalia.AdditionalGuestsLambda
import sydalia.ArrivalFieldLambda
import sydalia.FlowFieldArrowLambda
import sydalia.GuestsFieldArrowLambda
import sydalia.HostFieldArrowLambda
import sydalia.NoOpAction
import sydalia.PickerLambda
import sydalia.PlusOneFieldArrowLambda
import sydalia.VisitorFieldChangeLambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.Date

/**
 * View model of the visitor invite form (add or edit an invite). Intents go through
 * [intentChannel] and are reduced one at a time into [state]; the form may be submitted once a
 * name, a valid email, a host, an arrival time and every required custom field are set.
 */
class InviteVisitorViewModel(
    val repository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val officeLocationManager: LocationManager2,
    val context: Context,
) : ViewModel() {

    val state: MutableLiveData<SydaLiaState> by lazy { MutableLiveData(SydaLiaState()) }

    /** The same live data under the names the screen and the loaders use. */
    val mutableState: MutableLiveData<SydaLiaState> get() = state
    val stateInstance: MutableLiveData<SydaLiaState> get() = state
    val currentState: SydaLiaState get() = state.requireValue()

    /** Visitor name and email as last typed or read from a contact. */
    var fullName: String? = null
    var email: String? = null

    val intentChannel: Lazy<Channel<InviteVisitorEvent>> = lazy { Channel(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (intent in intentChannel.value) {
                reduce(intent)
            }
        }
    }

    fun processIntent(intent: InviteVisitorEvent) {
        viewModelScope.launch { intentChannel.value.send(intent) }
    }

    fun emitIntent(intent: InviteVisitorEvent) = processIntent(intent)

    fun dispatch(intent: InviteVisitorEvent) = processIntent(intent)

    fun showError(error: StateError) {
        state.value = currentState.copy(type = FlagScope.ERROR, error = error)
    }

    // The names the invite's loader and submitter (app.sydalia) read.
    val _inviteState: MutableLiveData<SydaLiaState> get() = state
    val inviteState: SydaLiaState get() = currentState
    val visitorRepository: EnvoyApiRepository get() = repository
    val analyticsTracker: AnalyticsTracker get() = analytics

    fun setError(error: StateError) = showError(error)

    /** The selected flow of [flowList] (the first when none is selected). */
    fun getVisitorFlow(flowId: String?, flowList: List<Flow>): Flow =
        resolveCurrentFlow(flowId, flowList) ?: error("No visitor flow to invite with")

    /** The invite's form field answers, each under its field's name in the selected flow. */
    fun setFormFields(): ArrayList<FormFieldInput> {
        val s = currentState
        val fields = resolveCurrentFlow(s.selectedVisitorFlowId, s.visitorFlowList)?.fieldList.orEmpty()
        return s.formFields.orEmpty().mapTo(ArrayList()) { (key, value) ->
            FormFieldInput(fields.find { it.identifier == key }?.fieldName ?: key, value)
        }
    }

    /** The flow with [flowId], else the first flow of [flowList]. */
    fun resolveCurrentFlow(flowId: String?, flowList: List<Flow>): Flow? =
        flowList.firstOrNull { it.id == flowId } ?: flowList.firstOrNull()

    fun findFlowName(flowId: String?, flowList: List<Flow>): String? = resolveCurrentFlow(flowId, flowList)?.name

    /**
     * True when every field an invite needs is filled in: a name ([fullname], or [name] as the
     * contact loader passes it), a host, an arrival time and every field the flow requires. An email
     * is needed where the flow requires one (a flow without the field asks for none), and one given
     * must be valid. The phone number is optional for an invite.
     */
    fun checkReadyForSubmission(
        name: String? = null,
        fullname: String? = name ?: currentState.fullName,
        email: String? = currentState.email,
        phoneNumber: String? = currentState.phoneNumber,
        arrivalTime: Date? = currentState.arrivalTime,
        hostEmployeeId: String? = currentState.hostEmployeeId,
        requiredFields: Map<String, Boolean> = currentState.requiredFieldsSubmittedMap,
    ): Boolean =
        !fullname.isNullOrBlank() && (isValidEmail(email) || email.isNullOrBlank() && "email" !in requiredFields) &&
            hostEmployeeId != null && arrivalTime != null &&
            requiredFields.values.all { it }

    /** Whether the field reported required under [key] has a value in [s]. */
    private fun filled(s: SydaLiaState, key: String): Boolean = when (key) {
        "name" -> !s.fullName.isNullOrBlank()
        "email" -> !s.email.isNullOrBlank()
        "phone" -> !s.phoneNumber.isNullOrBlank()
        "host" -> s.hostEmployeeId != null
        else -> !s.formFields?.get(key).isNullOrBlank()
    }

    private fun ready(s0: SydaLiaState): SydaLiaState = s0.copy(
        requiredFieldsSubmittedMap = s0.requiredFieldsSubmittedMap.keys.associateWith { filled(s0, it) }.toMutableMap(),
    ).let { s -> s.copy(
        isValidEmail = isValidEmail(s.email),
        isReadyForSubmission = checkReadyForSubmission(fullname = s.fullName, email = s.email, phoneNumber = s.phoneNumber,
            arrivalTime = s.arrivalTime, hostEmployeeId = s.hostEmployeeId, requiredFields = s.requiredFieldsSubmittedMap),
    ) }

    fun reduce(intent: InviteVisitorEvent) {
        val s = currentState
        // The form re-renders on every state and then reports its required fields again, so a
        // state equal to the current one is not set again.
        val next = when (intent) {
            // An invite starts now, hosted by the signed-in employee; an edit starts from the visitor's invite.
            is InitializeIntent -> {
                val user = userManager.currentUser
                val v = intent.visitor
                fullName = v?.fullName
                email = v?.email
                ready(SydaLiaState(type = FlagScope.FIELDS_LOADING, mode = intent.mode, editingInviteId = v?.id,
                    arrivalTime = v?.dateArrivalTime ?: Date(), fullName = v?.fullName, email = v?.email,
                    phoneNumber = v?.phoneNumber, privateNotes = v?.notes, selectedVisitorFlowId = v?.flowId,
                    hostEmployeeId = (v?.hostEmployeeId ?: user?.employeeId)?.toString(),
                    hostEmployeeName = if (v != null) v.hostName else user?.fullName))
            }
            is SubmitIntent -> s
            is EmailChangedIntent -> {
                email = intent.email
                ready(s.copy(type = FlagScope.EMAIL_CHANGED, email = intent.email))
            }
            is FullNameChangedIntent -> {
                fullName = intent.fullName
                ready(s.copy(type = FlagScope.FORM_CHANGED, fullName = intent.fullName))
            }
            is PhoneNumberChangedIntent -> ready(s.copy(type = FlagScope.FORM_CHANGED, phoneNumber = intent.phone))
            is PrivateNotesChangedIntent -> s.copy(type = FlagScope.NOTES_CHANGED, privateNotes = intent.privateNotes)
            is CustomFieldChangedIntent -> {
                val required = s.requiredFieldsSubmittedMap.toMutableMap()
                if (required.containsKey(intent.field)) required[intent.field] = intent.value.isNotBlank()
                ready(s.copy(type = FlagScope.FORM_CHANGED,
                    formFields = (s.formFields ?: emptyMap()) + (intent.field to intent.value),
                    requiredFieldsSubmittedMap = required))
            }
            is HostSelectedIntent -> ready(s.copy(type = FlagScope.HOST_SELECTED,
                hostEmployeeId = intent.employee.id.toString(), hostEmployeeName = intent.employee.name))
            is ArrivalTimeSelectedIntent -> ready(s.copy(type = FlagScope.ARRIVAL_TIME_SELECTED, arrivalTime = intent.time))
            is AdditionalGuestsSelectedIntent -> s.copy(type = FlagScope.ADDITIONAL_GUESTS_SELECTED, additionalGuests = intent.amount)
            is VisitorTypeSelectedIntent -> ready(s.copy(type = FlagScope.VISITOR_FLOW_SELECTED,
                selectedVisitorFlowId = intent.selectedVisitorFlowId, formFields = null))
            is NotifyVisitorChangedIntent -> s.copy(type = FlagScope.NOTIFY_VISITOR_CHANGED, notifyVisitor = intent.notifyVisitor)
            is SetRequiredFieldsMapIntent -> {
                @Suppress("UNCHECKED_CAST")
                val required = (intent.requiredFields as Map<String, Boolean>).toMutableMap()
                ready(s.copy(requiredFieldsSubmittedMap = required))
            }
            is PickSingleOptionIntent -> s.copy(type = FlagScope.PICK_VISITOR_TYPE)
            is ClearSelectionIntent, is DismissIntent -> s.copy(type = FlagScope.BASE, pickSingleOptionBundle = null)
            is ResetFormIntent -> {
                fullName = null
                email = null
                SydaLiaState(type = FlagScope.FORM_RESET, mode = s.mode, visitorFlowList = s.visitorFlowList,
                    selectedVisitorFlowId = s.selectedVisitorFlowId)
            }
            is ShowLoadingIntent -> s.withSaving()
            is HostFieldArrowLambda -> s.copy(type = FlagScope.PICK_HOST)
            is GuestsFieldArrowLambda -> s.copy(type = FlagScope.PICK_CONTACT)
            is ArrivalFieldLambda -> s.copy(type = FlagScope.PICK_ARRIVAL_DATE)
            is LoadContactIntent -> s
            is AdditionalGuestsLambda, is PlusOneFieldArrowLambda -> pickOption(s, "+1", s.additionalGuests, plusOneOptions.toList()) {
                processIntent(AdditionalGuestsSelectedIntent(it.toInt()))
            }
            is FlowFieldArrowLambda -> {
                val names = intent.flowList.map { it.localizedName ?: it.name }
                pickOption(s, "", intent.flowList.indexOfFirst { it.id == s.selectedVisitorFlowId }.takeIf { it >= 0 }, names) { name ->
                    processIntent(VisitorTypeSelectedIntent(intent.flowList.getOrNull(names.indexOf(name))?.id))
                }
            }
            is PickerLambda -> pickOption(s, intent.field.localized, null, intent.options) { option ->
                intent.view.setFooterText(option)
                processIntent(VisitorFieldChangeLambda(intent.field, option))
            }
            is NoOpAction -> s
            else -> s.copy(type = FlagScope.BASE)
        }
        // A picker's row opens its picker at each tap, also after a cancelled one (which leaves the same state).
        if (next != s || intent is GuestsFieldArrowLambda || intent is ArrivalFieldLambda || intent is HostFieldArrowLambda) state.value = next
        if (intent is InitializeIntent) viewModelScope.launch { FieldsLoader(this@InviteVisitorViewModel).load() }
        if (intent is LoadContactIntent) viewModelScope.launch { ContactLoader(this@InviteVisitorViewModel, context.contentResolver, intent.contactUri).load() }
        if (intent is SubmitIntent && next.isReadyForSubmission) viewModelScope.launch { submit(next) }
    }

    /** Sends the invite of [s], or its edit (the form is ready, so its name and arrival are set). */
    private suspend fun submit(s: SydaLiaState) = if (s.mode == InviteMode.EDIT_INVITE) {
        updateVisitorInvite(s.editingInviteId, s.email, s.arrivalTime ?: Date(), s.hostEmployeeId, s.fullName)
    } else submitVisitorInvite(
        s.editingInviteId, s.hostEmployeeId, s.fullName.orEmpty(), s.hostEmployeeName, s.arrivalTime ?: Date(),
        s.email.orEmpty(), s.notifyVisitor, s.privateNotes, s.additionalGuests ?: 0,
    )

    /** The state that opens a single-choice picker of [options]; a pick calls [onSelect], a dismiss clears it. */
    private fun pickOption(s: SydaLiaState, title: String, selected: Int?, options: List<String>, onSelect: (String) -> Unit) =
        s.copy(
            type = FlagScope.PICK_VISITOR_TYPE,
            pickSingleOptionBundle = PickSingleOptionBundle(
                title = title,
                defaultOptionPosition = selected,
                optionList = ArrayList<CharSequence>(options),
                selectListener = onSelect,
                showListener = {},
                dismissListener = { processIntent(DismissIntent.INSTANCE) },
            ),
        )

    companion object {
        /** Choices of the additional guests picker: none up to ten. */
        @JvmField
        val plusOneOptions: Array<String> = Array(11) { it.toString() }

        @JvmStatic
        fun isValidEmail(email: String?): Boolean =
            !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
