/*
 * Builds the sent-log screen as a top-aligned column: a toolbar whose navigation calls onBack,
 * then the filter chip row, then the log content. The LiveData is observed here, feeding the
 * filter row a possibly null state that recomposes on each change. It is also passed whole to
 * SentLogContent.
 */
package app.sentlog.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import com.mireno.app.R
import com.mireno.app.ui.models.RecipientListModel as Recipient
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogState
import app.util2.SentLogContent
import app.toolbar.Toolbar

@Composable
internal fun SentLogScreen(
    data: MutableLiveData<SentLogState>,
    chipColor: Int,
    selectedIndex: Int,
    onSelectFilter: (SentLogFilterItem) -> Unit,
    onSelectRecipient: (Recipient) -> Unit,
    onRecipientAction: (Recipient) -> Unit,
    onRetry: (Recipient) -> Unit,
    onClearAll: () -> Unit,
    onSend: () -> Unit,
    onBack: () -> Unit
) {
    // The value is null until the LiveData holds something; until then the filter row shows no
    // chips.
    val state = data.observeAsState().value
    val keyboardController = LocalSoftwareKeyboardController.current
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxSize(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
        Toolbar(title = stringResource(R.string.sentlog_toolbar_title), onNavigate = onBack)
        SentLogFilterRow(
            state = state,
            chipColor = chipColor,
            selectedIndex = selectedIndex,
            onSelect = onSelectFilter
        )
        // Receives the raw LiveData rather than the observed state, so it reads the data itself.
        SentLogContent(
            data = data,
            chipColor = chipColor,
            onSelectRecipient = onSelectRecipient,
            onClearAll = onClearAll,
            onSend = onSend
        )
    }
}
