package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.autosignin.tasks.AutoSignInSettingsState
import app.card.AutoCheckInFailure

/** Material theme and surface around the auto sign-in screen's Compose content. */
@Composable
fun ContentScaffold(darkTheme: Boolean, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        Surface(content = content)
    }
}

/**
 * The auto check-in diagnostics: one row per visible condition of [state]'s enablement map, with
 * its description, the failure reason when it failed, and its status icon.
 */
@Composable
fun AppDiagnostics(state: AutoSignInSettingsState?) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state?.enablementMap?.values?.filter { it.isVisible() }?.forEach { enablement ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = stringResource(enablement.description()))
                    if (enablement.failureReason() != AutoCheckInFailure.NONE.stringRes) {
                        Text(text = stringResource(enablement.failureReason()), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // Icon 0 means the check has not run yet.
                if (enablement.statusIcon() != 0) {
                    Image(painter = painterResource(enablement.statusIcon()), contentDescription = null, modifier = Modifier.size(16.dp))
                }
            }
        }
    }
}
