/*
 * Returns the change-user-info activity's default view model factory on each call, for code that
 * takes a function producing a factory.
 */
package app.profile.userinfo

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryLambda(
    private val activity: ChangeUserInfoActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
