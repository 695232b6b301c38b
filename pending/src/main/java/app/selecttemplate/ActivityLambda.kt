/*
 * Zero-argument callback bound to the select-template activity; its type code picks one of four
 * view-model dispatches, the activity's view-model store, or its default creation extras.
 */
package app.selecttemplate

import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateActivity

internal class ActivityLambda(private val activity: SelectTemplateActivity, private val type: Int): () -> Any {

    override fun invoke(): Any {
        // Codes 0 to 3 dispatch, 4 returns the store, and any other code returns the extras.
        return when (type) {
            0 -> activity.viewModel.dispatch(FeatureConfigManager)
            4 -> activity.viewModelStore
            3 -> activity.viewModel.dispatch(BundleData)
            2 -> activity.viewModel.dispatch(IdleState)
            1 -> activity.viewModel.dispatch(AudienceType)
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
