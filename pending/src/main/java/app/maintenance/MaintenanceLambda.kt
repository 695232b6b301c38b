/*
 * A zero-argument callback whose index picks its work: indexes 0 to 3 dispatch an event to the
 * activity's view model and yield Unit, 4 yields its view model store, and any other index its
 * default creation extras.
 */
package app.maintenance

import com.mireno.app.ui.screens.maintenance.MaintenanceActivity

class MaintenanceLambda(
  private val activity: MaintenanceActivity,
  private val index: Int,
) : () -> Any {
  override fun invoke(): Any {
    when (index) {
      0 -> activity.getViewModel().dispatch(MaintenanceEvent)
      1 -> activity.getViewModel().dispatch(RetryEvent)
      2 -> activity.getViewModel().dispatch(MaintenanceEvent)
      3 -> activity.getViewModel().dispatch(RetryEvent)
      4 -> return activity.viewModelStore
      else -> return activity.defaultViewModelCreationExtras
    }
    return Unit
  }
}
