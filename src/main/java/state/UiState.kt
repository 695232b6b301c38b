package state

import android.view.View

/**
 * What a simple screen shows: nothing yet ([Idle]) or a message with, where the user may retry, the
 * action of its button. Screens add their own states as subclasses.
 */
abstract class UiState {

    object Idle : UiState()

    data class Message(val messageRes: Int?, val action: ((View) -> Unit)?) : UiState()
}
