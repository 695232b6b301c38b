/*
 * Acts as a function object whose index picks what invoke does. Indices 0 and 1 send one fixed
 * event each to the activity's view model and yield Unit. Index 2 returns the activity's
 * ViewModelStore, and any other index returns its default creation extras.
 */
package incomingcall

import com.mireno.app.ui.screens.call.activities.incomingcall.IncomingCallActivity

class IncomingCallLambda(
    val activity: IncomingCallActivity,
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when(index) {
            0 -> {
                activity.viewModel.handleEvent(ScreenEventObject)
                Unit
            }
            1 -> {
                activity.viewModel.handleEvent(DeskFilters)
                Unit
            }
            2 -> {
                return activity.viewModelStore
            }
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
