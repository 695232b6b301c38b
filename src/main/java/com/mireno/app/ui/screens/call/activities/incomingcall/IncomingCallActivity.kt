/*
 * Shows an incoming call screen that appears over the lock screen and turns the display on.
 * Answer, decline and back presses go to the view model as intents. When the state reaches FINISH,
 * the activity opens the call screen if the state carries call data, then closes. The starting
 * state comes from the saved bundle or from a view intent's URI. Otherwise the notification extras
 * choose between answering at once, declining at once, or setting up the ringing screen.
 */
package com.mireno.app.ui.screens.call.activities.incomingcall

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.card.ScreenRoute as CallAssistanceData
import app.ui.incomingcall.IncomingCallScreen
import com.mireno.app.R
import com.mireno.app.ui.screens.call.activities.zalrero.ZalreRoActivity
import dagger.hilt.android.AndroidEntryPoint
import incomingcall.AnswerIncomingCallIntent
import incomingcall.BackPressedIntent
import incomingcall.DeclineIncomingCallIntent
import incomingcall.IncomingCallState
import incomingcall.IncomingCallType
import incomingcall.InitIncomingCallIntent
import javax.inject.Inject
import notifications.NotificationHelper
import timber.log.Timber

@AndroidEntryPoint
class IncomingCallActivity : Hilt_IncomingCallActivity() {

    @Inject
    lateinit var notificationHandler: NotificationHelper

    private val viewModel: IncomingCallViewModel by viewModels()

    /**
     * The back press is forwarded after the default handling, so the reducer sees it even while
     * the activity is finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.handleEvent(BackPressedIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clear the light status bar flag
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        // Clearing the light flag above makes the status bar icons light against this colour.
        window.statusBarColor = ContextCompat.getColor(this, R.color.global_background)


        // Both calls let the screen show and wake the device while it is locked.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        setContent {
            // Answer passes the call data held in the current state, which may be null.
            IncomingCallScreen(viewModel.state, { viewModel.handleEvent(AnswerIncomingCallIntent(viewModel.state.value?.callAssistanceData)) }, { viewModel.handleEvent(DeclineIncomingCallIntent) })
        }

        // A FINISH state without call data just closes the screen, with no call screen opened.
        viewModel.state.observe(this) { state ->
            if (state.type == IncomingCallType.FINISH) {
                // An answered call goes on in the call screen, with the call's data.
                state.callAssistanceData?.let { startActivity(Intent(this, ZalreRoActivity::class.java).putExtra("EXTRA_CALL_ASSISTANCE_DATA", it)) }
                finish()
            }
        }

        if (savedInstanceState != null) {
            // postValue sets the restored state asynchronously on the main thread.
            viewModel.state.postValue(
                savedInstanceState.getParcelable<IncomingCallState>("incomingCall.state") ?: IncomingCallState()
            )
        } else if (intent.action == Intent.ACTION_VIEW) {
            // If the app is launched through a deep link
            val uri = (intent.data ?: return)
            val pathSegments = uri.pathSegments
            // Only URIs with at least two path segments are read, and the second one is taken as
            // the screen.
            if (pathSegments.size >= 2) {
                val screen = pathSegments[1]

                try {
                    uri.getQueryParameter("location-id")
                } catch (ignored: NullPointerException) {
                    Timber.d("location-id is optional and was not provided. Exception: $ignored")
                }
            }

        } else {
            // Both flags default to false, so a plain launch falls through to the init intent.
            val shouldAnswerCall = intent.getBooleanExtra("EXTRA_ANSWER_INCOMING_CALL", false)
            val shouldDeclineCall = intent.getBooleanExtra("EXTRA_DECLINE_INCOMING_CALL", false)
            // The as? cast gives null when the extra is missing or of another type.
            val callAssistanceData =
                intent.getParcelableExtra<Parcelable>("EXTRA_CALL_ASSISTANCE_DATA") as? CallAssistanceData

            // Otherwise, read the call details from the intent extras.
            val locationId = intent.getStringExtra("EXTRA_LOCATION_ID")
            val body = intent.getStringExtra("EXTRA_BODY")
            val sessionId = intent.getStringExtra("EXTRA_SESSION_ID")
            val title = intent.getStringExtra("EXTRA_TITLE")

            // When both flags are set, answering wins over declining.
            when {
                shouldAnswerCall -> viewModel.handleEvent(AnswerIncomingCallIntent(callAssistanceData))
                shouldDeclineCall -> viewModel.handleEvent(DeclineIncomingCallIntent)
                else -> viewModel.handleEvent(
                    InitIncomingCallIntent(
                        locationId,
                        sessionId,
                        title,
                        body
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This clears every notification from the manager, not only the one for this call.
        notificationHandler.notificationManager.cancelAll()
    }
}
