/*
 * Forwards an intent to the view model's intents stream through emit.
 */
package app.selectgroup

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel

suspend fun SelectGroupViewModel.event(intent: SelectGroupIntent) {
    intents.emit(intent)
}
