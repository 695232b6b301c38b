/*
 * Wraps the activity's default view-model factory as a no-argument function and fetches it from
 * the activity on each call.
 */
package app.autosignin.tasks

import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity

internal class DefaultViewModelFactoryProvider(private val activity: AutoSignInSettingsActivity) :
    () -> Any {
    override fun invoke(): Any {
        return activity.defaultViewModelProviderFactory
    }
}
