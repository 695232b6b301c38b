package app.util2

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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.card.DeliveryStatus
import app.sentlog.SentLogState
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientListModel

/**
 * The recipients of the sent log under its filter row: one row per recipient (name and delivery
 * status); a tap hands the recipient to [onSelectRecipient].
 */
@Composable
internal fun SentLogContent(
    data: MutableLiveData<SentLogState>,
    chipColor: Int,
    onSelectRecipient: (RecipientListModel) -> Unit,
    onClearAll: () -> Unit,
    onSend: () -> Unit,
) {
    val state = data.observeAsState().value ?: return
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(state.recipientList) { recipient ->
            Column(modifier = Modifier.fillMaxWidth().clickable { onSelectRecipient(recipient) }.padding(16.dp)) {
                Text(
                    text = recipient.employee?.name ?: recipient.visitor?.fullName.orEmpty(),
                    style = MaterialTheme.typography.bodyLarge
                )
                val status = when (recipient.status) {
                    DeliveryStatus.SUCCESS -> R.string.sent
                    DeliveryStatus.FAILURE -> R.string.sent_log_filter_not_delivered
                    else -> R.string.processing
                }
                Text(text = stringResource(status), style = MaterialTheme.typography.bodyMedium)
            }
            HorizontalDivider()
        }
    }
}
