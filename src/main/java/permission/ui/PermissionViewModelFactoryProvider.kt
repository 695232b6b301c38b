/*
 * Returns the activity's default view model provider factory each time it is invoked.
 */
package permission.ui

import com.mireno.app.ui.screens.permission.permission.activities.PermissionActivity

class PermissionViewModelFactoryProvider(
    private val activity: PermissionActivity,
) : () -> Any? {

    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
