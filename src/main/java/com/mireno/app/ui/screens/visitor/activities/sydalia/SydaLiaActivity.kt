/*
 * Drives a form for inviting a visitor or editing an invite. Input from the views is turned into
 * intents for InviteVisitorViewModel.processIntent, and every state the view model publishes is
 * drawn back into the views. On each state, the first observer hides the flow-dependent fields and
 * rebuilds them from the selected flow, creating views for custom fields and reporting which
 * fields are required. A second observer hands the same state to ActivityEventHandler. State is
 * saved in onSaveInstanceState and restored in onCreate, while a fresh start builds the first
 * state from the launching intent's mode and visitor.
 */
package com.mireno.app.ui.screens.visitor.activities.sydalia

import app.analytics2.ElementTapped
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.mireno.app.R
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Visitor
import app.core.addTextChangedAction as setOnTextChanged
import app.core.showSnackbarForActivity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivitySydaLiaBinding
import sydalia.AdditionalGuestsLambda
import sydalia.ArrivalFieldLambda
import app.sydalia.FlagScope as Category
import sydalia.CompanyChangedIntent
import app.sydalia.EmailChangedIntent
import sydalia.FlowFieldArrowLambda
import sydalia.GuestsFieldArrowLambda
import app.sydalia.ActivityEventHandler
import app.sydalia.HiltBaseActivity
import sydalia.HostFieldArrowLambda
import app.sydalia.HostSelectedIntent
import app.sydalia.InitializeIntent
import app.sydalia.InviteMode
import app.sydalia.SydaLiaState
import app.sydalia.LoadContactIntent
import sydalia.NameChangedIntent
import sydalia.NoOpAction
import sydalia.PhoneChangedIntent
import sydalia.PickerLambda
import sydalia.PlusOneFieldArrowLambda
import sydalia.SendNotificationsSwitchLambda
import app.sydalia.SetRequiredFieldsMapIntent
import sydalia.SubmitInviteLambda
import sydalia.VisitorFieldChangeLambda
import timber.log.Timber
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils
import app.card.Flow
import app.card.VisitorField
import app.visitor.AccessLevel
import com.mireno.app.ui.views.isArrowVisible
import com.mireno.app.ui.views.isSwitchChecked
import com.mireno.app.ui.views.setFooterText
import com.mireno.app.ui.views.setFooterTextEditable
import com.mireno.app.ui.views.setFooterTextInputType
import com.mireno.app.ui.views.setHeaderText

/**
 * Hilt injects into this activity, and viewModels() scopes the view model so it keeps the form
 * state while the activity is recreated.
 */
@AndroidEntryPoint
class SydaLiaActivity : HiltBaseActivity() {

    val viewModel: InviteVisitorViewModel by viewModels()
    /**
     * Inflated on first access without synchronization, so it must be touched only from the main
     * thread; setContentView in onCreate is its first use.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySydaLiaBinding.inflate(layoutInflater) }

    /** Views created for the custom fields of the selected flow, keyed by [VisitorField.identifier]. */
    private val fieldViews by lazy { mutableMapOf<String?, View>() }

    /**
     * Routes picker results back into the view model: request code 6999 handles a picked contact
     * and request code 15330 handles a picked host. Any other request code or unhandled result
     * code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            6999 -> {
                // A cancelled pick, meaning any result other than RESULT_OK, does nothing; only a
                // successful pick that carries no URI shows the failure snackbar.
                if (resultCode == Activity.RESULT_OK) {
                    val contactUri = data?.data
                    if (contactUri != null) {
                        viewModel.processIntent(LoadContactIntent(contactUri))
                    } else {
                        Timber.e("Failed to load contact URI data from contacts list.")
                        showSnackbarForActivity(
                            getString(R.string.import_from_contact_failed),
                            getString(R.string.import_from_contact_generic_msg)
                        )
                    }
                }
            }
            15330 ->
                when (resultCode) {
                    // Only result code 15331 is handled, and the employee extra must be present.
                    // Without it the IllegalStateException below crashes the activity instead of
                    // leaving the host unset.
                    15331 -> {
                        val employee = data?.extras?.getParcelable<Employee>("EXTRA_EMPLOYEE")
                            ?: throw IllegalStateException("No employee on RESULT_SELECTED_EMPLOYEE intent?")
                        viewModel.processIntent(HostSelectedIntent(employee))
                    }
                }
        }
    }

    override fun onBackPressed() {
        // The fade is applied after super so it replaces the default exit transition of the
        // finishing activity.
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_front_in, R.anim.fade_prev_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If either check fails, onCreate returns before the state is initialised, the content
        // view is set or any listener is attached.
        if (!isUserValid()) {
            return
        }

        if (!isLocationValid()) {
            return
        }

        with(viewModel) {
            if (savedInstanceState != null) {
                val restoredState = savedInstanceState.getParcelable<SydaLiaState>("instance.state")
                // When no state was stored under "instance.state", the form starts again from a
                // default SydaLiaState. Restored state is tagged with Category.RESTORE.
                stateInstance.value = restoredState?.copy(type = Category.RESTORE) ?: SydaLiaState()
            } else {
                // A missing EXTRA_MODE falls back to ADD_INVITE, while a string that names no
                // InviteMode makes valueOf throw. The visitor extra is passed on as read, or null
                // when absent.
                val mode = intent.getStringExtra("EXTRA_MODE")?.let(InviteMode::valueOf) ?: InviteMode.ADD_INVITE
                val visitor = intent.extras?.getParcelable<Visitor>("EXTRA_VISITOR")
                processIntent(InitializeIntent(mode, visitor))
            }
        }

        setContentView(binding.root)

        binding.emailField.run {
            // Every text change in the footer edit text goes straight to the view model, so the
            // state follows the typed text keystroke by keystroke.
            this.binding.footerEditText.setOnTextChanged { viewModel.processIntent(EmailChangedIntent(it)) }
            setFooterTextInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        }

        binding.nameField.run {
            this.binding.footerEditText.setOnTextChanged { viewModel.processIntent(NameChangedIntent(it)) }
            setFooterTextInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            setAutofillHints("personName")
        }

        binding.phoneField.run {
            this.binding.footerEditText.setOnTextChanged { viewModel.processIntent(PhoneChangedIntent(it)) }
            setFooterTextInputType(InputType.TYPE_CLASS_PHONE)
            setFooterTextEditable(true)
        }

        binding.companyField.binding.footerEditText.setOnTextChanged { viewModel.processIntent(CompanyChangedIntent(it)) }

        // The arrow is shown and its icon refreshed once here; tapping it sends the
        // additional-guests intent.
        binding.additionalGuestsField.run {
            isArrowVisible = true
            updateArrowIcon()
            setArrowClickListener {
                viewModel.processIntent(AdditionalGuestsLambda())
            }
        }

        binding.hostField.setArrowClickListener {
            viewModel.processIntent(HostFieldArrowLambda())
        }

        binding.arrivalDateText.setOnItemClickListener { viewModel.processIntent(ArrivalFieldLambda()) }

        binding.guestsField.setArrowClickListener {
            viewModel.processIntent(GuestsFieldArrowLambda())
        }

        binding.notificationSwitch.binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.processIntent(SendNotificationsSwitchLambda(isChecked))
        }

        // The end button is the submit action. Its analytics tag and the title are set later, from
        // the state, in updateToolbar.
        with(binding.toolbar) {
            setSupportActionBar(this)
            supportActionBar?.setDisplayShowTitleEnabled(false) // Title is set in updateToolbar
            setCloseButtonListener { onBackPressed() }
            endButton.visibility = View.VISIBLE
            endButton.setOnClickListener { viewModel.processIntent(SubmitInviteLambda()) }
        }

        // Each state redraws the form in this order. hideFields first clears visibility and the
        // dynamic views, so populateFields and updateHostField show only what the current flow
        // asks for.
        viewModel.stateInstance.observe(this) { state ->
            with(state) {
                hideFields()
                updateEmailSwitch(mode, sendNotifications)
                toggleProgress(loading)
                populateFields(allowGuests, visitorFlowList, projectedVisitorFlowId, fields)
                setPlusOneCount(additionalGuests)
                updateToolbar(mode)
                updateHostField(projectedHost)
            }
        }
        // Then each state's own step: pickers, errors, the submit button and the result.
        viewModel.stateInstance.observe(this) { ActivityEventHandler(this, 5).invoke(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state is written under "instance.state", the key onCreate restores from;
        // putParcelableIfSmall decides whether it is written at all.
        super.onSaveInstanceState(outState)
        BundleIntentUtils.putParcelableIfSmall(
            outState,
            "instance.state",
            viewModel.currentState.copy(
                destination = AccessLevel.NONE, // Never rehydrate destination.
            )
        )
    }

    /**
     * The footer shows a plus sign and the count only when the count is positive. For example, 3
     * gives "+3", while null, 0 or a negative count clears the footer text.
     */
    fun setPlusOneCount(additionalGuestCount: Int?) {
        binding.plusOneField.setFooterText(
            if ((additionalGuestCount ?: 0) > 0) "+$additionalGuestCount" else ""
        )
    }

    /**
     * Reads the selected flow from the view model's current state, not from the arguments. The
     * host field is shown only when that flow lists a field named host, and its footer shows
     * projectedHost, or stays empty when projectedHost is null.
     */
    fun updateHostField(projectedHost: String?) {
        val activeCategoryOfCurrentFlow = viewModel.resolveCurrentFlow(
            LiveDataUtils.requireValue(viewModel.stateInstance).projectedVisitorFlowId,
            LiveDataUtils.requireValue(viewModel.stateInstance).visitorFlowList
        )?.fieldList?.find { it.fieldName == "host" }
        with(binding.hostField) {
            setFooterText(projectedHost ?: "")
            isVisible = activeCategoryOfCurrentFlow != null
        }
    }

    /**
     * Uses the flow's localized name when it has one, else its plain name, and lets the flow
     * decide whether the plus-one field appears.
     */
    fun applyFlow(flow: Flow) {
        binding.flowField.setFooterText(flow.localizedName ?: flow.name)
        binding.plusOneField.isVisible = flow.showAdditionalGuestsField
    }

    /**
     * Resets the flow-dependent fields before each render. Removing all views from fieldsContainer
     * keeps custom field views from piling up as new states arrive.
     */
    fun hideFields() {
        binding.emailField.isVisible = false
        binding.phoneField.isVisible = false
        binding.hostField.isVisible = false
        with(binding.fieldsContainer) {
            isVisible = false
            removeAllViews()
        }
    }

    /**
     * The progress bar and the content are never visible together: loading true shows only the
     * bar, and false shows only the content.
     */
    fun toggleProgress(loading: Boolean) {
        binding.progressBar.isVisible = loading
        binding.contentLayout.isVisible = !loading
    }

    /**
     * Shows the standard fields of the selected flow, creates views for its other fields and
     * tells the view model which fields are required.
     */
    fun populateFields(
        allowGuests: Boolean,
        flowList: List<Flow>,
        projectedVisitorFlowId: String?,
        fields: Map<String, String>?
    ) {
        // Insertion order follows the flow's field order, and markFieldClean writes every entry as
        // false.
        val requiredFieldsMap = LinkedHashMap<String, Boolean>()
        val currentFlow = viewModel.resolveCurrentFlow(projectedVisitorFlowId, flowList)

        currentFlow?.let(::applyFlow)

        with(binding) {
            plusOneField.setArrowClickListener {
                viewModel.processIntent(PlusOneFieldArrowLambda())
            }
            flowField.run {
                // The flow can be changed only when there is a choice and guests are allowed. A
                // list of one flow, or allowGuests set to false, hides the arrow and attaches no
                // new listener.
                if (flowList.size > 1 && allowGuests) {
                    isArrowVisible = true
                    setArrowClickListener { viewModel.processIntent(FlowFieldArrowLambda(flowList)) }
                } else {
                    isArrowVisible = false
                }
            }

            // Collects the fields that have no view in the layout, in the flow's order, so their
            // views are created together afterwards.
            val subFiledList: MutableList<VisitorField> = mutableListOf()

            currentFlow?.fieldList?.forEach { visitorField ->

                // Email, phone, name and host are part of the layout; all other fields get views created below.

                when (visitorField.fieldName) {
                    "email" -> {
                        binding.emailField.isVisible = true
                        if (visitorField.isEffectivelyRequired()) {
                            markFieldClean(requiredFieldsMap, "email", binding.emailField)
                        }
                    }
                    "host" -> {
                        binding.hostField.run {
                            isVisible = true
                            val hostIsMandatory = visitorField.isEffectivelyRequired()
                            if (hostIsMandatory) {
                                markFieldClean(requiredFieldsMap, "host", this)
                            }
                        }
                    }
                    "name" -> {
                        // Name is put into the required map whenever the flow lists it, without
                        // the isEffectivelyRequired check that email, host and phone go through.
                        binding.nameField.isVisible = true
                        markFieldClean(requiredFieldsMap, "name", binding.nameField)
                    }
                    "phone" -> {
                        binding.phoneField.isVisible = true
                        if (visitorField.isEffectivelyRequired()) {
                            markFieldClean(requiredFieldsMap, "phone", binding.phoneField)
                        }
                    }
                    else -> {
                        if (visitorField.fieldName !in listOf("email", "name", "phone", "host")) {
                            subFiledList.add(visitorField)
                        }
                    }
                }
            }

            // The container is shown only when at least one custom field exists; otherwise it
            // stays hidden, as hideFields left it.
            if (subFiledList.isNotEmpty()) {
                binding.fieldsContainer.isVisible = true

                subFiledList.forEach { visitorField ->
                    // Branches follow the declaration order of the field kinds.
                    when (visitorField.kind.ordinal) {
                        0 -> {
                            val new = ItemLineTextView(this@SydaLiaActivity, visitorField.localized, "", false)
                            if (visitorField.isEffectivelyRequired()) markFieldClean(requiredFieldsMap, visitorField.identifier, new)
                            new.setFooterTextInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                            new.binding.footerEditText.setOnTextChanged { viewModel.processIntent(VisitorFieldChangeLambda(visitorField, it)) }
                            new.contentDescription = getString(R.string.selection_field, visitorField.identifier)
                            new.setFooterTextEditable(true)
                            // Registered by identifier so that saved values in fields can be
                            // written back below. A later field with the same identifier replaces
                            // the earlier entry.
                            fieldViews[visitorField.identifier] = new
                            fieldsContainer.addView(new)
                        }
                        1 -> {
                            val new = ItemLineTextView(this@SydaLiaActivity, visitorField.localized, "", false)
                            if (visitorField.isEffectivelyRequired()) markFieldClean(requiredFieldsMap, visitorField.identifier, new)
                            new.setFooterTextInputType(InputType.TYPE_CLASS_PHONE)
                            new.binding.footerEditText.setOnTextChanged { viewModel.processIntent(VisitorFieldChangeLambda(visitorField, it)) }
                            new.contentDescription = getString(R.string.selection_field, visitorField.identifier)
                            new.setFooterTextEditable(true)
                            fieldViews[visitorField.identifier] = new
                            fieldsContainer.addView(new)
                        }
                        2 -> {
                            val options = visitorField.options
                            // A choice field with no options gets no view and no required entry;
                            // return@forEach skips only this field, and the loop goes on.
                            if (options.isEmpty()) return@forEach
                            val new = ItemLineTextView(this@SydaLiaActivity, null)
                            if (visitorField.isEffectivelyRequired()) markFieldClean(requiredFieldsMap, visitorField.identifier, new)
                            new.setHeaderText(visitorField.localized)
                            new.isArrowVisible = true
                            new.setArrowClickListener {
                                // The view model receives the field, its options and this row
                                // together when the arrow is tapped.
                                viewModel.processIntent(PickerLambda(visitorField, options, new))
                            }
                            new.contentDescription = getString(R.string.selection_field, visitorField.identifier)
                            fieldViews[visitorField.identifier] = new
                            fieldsContainer.addView(new)
                        }
                        3 -> {
                            val new = ItemLineTextView(this@SydaLiaActivity, visitorField.localized, "", true)
                            if (visitorField.isEffectivelyRequired()) markFieldClean(requiredFieldsMap, visitorField.identifier, new)
                            new.binding.footerEditText.setOnTextChanged { viewModel.processIntent(VisitorFieldChangeLambda(visitorField, it)) }
                            new.contentDescription = getString(R.string.selection_field, visitorField.identifier)
                            new.setFooterTextEditable(true)
                            fieldViews[visitorField.identifier] = new
                            fieldsContainer.addView(new)
                        }
                        else ->
                            Timber.e("Server returned unknown SignInFieldKind $visitorField")
                    }
                }
                // Apply previous values to dynamically created views.
                fields?.let {
                    // Each saved value goes to the view registered under its identifier. An
                    // identifier with no registered view, or a view that is not an
                    // ItemLineTextView, is skipped.
                    for ((fieldIdentifier, absoluteValue) in fields) {
                        val value = fieldViews[fieldIdentifier]
                        when (value) {
                            is ItemLineTextView -> value.setFooterText(absoluteValue)
                            else -> Unit
                        }
                    }
                }
            }

            // inform viewModel of required fields as defined above
            viewModel.processIntent(SetRequiredFieldsMapIntent(requiredFieldsMap))
            // Sent right after the required-fields intent and carries no data of its own.
            viewModel.processIntent(NoOpAction)
        }
    }

    private fun updateToolbar(mode: InviteMode?) {
        binding.toolbar.run {
            // EDIT_INVITE gets the edit title; ADD_INVITE and a null mode both get the invite
            // title.
            title = getString(if (mode == InviteMode.EDIT_INVITE) R.string.edit_invite_title else R.string.invite_visitor_title)
            endButton.run {
                // Tags the submit button with an analytics ElementTapped value named submit, so a
                // tap on it can be reported.
                setTag(R.id.element_tapped, ElementTapped("submit"))
            }
        }
    }

    /**
     * Reads the selected flow from the current state. The switch is shown only in ADD_INVITE mode
     * and only when that flow has an email field, so in EDIT_INVITE it is hidden even when email
     * is present. Its checked state follows sendNotifications whether or not it is visible.
     */
    private fun updateEmailSwitch(mode: InviteMode?, sendNotifications: Boolean) {
        val activeCategoryOfCurrentFlow = viewModel.resolveCurrentFlow(
            LiveDataUtils.requireValue(viewModel.stateInstance).projectedVisitorFlowId,
            LiveDataUtils.requireValue(viewModel.stateInstance).visitorFlowList
        )?.fieldList?.find { it.fieldName == "email" }

        with(binding.notificationSwitch) {
            isVisible =
                    when {
                        mode == InviteMode.ADD_INVITE && activeCategoryOfCurrentFlow != null -> true
                        else -> false
                    }

            isSwitchChecked = sendNotifications
        }
    }

    /** Sets the form's texts for [mode]: the toolbar title and its submit button. */
    fun populateFormFont(mode: InviteMode) = updateToolbar(mode)

    /** Shows the notify-visitor switch for [mode], checked as [notifyVisitor]. */
    fun updateNotifyVisitorSwitch(mode: InviteMode, notifyVisitor: Boolean) = updateEmailSwitch(mode, notifyVisitor)

    /** Shows the name of the selected visitor type (flow). */
    fun updateVisitorTypeText(name: String?) = binding.flowField.setFooterText(name ?: "")

    /**
     * Writes false for a non-null key and refreshes the view's arrow icon. A null identifier adds
     * no map entry but still refreshes the icon.
     */
    private fun markFieldClean(requiredFieldsMap: MutableMap<String, Boolean>, field: String?, view: ItemLineTextView) {
        if (field != null) requiredFieldsMap[field] = false
        view.updateArrowIcon()
    }
}
