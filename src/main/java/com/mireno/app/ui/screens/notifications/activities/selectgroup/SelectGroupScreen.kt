package com.mireno.app.ui.screens.notifications.activities.selectgroup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.selectgroup.BackIntent
import app.selectgroup.DoneIntent
import app.selectgroup.GroupClickIntent
import app.selectgroup.SelectGroupState
import com.mireno.app.R

/**
 * The employee groups to choose from: back and done actions, then one row per group with its
 * member count, checked when selected. Reaching the end of the list loads the next page.
 */
@Composable
fun SelectGroupScreen(viewModel: SelectGroupViewModel) {
    val state by viewModel.getState().observeAsState(SelectGroupState())
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.onAction(BackIntent.instance) }) { Text(stringResource(R.string.close)) }
            Text(
                text = stringResource(R.string.select_group_screen_title),
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = { viewModel.onAction(DoneIntent.instance) }) { Text(stringResource(R.string.done)) }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(state.employeeGroups) { index, group ->
                val selected = state.selectedGroups.any { it.id == group.id }
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.onAction(GroupClickIntent(group)) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(group.name, style = MaterialTheme.typography.bodyLarge)
                        Text(group.memberCount.toString(), style = MaterialTheme.typography.bodyMedium)
                    }
                    Checkbox(checked = selected, onCheckedChange = { viewModel.onAction(GroupClickIntent(group)) })
                }
                if (index == state.employeeGroups.lastIndex && state.hasMoreGroupPages) {
                    LaunchedEffect(state.currentGroupPage) { viewModel.loadPage(state.currentGroupPage + 1) }
                }
            }
        }
    }
}
