package app.callbacks2

import com.mireno.app.ui.screens.image.ImageViewModel

/**
 * Sends an intention to the ViewModel to handle specific actions or events.
 *
 * This suspending function is used to asynchronously submit an intention to the ViewModel's internal processing channel.
 *
 * @param intention The `ImageIntent` that represents the action or event to be handled by the ViewModel.
 */
suspend fun ImageViewModel.sendImageIntent(intention: ImageIntent): Unit = _action.value.send(intention)
