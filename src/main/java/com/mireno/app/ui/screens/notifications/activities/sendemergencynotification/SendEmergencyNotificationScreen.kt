package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.emergency.ChannelSelectedIntent
import app.emergency.EmergencyMessageChangedIntent
import app.emergency.EmergencyNotificationIntent
import app.emergency.EmergencyTitleChangedIntent
import app.emergency.EmployeeAudienceSelectedIntent
import app.emergency.MarkAsSafeSelectedIntent
import app.emergency.PhoneNumberWarningClickIntent
import app.emergency.SendEmergencyNotificationState
import app.emergency.VisitorAudienceSelectedIntent
import app.toolbar.Toolbar
import com.mireno.app.R
import emergency.AddAudienceIntent
import emergency.FinishIntent
import emergency.SendIntent
import emergency.TemplateClickedIntent
import theme.AppTheme

/** The emergency-notification screen: its toolbar, whose back arrow closes the form ([FinishIntent]), over the form. */
@Composable
fun SendEmergencyNotificationScreen(
    state: SendEmergencyNotificationState,
    onIntent: (EmergencyNotificationIntent) -> Unit,
) = AppTheme {
    Column(modifier = Modifier.fillMaxSize()) {
        Toolbar(title = stringResource(R.string.title_send_notification), onNavigate = { onIntent(FinishIntent) })
        SendEmergencyNotificationForm(state, onIntent)
    }
}

/**
 * The emergency-notification form: its template, title and message, the employee and visitor audiences with
 * their counts and the chosen people, a warning of those its office can't text, the channels, the mark-as-safe request and the send button. Every change goes to [onIntent].
 */
@Composable
private fun SendEmergencyNotificationForm(
    state: SendEmergencyNotificationState,
    onIntent: (EmergencyNotificationIntent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The office's people and visitor flows that a text message can't reach; a tap opens the user's own number.
        if (state.totalEmployeesPhoneMisconfiguredCount > 0 || state.totalVisitorsPhoneMisconfiguredCount > 0) Text(
            stringResource(R.string.phone_number_warnings, state.totalEmployeesPhoneMisconfiguredCount, state.totalEmployeesPhoneCount,
                state.totalVisitorsPhoneMisconfiguredCount, state.totalVisitorsPhoneCount),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.fillMaxWidth().clickable { onIntent(PhoneNumberWarningClickIntent.INSTANCE) }.padding(vertical = 8.dp)
        )
        Text(stringResource(R.string.template_field), style = MaterialTheme.typography.labelMedium)
        Text(
            state.selectedTemplate?.name ?: stringResource(R.string.browse_templates),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.fillMaxWidth().clickable { onIntent(TemplateClickedIntent) }.padding(vertical = 12.dp)
        )
        OutlinedTextField(
            value = state.title,
            onValueChange = { onIntent(EmergencyTitleChangedIntent(it)) },
            label = { Text(stringResource(R.string.title)) },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = state.emergencyMessage,
            onValueChange = { onIntent(EmergencyMessageChangedIntent(it)) },
            label = { Text(stringResource(R.string.message)) },
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        )
        state.employeeAudienceList.forEach { audience ->
            CheckRow(audience.label, audience.type in state.selectedEmployeeAudiences) {
                onIntent(EmployeeAudienceSelectedIntent(audience.type))
            }
        }
        Text(
            stringResource(R.string.choose_recipients) + (state.customRecipientsList.size + state.selectedEmployeeGroupsSet.size).takeIf { it > 0 }?.let { " ($it)" }.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier.fillMaxWidth().clickable { onIntent(AddAudienceIntent) }.padding(vertical = 12.dp)
        )
        state.visitorAudienceList.forEach { audience ->
            CheckRow(audience.label, audience.type in state.selectedVisitorAudiences) {
                onIntent(VisitorAudienceSelectedIntent(audience.type))
            }
        }
        state.channelList.forEach { (channel, selected) ->
            CheckRow(channel.label, selected) { onIntent(ChannelSelectedIntent(channel)) }
        }
        // Its answer is required: neither chip is selected until one is tapped, and either is taken at once.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.mark_as_safe), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
            listOf(true to R.string.mark_as_safe_yes, false to R.string.mark_as_safe_no).forEach { (answer, label) ->
                FilterChip(
                    selected = state.markAsSafeSelected == answer,
                    onClick = { onIntent(MarkAsSafeSelectedIntent(answer)) },
                    label = { Text(stringResource(label)) },
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
        Button(
            onClick = { onIntent(SendIntent) },
            enabled = state.canSend,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
        ) {
            Text(stringResource(R.string.send))
        }
    }
}

/** A choice with its label, checked when [checked]. */
@Composable
private fun CheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}
