package handlers

import android.view.View

/**
 * A screen's view model that takes intents and can show an error: the message resource (null for
 * the generic text) and, where the user may retry, the action of the message's button.
 */
interface IntentHandler {
    fun showError(messageRes: Int?, action: ((View) -> Unit)? = null)
}
