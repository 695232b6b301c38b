package com.mireno.app.ui.screens.notifications.activities.sentlog

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import app.sentlog.BackClickIntent
import app.sentlog.FilterSelectedIntent
import app.sentlog.RecipientClickIntent
import app.sentlog.RetryClickIntent
import app.sentlog.SentLogState
import app.sentlog.composables.SentLogScreen as SentLogScaffold
import com.mireno.app.R

/**
 * The activity's sent log: [SentLogScaffold] (app.sentlog.composables.SentLogScreen) on the view model's state, its
 * filter and recipient actions sent to [viewModel]; the first page of recipients is asked for once the
 * announcement is known and none are listed yet, the next (the view model's BackClickIntent) when the
 * list's end shows. The toolbar's back arrow closes the screen.
 */
@Composable
internal fun SentLogScreen(state: SentLogState, viewModel: SentLogViewModel) {
    val announcementId = state.announcement?.id
    LaunchedEffect(announcementId) {
        if (announcementId != null && state.recipientList.isEmpty()) viewModel.search()
    }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    SentLogScaffold(
        data = viewModel.state,
        chipColor = colorResource(R.color.tint).toArgb(),
        // The chip draws this value as its selected label's colour (SentLogFilterChipItem): white on the chip's fill.
        selectedIndex = colorResource(R.color.colorWhite).toArgb(),
        onSelectFilter = { viewModel.dispatch(FilterSelectedIntent(it.type)) },
        onSelectRecipient = { viewModel.dispatch(RecipientClickIntent(it)) },
        onRecipientAction = { viewModel.dispatch(RecipientClickIntent(it)) },
        onRetry = { viewModel.dispatch(RetryClickIntent.INSTANCE) },
        onClearAll = {},
        onSend = { viewModel.dispatch(BackClickIntent.INSTANCE) },
        onBack = { back?.onBackPressed() },
    )
}
