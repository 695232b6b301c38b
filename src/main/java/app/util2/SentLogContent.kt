package app.util2

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.MutableLiveData
import app.sentlog.SentLogState
import app.sentlog.SentLogStatus
import app.sentlog.composables.RecipientListContent
import com.mireno.app.ui.models.RecipientListModel

/**
 * The recipients of the sent log under its filter row ([RecipientListContent]): a tap hands the
 * recipient to [onSelectRecipient]; reaching the list's end calls [onSend], which asks for the next
 * page. [onClearAll] is not used here.
 */
@Composable
internal fun SentLogContent(
    data: MutableLiveData<SentLogState>,
    chipColor: Int,
    onSelectRecipient: (RecipientListModel) -> Unit,
    onClearAll: () -> Unit,
    onSend: () -> Unit,
) {
    val state = data.observeAsState().value
    RecipientListContent(
        isLoading = state?.type == SentLogStatus.LOADING,
        listState = rememberLazyListState(),
        onRefresh = onSend,
        recipients = state?.recipientList.orEmpty(),
        onItemClick = onSelectRecipient,
        uiState = state,
        color = chipColor,
    )
}
