/*
 * Returns the maintenance activity's default view model provider factory each time it is invoked.
 */
package app.maintenance

import com.mireno.app.ui.screens.maintenance.MaintenanceActivity

class MaintenanceFactoryLambda(
  private val activity: MaintenanceActivity,
) : () -> Any {
  override fun invoke(): Any = activity.defaultViewModelProviderFactory
}
