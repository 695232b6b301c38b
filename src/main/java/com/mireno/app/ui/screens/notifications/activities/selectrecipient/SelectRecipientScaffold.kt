package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import app.selectrecipient.EmployeeClickIntent
import app.selectrecipient.FinishIntent
import app.selectrecipient.GroupClickIntent
import app.selectrecipient.LoadMoreIntent
import app.selectrecipient.SearchQueryChangeIntent
import app.selectrecipient.SelectRecipientDoneIntent
import app.selectrecipient.ViewAllGroupsIntent
import com.mireno.app.R

/**
 * The recipient picker: close and done actions, a search field, then the matching employee
 * groups and employees, each checked when selected; with employee groups on, "All groups" opens the
 * group picker. The first employees load when the screen opens; reaching the last employee loads
 * the next page.
 */
@Composable
fun SelectRecipientScaffold(viewModel: SelectRecipientViewModel) {
    val state by viewModel.stateData.observeAsState(viewModel.stateData.value)
    val current = state ?: return
    LaunchedEffect(Unit) { viewModel.refreshRecipients(current.query) }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { viewModel.dispatch(FinishIntent) }) { Text(stringResource(R.string.close)) }
            Text(text = "", modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.dispatch(SelectRecipientDoneIntent) }) { Text(stringResource(R.string.done)) }
        }
        OutlinedTextField(
            value = current.query,
            onValueChange = { viewModel.dispatch(SearchQueryChangeIntent(it)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        )
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            if (viewModel.featureConfig.state.communicationFeatureConfig.employeeGroups) item {
                TextButton(onClick = { viewModel.dispatch(ViewAllGroupsIntent) }) { Text(stringResource(R.string.all_groups)) }
            }
            items(current.employeeGroups) { group ->
                CheckRow(group.name, current.selectedGroups.any { it.id == group.id }) {
                    viewModel.dispatch(GroupClickIntent(group))
                }
            }
            items(current.employeeList) { employee ->
                CheckRow(employee.name, employee in current.selectedEmployeesList) {
                    viewModel.dispatch(EmployeeClickIntent(employee))
                }
                if (employee == current.employeeList.lastOrNull() && current.hasMorePages) {
                    LaunchedEffect(current.currentPage) { viewModel.dispatch(LoadMoreIntent) }
                }
            }
        }
    }
}

/** A selectable row with its label. */
@Composable
private fun CheckRow(label: String, checked: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onToggle() }.padding(horizontal = 16.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked, onCheckedChange = { onToggle() })
        Text(label, style = MaterialTheme.typography.bodyLarge)
    }
}
