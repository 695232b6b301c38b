/*
 * Drives the emergency notification form. The activity observes the view model's state LiveData,
 * and onStateChanged turns one-shot status values into navigation: template, recipient and profile
 * pickers, or finishing with a result. After handling the status it redraws the Compose screen,
 * whose callbacks only dispatch intents back to the view model. Picker results return through
 * onActivityResult as further intents. A fresh start dispatches LoadAction, while a recreated
 * activity restores the state it saved.
 */
package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import app.core4.requireValue
import app.core.SnackbarAction
import app.core.showErrorSnackbarForActivity
import com.mireno.app.R
import app.emergency.LoadAction
import app.emergency.NotificationStatus
import app.emergency.ResultAction
import app.emergency.SendEmergencyNotificationHiltActivity
import app.emergency.SendEmergencyNotificationState
import app.emergency.SetCustomGroupsRecipientsIntent
import app.emergency.TemplateSelectedIntent
import app.emergency.ChannelSelectedIntent
import app.emergency.EmergencyMessageChangedIntent
import app.emergency.EmergencyTitleChangedIntent
import app.emergency.EmployeeAudienceSelectedIntent
import app.emergency.MarkAsSafeSelectedIntent
import app.emergency.PhoneNumberWarningClickIntent
import app.emergency.ScreenTakeOverSelectedIntent
import app.emergency.SelectedEmployeeGroupsIntent
import app.emergency.VisitorAudienceSelectedIntent
import app.ui.composables.SendEmergencyNotificationScreen
import emergency.AddAudienceIntent
import emergency.FinishIntent
import emergency.SendIntent
import emergency.TemplateClickedIntent
import app.card.AnnouncementRecipient
import app.card.AudienceType
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import app.card.AnnouncementTemplate
import app.card.EmployeeGroup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class SendEmergencyNotificationActivity : SendEmergencyNotificationHiltActivity() {

    /**
     * Scoped to the activity and kept across configuration changes, so the state, the intent
     * channel and any running loads outlive a rotation.
     */
    val viewModel by viewModels<SendEmergencyNotificationViewModel>()

    /**
     * Each request code matches one passed to startActivityForResult in onStateChanged, and the
     * result code must match the one the picker sets. Any other pair, such as a cancelled picker,
     * falls through and dispatches nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Template picker result.
        if (requestCode == 1031) {
            if (resultCode == 1032) {
                // A missing extra gives null. That is the same value the screen's template button
                // dispatches to clear the choice.
                val selectedTemplate = data?.getParcelableExtra<AnnouncementTemplate>("template")
                viewModel.dispatch(TemplateSelectedIntent(selectedTemplate))
            }
            return
        }

        // ResultAction carries no data. The view model works out what changed, and a cancelled
        // edit is ignored.
        if (requestCode == 1235) {
            if (resultCode == 1236) {
                viewModel.dispatch(ResultAction)
            }
            return
        }

        // Custom recipients and groups picker result.
        if (requestCode == 99978 && resultCode == 99979) {
            // A missing extra yields an empty list rather than null, so the intent always gets two
            // lists.
            val selectedRecipientsList =
                data?.getParcelableArrayExtra("selected_employees_list")
                    ?.map { it as AnnouncementRecipient }
                    ?.toMutableList()
                    .orEmpty()
            val selectedGroupsList =
                data?.getParcelableArrayExtra("selected_groups_list")
                    ?.map { it as EmployeeGroup }
                    .orEmpty()

            viewModel.dispatch(
                SetCustomGroupsRecipientsIntent(
                    selectedRecipientsList,
                    selectedGroupsList
                )
            )
            return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered before the state is restored or loaded, so the first value
        // posted below already reaches onStateChanged.
        viewModel.stateLiveData().observe(this, ::onStateChanged)
        // The restore path skips LoadAction, so the view model's work after loading (channels,
        // mode, idempotency key, phone warnings) isn't redone over the restored values. A missing
        // parcel falls back to a default state.
        if (savedInstanceState != null) {
            viewModel.stateLiveData()
                .postValue(savedInstanceState.getParcelable<SendEmergencyNotificationState>("sendEmergencyNotificationViewModel.state")
                    ?: SendEmergencyNotificationState())
        } else {
            viewModel.dispatch(LoadAction)
        }
    }

    /**
     * The status is reset to BASE and the error dropped, so a recreated activity doesn't reopen a
     * picker, finish again or repeat an error snackbar. requireValue succeeds because the LiveData
     * is created with a value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            "sendEmergencyNotificationViewModel.state",
            viewModel.stateLiveData()
                .requireValue()
                .copy(type = NotificationStatus.BASE, error = null)
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs for every state value. It acts on the status first, and the two finishing cases return
     * before the content is set again.
     */
    private fun onStateChanged(state: SendEmergencyNotificationState) {
        when (state.type) {
            // The sent announcement goes back to the caller (the home shows it), and the form closes.
            NotificationStatus.MESSAGE_SENT -> {
                // The caller checks for result code 74749 and reads the announcement from the
                // "announcement" extra.
                setResult(74749, Intent().putExtra("announcement", state.announcement))
                finish()
                return
            }
            // The toolbar's back arrow: the form closes unsent.
            NotificationStatus.FINISH -> {
                finish()
                return
            }
            // The retry button runs the action carried by the error. With no error there is no
            // action.
            NotificationStatus.ERROR -> showErrorSnackbarForActivity(state.error, SnackbarAction(R.string.retry, null, state.error?.action))
            NotificationStatus.TEMPLATE_CLICKED -> startActivityForResult(Intent(this, SelectTemplateActivity::class.java), 1031)
            // The picker starts from the chosen people (while the custom audience is selected) and groups.
            NotificationStatus.ADD_AUDIENCE -> startActivityForResult(
                Intent(this, SelectRecipientActivity::class.java)
                    .putExtra("selected_employees_list", state.customRecipientsList
                        .takeIf { AudienceType.CUSTOM_EMPLOYEE_AUDIENCE in state.selectedEmployeeAudiences }.orEmpty().toTypedArray())
                    .putExtra("selected_groups_list", state.selectedEmployeeGroupsSet.toTypedArray()),
                99978
            )
            // The user's own number, to change it; the result comes back as 1236 (PHONE_NUMBER_UPDATED).
            NotificationStatus.ADD_PHONE_NUMBER -> startActivityForResult(
                Intent(this, ChangeUserInfoActivity::class.java).putExtra("phone_number_key", state.phoneNumber).putExtra("user_info_request", 1235),
                1235
            )
            else -> Unit
        }
        // The feature flags are read again on every state change, so group and take-over controls
        // follow the current configuration.
        val features = viewModel.communicationFeatures
        setContent {
            // Every callback only dispatches an intent, so all changes go through the view model's
            // queue. onTemplateClick reads the live state at click time rather than the captured
            // state.
            SendEmergencyNotificationScreen(
                liveData = viewModel.stateLiveData(),
                title = state.title,
                message = state.emergencyMessage,
                accentColor = getColor(R.color.tint),
                sectionIndex = android.graphics.Color.WHITE,
                allowGroups = features.employeeGroups,
                showTakeOver = features.takeOverEnabled,
                onDismiss = { viewModel.dispatch(FinishIntent) },
                // Its button browses the templates, or clears the one chosen.
                onTemplateClick = { viewModel.dispatch(if (viewModel.stateLiveData().requireValue().selectedTemplate == null) TemplateClickedIntent else TemplateSelectedIntent(null)) },
                onEmployeeAudienceChange = { viewModel.dispatch(AddAudienceIntent) },
                onChannelToggle = { viewModel.dispatch(ChannelSelectedIntent(it)) },
                onEmployeeChange = { viewModel.dispatch(EmployeeAudienceSelectedIntent(it.type)) },
                onVisitorAudienceChange = { viewModel.dispatch(PhoneNumberWarningClickIntent.INSTANCE) },
                onVisitorChange = { viewModel.dispatch(VisitorAudienceSelectedIntent(it.type)) },
                onEmployeeGroupChange = { viewModel.dispatch(SelectedEmployeeGroupsIntent(it)) },
                onTitleChange = { viewModel.dispatch(EmergencyTitleChangedIntent(it.text)) },
                onMessageChange = { viewModel.dispatch(EmergencyMessageChangedIntent(it)) },
                onMarkSafeChange = { viewModel.dispatch(MarkAsSafeSelectedIntent(it)) },
                onSendClick = { viewModel.dispatch(SendIntent) },
                onEmployeeGroupsClick = { viewModel.dispatch(AddAudienceIntent) },
                onTakeOverChange = { viewModel.dispatch(ScreenTakeOverSelectedIntent(it)) },
            )
        }
    }

}
