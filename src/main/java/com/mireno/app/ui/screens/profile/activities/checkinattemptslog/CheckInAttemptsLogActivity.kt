/*
 * Hosts the check-in attempts log screen in Compose and keeps its state across recreation. The
 * screen reads the view model's attempts LiveData and sends refresh events back through dispatch.
 * A separate observer shows a snackbar whenever a state carries an error. A fresh start dispatches
 * Load, while a recreated activity puts the saved state back, marked RESTORE, without loading
 * again.
 */
package com.mireno.app.ui.screens.profile.activities.checkinattemptslog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.activities.CheckInAttemptsLogEvent
import app.activities.CheckInAttemptsLogState
import app.activities.CheckInAttemptsLogStatus as CheckInAttemptsLogType
import app.activities.RefreshEvent
import app.core.showErrorSnackbarForActivity
import app.daltevex.ui.CheckInAttemptsLogScreen
import app.activities.HiltActivity
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue

@AndroidEntryPoint
class CheckInAttemptsLogActivity : HiltActivity() {
    private val viewModel by viewModels<CheckInAttemptsLogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CheckInAttemptsLogScreen(viewModel.attempts, { viewModel.dispatch(RefreshEvent) }, { finish() })
        }

        viewModel.attempts
            .observe(this@CheckInAttemptsLogActivity) { state ->
                state.error?.let { showErrorSnackbarForActivity(it) }
            }

        savedInstanceState?.let {
            val state = it.getParcelable<CheckInAttemptsLogState>("instance.state.${CheckInAttemptsLogViewModel::class.simpleName}")
            // When the bundle has no entry under the key, state is null here and the screen starts
            // from a default state rather than reloading.
            viewModel.attempts.value = state?.copy(type = CheckInAttemptsLogType.RESTORE) ?: CheckInAttemptsLogState()
        } ?: run {
            viewModel.dispatch(CheckInAttemptsLogEvent.Load)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val attempts = viewModel.attempts
        // Only the type is reset to BASE before saving, so any error in the state is saved along
        // with it.
        outState.putParcelableIfSmall(
                "instance.state.${CheckInAttemptsLogViewModel::class.simpleName}",
                attempts.requireValue().copy(type = CheckInAttemptsLogType.BASE)
        )
    }
}
