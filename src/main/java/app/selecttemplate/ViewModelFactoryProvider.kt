/*
 * Returns the activity's default view-model provider factory each time it is invoked.
 */
package app.selecttemplate

import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity

internal class ViewModelFactoryProvider(private val activity: SelectTemplateActivity): () -> Any {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
