/*
 * Turns a fixed index into one activity action. Indices 0 to 5 each dispatch one fixed intent
 * object to the activity's view model and return Unit. Index 6 returns the activity's
 * ViewModelStore, and any other index returns its default view-model creation extras. A handler
 * instance keeps its index for life, so it performs the same action on every call, and a caller
 * needs one instance per action.
 */
package app.selectrecipient

import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity

class ActivityActionHandler(
    private val activity: SelectRecipientActivity,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                activity.getViewModel().dispatch(AudienceType)
                return Unit
            }
            1 -> {
                activity.getViewModel().dispatch(ClearSearchIntent)
                return Unit
            }
            2 -> {
                activity.getViewModel().dispatch(ArgumentUtils)
                return Unit
            }
            3 -> {
                activity.getViewModel().dispatch(dependency)
                return Unit
            }
            4 -> {
                activity.getViewModel().dispatch(DeleteAccountType)
                return Unit
            }
            5 -> {
                activity.getViewModel().dispatch(AddUserAdapter)
                return Unit
            }
            6 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
