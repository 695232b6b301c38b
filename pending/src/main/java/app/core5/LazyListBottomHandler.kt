package app.core5

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
internal fun LazyListState.OnBottomReached(onBottom: () -> Unit) {
    val listState = this
    val value = remember {
        derivedStateOf {
            // With nothing visible, lastVisible falls back to 0, so the total > 0 check stops an
            // empty list counting as the bottom.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val total = listState.layoutInfo.totalItemsCount
            total > 0 && lastVisible >= total - 1
        }
    }
    // Calls onBottom whenever the list reaches its last item.
    LaunchedEffect(value) {
        // snapshotFlow emits only when the derived value changes, so onBottom runs once per
        // arrival, not on every scroll frame.
        snapshotFlow { value.value }.collect { reached ->
            if (reached) onBottom()
        }
    }
}
