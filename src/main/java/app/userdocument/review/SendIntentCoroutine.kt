/*
 * Queues an intent on the errorLazy channel for observeIntents to handle in order.
 */
package app.userdocument.review

import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewViewModel

suspend fun ReviewViewModel.sendIntent(intent: ReviewIntent) = errorLazy.send(intent)
