/*
 * Suspending callable that forwards its one stored event to the view model's dispatch each time it
 * is invoked.
 */
package userdocument.state

import com.mireno.app.ui.screens.userdocument.UserDocumentViewModel

class SendIntentCoroutine(
    val viewModel: UserDocumentViewModel,
    val intent: UserDocumentEvent
) {
    suspend operator fun invoke() {
        viewModel.dispatch(intent)
    }
}
