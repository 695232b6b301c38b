package app.parcel2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.models.convert.getChannelLabel
import app.schema.ChannelStatusType
import com.mireno.app.R
import theme.AppTheme

/**
 * The dialog's content: the recipient's name, whether they marked themselves safe, and how each
 * notification channel went; [onBack] closes the dialog.
 */
@Composable
fun RecipientSentLogDialogFragment.RecipientLogDialog(onBack: () -> Unit) = AppTheme {
    val state by viewModel.state.observeAsState(RecipientSentLogState())
    val recipient = state.recipient
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.close)) }
        Text(
            text = recipient?.employee?.name ?: recipient?.visitor?.fullName.orEmpty(),
            style = MaterialTheme.typography.titleLarge
        )
        recipient?.markedAsSafe?.let { safe ->
            Text(text = stringResource(R.string.mark_as_safe) + ": " + stringResource(if (safe) R.string.mark_as_safe_yes else R.string.mark_as_safe_no),
                style = MaterialTheme.typography.bodyLarge)
        }
        recipient?.channelList?.forEach { channel ->
            Text(
                text = channel.channelName.getChannelLabel(LocalContext.current) + ": " + stringResource(when (channel.status) {
                    ChannelStatusType.SENT -> R.string.sent
                    ChannelStatusType.FAILED -> R.string.sent_log_filter_not_delivered
                    else -> R.string.processing
                }) + (channel.failureMessage?.let { " ($it)" } ?: ""),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
