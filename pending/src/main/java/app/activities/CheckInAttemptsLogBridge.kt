/*
 * Wraps several activity callbacks in one no-argument function and picks the action by caseId.
 */
package app.activities

import com.mireno.app.ui.screens.profile.activities.checkinattemptslog.CheckInAttemptsLogActivity
import kotlin.jvm.internal.Lambda

class CheckInAttemptsLogBridge(activity: CheckInAttemptsLogActivity, caseId: Int) : Lambda<Any>(0), Function0<Any> {
	private val activity: CheckInAttemptsLogActivity = activity
	private val caseId: Int = caseId
	public override fun invoke(): Any {
		var result: Any
		// Cases 0 and 1 dispatch RetryEvent or RefreshEvent and return Unit. Case 2 returns the
		// view-model store, and any other id, such as 7, returns the default creation extras.
		when (caseId) {
			0 -> {
				activity.viewModel.dispatch(RetryEvent)
				result = Unit
			}
			1 -> {
				activity.viewModel.dispatch(RefreshEvent)
				result = Unit
			}
			2 -> {
				result = activity.getViewModelStore()
			}
			else -> {
				result = activity.getDefaultViewModelCreationExtras()
			}
		}
		return result
	}

}
