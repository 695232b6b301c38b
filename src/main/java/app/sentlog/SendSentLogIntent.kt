/*
 * Queues a sent-log intent on the view model's event channel.
 */
package app.sentlog

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel

internal suspend fun SentLogViewModel.sendSentLogIntent(intent: SentLogIntent) {
    eventHolder.value.send(intent)
}
