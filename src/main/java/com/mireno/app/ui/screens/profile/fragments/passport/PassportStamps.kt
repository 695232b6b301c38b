package com.mireno.app.ui.screens.profile.fragments.passport

import app.card.Stamp
import app.core4.requireValue
import app.graphql.Entry3
import app.models.convert.ErrorStateFactory
import app.passport.ui.Priority
import com.mireno.services.core.responses.EnvoyResponse
import passport.PassportIntent
import passport.RefreshStampsIntent
import passport.SelectStampIntent

/**
 * Reads the user's visits (the first page of entries) as passport stamps. A stamp shown before
 * keeps its tilt, so the stamps do not move on a refresh.
 */
suspend fun PassportViewModel.loadStamps() {
    state.value = state.requireValue().copy(isLoading = true)
    when (val response = networkRepository.fetchById(1)) {
        is EnvoyResponse.Success -> {
            val previous = state.requireValue().stamps
            val stamps = response.requiredResponse.me.entries.filterIsInstance<Entry3>()
                .map { Stamp(it, findRotation(previous, it)) }
            state.value = state.requireValue().copy(
                type = Priority.BASE, isLoading = false, isRefreshing = false,
                stampCount = stamps.size, stamps = stamps, error = null
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            state.value = state.requireValue().copy(isLoading = false, isRefreshing = false)
            showError(ErrorStateFactory.genericError { handleIntent(RefreshStampsIntent) })
        }
        is EnvoyResponse.NetworkError -> {
            state.value = state.requireValue().copy(isLoading = false, isRefreshing = false)
            showError(ErrorStateFactory.networkError { handleIntent(RefreshStampsIntent) })
        }
    }
}

/** Handles one intent of the passport screen; runs on the main thread. */
suspend fun PassportViewModel.processIntent(intent: PassportIntent) {
    when (intent) {
        is RefreshStampsIntent -> {
            state.value = state.requireValue().copy(isRefreshing = true)
            loadStamps()
        }
        is SelectStampIntent -> state.value = state.requireValue().copy(selectedStampIndex = intent.index)
    }
}
