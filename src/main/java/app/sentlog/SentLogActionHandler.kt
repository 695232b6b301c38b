/*
 * Runs one of several no-argument actions on the activity, chosen by caseIndex. Indexes 0 to 2
 * dispatch the back, retry and clear-error intents and return Unit. Index 3 returns the view model
 * store, and any other index returns the default creation extras.
 */
package app.sentlog

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity
import kotlin.jvm.internal.Lambda

internal class SentLogActionHandler(
    private val activity: SentLogActivity,
    private val caseIndex: Int
) : Lambda<Any>(0),
    () -> Any {
    override fun invoke():
            Any {
        when (caseIndex) {
            0 -> {
                activity.viewModel.dispatch(BackClickIntent.INSTANCE)
            }

            1 -> {
                activity.viewModel.dispatch(RetryClickIntent.INSTANCE)
            }

            2 -> {
                activity.viewModel.dispatch(ClearErrorIntent.INSTANCE)
            }

            3 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
        return Unit
    }
}
