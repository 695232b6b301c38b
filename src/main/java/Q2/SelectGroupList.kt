/*
 * Shows the group selection list from a LiveData-held SelectGroupState inside a pull-to-refresh
 * container. While the state type marks loading or refreshing, three placeholder rows replace the
 * list. Otherwise a lazy list is filled by employeeListStateSelect with the groups, the selected
 * ids and the group count. Reaching the bottom of that list triggers onLoadMore, and pulling down
 * triggers onRefresh.
 */
package Q2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData

import app.selectgroup.EmployeeIntent
import app.selectgroup.SelectGroupState

import app.core5.OnBottomReached

import app.toolbar.EmployeeLoadingRow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectGroupList(
    data: MutableLiveData<SelectGroupState>,
    groupCount: Int,
    onToggle: (Int) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit
) {
    // Until the LiveData holds a value, observeAsState yields null, so a default SelectGroupState
    // is used and the screen still renders.
    val current = data.observeAsState().value ?: SelectGroupState()
    val listState = rememberLazyListState()
    val pullState = rememberPullToRefreshState()
    // Only ids are passed on, so selection is matched by group id, not by object identity.
    val selectedIds = current.selectedGroups.map { it.id }
    // Both LOADING and REFRESHING count as loading, so a refresh also swaps the list for
    // placeholder rows.
    val isLoading = current.type == EmployeeIntent.LOADING || current.type == EmployeeIntent.REFRESHING
    val isEmpty = current.employeeGroups.isEmpty()

    // The refresh indicator follows the isRefreshing flag, which is read separately from the type
    // used for isLoading.
    PullToRefreshBox(isRefreshing = current.isRefreshing, onRefresh = { onRefresh() }) {
    if (isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            EmployeeLoadingRow()
            EmployeeLoadingRow()
            EmployeeLoadingRow()
        }
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Gets the whole state as well as its groups, the id list and the empty flag derived
            // above.
            employeeListStateSelect(
                isEmpty = isEmpty,
                groups = current.employeeGroups,
                current = current,
                selectedIds = selectedIds,
                groupCount = groupCount,
                onToggle = onToggle
            )
        }
    }
    }
    // Bound to listState, the same state the LazyColumn scrolls with, so loading more follows that
    // list's scroll position.
    listState.OnBottomReached { onLoadMore() }

}
