/*
 * Renders the recipient area of the sent log: while isLoading is true it shows two placeholder
 * loading rows at the top-left, otherwise a full-size LazyColumn filled by SentLogListBuilder with
 * kind 0, plus a bottom-reached hook that calls onRefresh.
 */
package app.sentlog.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core5.OnBottomReached
import app.sentlog.SentLogState
import com.mireno.app.ui.models.RecipientListModel
import app.toolbar.EmployeeLoadingRow

@Composable
internal fun RecipientListContent(
    isLoading: Boolean,
    listState: LazyListState,
    onRefresh: () -> Unit,
    recipients: List<RecipientListModel>,
    onItemClick: (RecipientListModel) -> Unit,
    uiState: SentLogState?,
    color: Int
) {
    if (isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmployeeLoadingRow()
            EmployeeLoadingRow()
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // The color travels in the builder's position slot, which kind 0 hands to the trailing
            // loading indicator; the builder is invoked right away with this LazyListScope as its
            // receiver.
            SentLogListBuilder(
                0,
                color,
                recipients,
                onItemClick as ( RecipientListModel) -> Unit,
                uiState
            )(this)
        }
        // The list's end asks for the next page.
        listState.OnBottomReached(onRefresh)
    }
}
