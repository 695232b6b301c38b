/*
 * Pairs an AttachmentViewModel with one AttachmentEvent; send() suspends while pushing that event
 * into the model's events channel.
 */
package attachment

import com.mireno.app.ui.screens.userdocument.fragments.attachment.AttachmentViewModel

internal class AttachmentIntentSender(private val model: AttachmentViewModel, private val intent: AttachmentEvent) {
    suspend fun send() = model.events.send(intent)
}
