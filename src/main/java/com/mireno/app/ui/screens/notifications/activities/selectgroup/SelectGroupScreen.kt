package com.mireno.app.ui.screens.notifications.activities.selectgroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import app.core4.requireValue
import app.selectgroup.BackIntent
import app.selectgroup.GroupClickIntent
import com.mireno.app.R

/**
 * The group picker of [SelectGroupActivity]: [Q2.SelectGroupScreen] on the view model's state, its
 * row taps, paging and back action turned into the view model's intents.
 */
@Composable
fun SelectGroupScreen(viewModel: SelectGroupViewModel) {
    val state = viewModel.getState()
    Q2.SelectGroupScreen(
        viewModel = state,
        groupCount = colorResource(R.color.tint).toArgb(),
        onToggle = { index -> viewModel.onAction(GroupClickIntent(state.requireValue().employeeGroups[index])) },
        onLoadMore = { if (state.requireValue().hasMoreGroupPages) viewModel.loadPage(state.requireValue().currentGroupPage + 1) },
        onRefresh = { viewModel.loadPage(1) },
        onBack = { viewModel.onAction(BackIntent.instance) },
    )
}
