package app.daltevex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.card.AttemptLogItem
import checkin.CheckInAttemptLogEntity

/**
 * The body inside the log's pull-to-refresh box: a spinner while [isRefreshing] (loading or
 * refreshing) with nothing to show yet, the empty notice when there are no attempts, else one row
 * per attempt, newest first as given. An attempt stored without a result shows as a failure.
 */
@Composable
fun PullToRefreshContent(
    isRefreshing: Boolean,
    items: List<CheckInAttemptLogEntity>,
    listState: LazyListState
) {
    when {
        items.isEmpty() && isRefreshing -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        items.isEmpty() -> CheckInAttemptsLogEmptyList()
        else -> LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            items(items, key = { it.id }) { attempt ->
                CheckInAttemptsLogRow(attempt.locationName.orEmpty(), attempt.result ?: AttemptLogItem.FAILURE, attempt.date)
            }
        }
    }
}
