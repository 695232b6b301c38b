/*
 * A suspending extension that sends a sent-log intent into the view model's event channel.
 */
package app.parcel2

import com.mireno.app.ui.screens.notifications.dialogs.RecipientSentLogViewModel

suspend fun RecipientSentLogViewModel.sendRecipientSentLogIntent(
    intent: RecipientSentLogIntent,
) {
    eventHolder.value.send(intent)
}
