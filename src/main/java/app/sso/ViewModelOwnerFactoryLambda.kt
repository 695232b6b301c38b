/*
 * Resolves the lazy owner, which triggers its initialization. Returns the owner's default view
 * model factory when it has one, and falls back to the fragment's own default factory otherwise.
 */
package app.sso

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOFragment

class ViewModelOwnerFactoryLambda(
    val fragment: SSOFragment,
    val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = (owner.value
            as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
