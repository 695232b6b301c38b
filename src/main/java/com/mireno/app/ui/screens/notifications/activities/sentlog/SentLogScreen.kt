package com.mireno.app.ui.screens.notifications.activities.sentlog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sentlog.RecipientClickIntent
import app.sentlog.SentLogState
import com.mireno.app.ui.models.RecipientListModel

/**
 * The sent log of an announcement as the activity shows it: the announcement's title, then one
 * row per recipient (name and delivery status); a tap opens the recipient's log. The full screen
 * with filters and search is app.sentlog.composables.SentLogScreen.
 */
@Composable
internal fun SentLogScreen(state: SentLogState, onRecipientClick: (RecipientListModel) -> Unit = {}) {
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = state.announcement?.title.orEmpty(),
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(16.dp)
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(state.recipientList) { recipient ->
                Column(modifier = Modifier.fillMaxWidth().clickable { onRecipientClick(recipient) }.padding(16.dp)) {
                    Text(
                        text = recipient.employee?.name ?: recipient.visitor?.fullName.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(text = recipient.status.name, style = MaterialTheme.typography.bodyMedium)
                }
                HorizontalDivider()
            }
        }
    }
}

/**
 * The activity's sent-log screen, sending recipient taps to [viewModel]; the first page of
 * recipients is asked for once the announcement is known and none are listed yet.
 */
@Composable
internal fun SentLogScreen(state: SentLogState, viewModel: SentLogViewModel) {
    val announcementId = state.announcement?.id
    LaunchedEffect(announcementId) {
        if (announcementId != null && state.recipientList.isEmpty()) viewModel.search()
    }
    SentLogScreen(state) { viewModel.dispatch(RecipientClickIntent(it)) }
}
