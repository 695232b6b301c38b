package app.sentlog

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel

/**
 * This suspends while collection runs, passing each event to a ViewModelEventCollector for this
 * model.
 */
internal suspend fun collectSentLogState(model: SentLogViewModel) {
    z0_2.l(model.eventFlow.value).collect(ViewModelEventCollector(model, 19))
}
