/*
 * Suspends until the channel closes or the caller is cancelled, passing each errorLazy intent to
 * handleIntent in arrival order.
 */
package app.userdocument.review

import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel
import kotlinx.coroutines.flow.receiveAsFlow

suspend fun ReviewViewModel.observeIntents() = errorLazy.receiveAsFlow().collect { intent ->
  handleIntent(intent)
}
