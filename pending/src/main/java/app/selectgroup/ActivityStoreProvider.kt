package app.selectgroup

import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
import kotlin.jvm.internal.Lambda

/**
 * kind picks the behaviour. Kinds 0 to 2 send Done, Cancel or Back to the view model and return
 * Unit. Kind 3 returns the ViewModelStore, and any other kind returns the default creation extras.
 */
class ActivityStoreProvider(
    private val activity: SelectGroupActivity,
    private val kind: Int
) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.viewModel.onIntent(app.selectgroup.DoneIntent)
                return Unit
            }

            1 -> {
                activity.viewModel.onIntent(app.selectgroup.CancelIntent)
                return Unit
            }

            2 -> {
                activity.viewModel.onIntent(app.selectgroup.BackIntent)
                return Unit
            }

            3 -> return activity.viewModelStore

            else -> return activity.defaultViewModelCreationExtras
        }
    }

}
