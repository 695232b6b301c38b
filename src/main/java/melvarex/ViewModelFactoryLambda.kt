/*
 * Chooses the ViewModel factory: the lazy owner's default factory when the owner offers one,
 * otherwise the fragment's own default factory. The safe cast makes an owner without a default
 * factory fall back instead of throwing.
 */
package melvarex

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexFragment

class ViewModelFactoryLambda(
    private val fragment: MelvaRexFragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerProvider.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
