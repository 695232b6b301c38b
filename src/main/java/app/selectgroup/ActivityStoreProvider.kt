/*
 * Zero-argument callbacks bound to a SelectGroupActivity. Kinds 0 to 2 send DoneIntent,
 * CancelIntent or BackIntent to its view model and return Unit, while later kinds return objects
 * the activity owns.
 */
package app.selectgroup

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
import kotlin.jvm.internal.Lambda

internal class ActivityStoreProvider(
    private val activity: SelectGroupActivity,
    private val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.viewModel.onAction(app.selectgroup.DoneIntent.instance)
                return Unit
            }

            1 -> {
                activity.viewModel.onAction(app.selectgroup.CancelIntent.instance)
                return Unit
            }

            2 -> {
                activity.viewModel.onAction(app.selectgroup.BackIntent.instance)
                return Unit
            }

            // Kind 3 yields the store. Kind 4 or any other unlisted value, negatives included,
            // yields the default creation extras.
            3 -> return activity.viewModelStore

            else -> return activity.defaultViewModelCreationExtras
        }
    }

}
