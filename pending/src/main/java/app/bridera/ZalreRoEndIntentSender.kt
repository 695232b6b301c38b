package app.bridera

import com.mireno.app.ui.screens.call.dialogs.callassistanceend.ZalreRoEndViewModel

@Suppress("unused")
class ZalreRoEndIntentSender(private val viewModel: ZalreRoEndViewModel, private val intent: ZalreRoEndSheetIntent) {

    /**
     * Suspends in send and targets whichever channel events holds at call time.
     */
    suspend fun send() {
        viewModel.events.value.send(intent)
    }
}
