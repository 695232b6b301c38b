/*
 * Hosts the sent-log screen: it wires SentLogViewModel's LiveData state to both a Compose screen
 * and SentLogEventHandler. It seeds that state either from the saved bundle or from the launching
 * intent's announcement and toast flag. On save it writes the state back under the same key, so a
 * recreated activity resumes from it.
 */
package com.mireno.app.ui.screens.notifications.activities.sentlog

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import dagger.hilt.android.AndroidEntryPoint
import app.core4.requireValue
import app.card.Announcement
import app.sentlog.HiltActivityBase
import app.sentlog.InitArgumentsIntent
import app.sentlog.SentLogEventHandler
import app.sentlog.SentLogState
import app.sentlog.SentLogStatus
import theme.AppThemeContainer

@AndroidEntryPoint
class SentLogActivity : HiltActivityBase() {

    val viewModel: SentLogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the state is restored or initialised, so those values also reach the
        // handler once the activity starts; a new handler is built for each emission.
        viewModel.state.observe(this@SentLogActivity) { SentLogEventHandler(this, 0)(it) }

        setupContent()

        if (savedInstanceState != null) {
            // postValue applies the restored state later on the main thread; a missing entry falls
            // back to a default state.
            viewModel.state.postValue(savedInstanceState.getParcelable<SentLogState>("sendLogViewModel.state") ?: SentLogState())
        } else {
            val intent = intent.extras
            if (intent != null) {
                viewModel.dispatch(
                    InitArgumentsIntent(
                        checkNotNull(intent.getParcelable<Announcement>("announcement")) { "${Announcement::class.java} is not found." },
                        intent.getBoolean("show_recipient_toast")
                    )
                )
            } else {
                // Reached only when the extras are null, so this check throws and the activity
                // cannot start without arguments.
                checkNotNull(this@SentLogActivity.intent.extras) { "${Bundle::class.java} is not found." }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved with a BASE status and no error, so a restored screen does not come back in a
        // loading or error state.
        outState.putParcelable(
            "sendLogViewModel.state",
            viewModel.state.requireValue().copyState(
                type = SentLogStatus.BASE,
                error = null
            )
        )
        super.onSaveInstanceState(outState)
    }

    fun setupContent() {
        setContent {
            AppThemeContainer {
                // The default state is shown until the LiveData delivers its current value.
                val state by viewModel.state.observeAsState(initial = SentLogState())

                SentLogScreen(
                    state = state, viewModel = viewModel
                )
            }
        }
    }
}
