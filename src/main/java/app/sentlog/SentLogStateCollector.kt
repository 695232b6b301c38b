/*
 * Suspends while collecting the view model's event channel as a flow, passing each item to a
 * collector built from the model.
 */
package app.sentlog

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun collectSentLogState(model: SentLogViewModel) {
    model.eventHolder.value.receiveAsFlow().collect(ViewModelEventCollector(model, 19))
}
