/*
 * Resolves a view model factory: the lazily supplied owner's default factory when it offers one,
 * otherwise the fragment's own default factory; reading the lazy resolves the owner first.
 */
package app.userdocument.welcome

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.userdocument.fragments.welcome.WelcomeFragment

class WelcomeViewModelFactoryLazy(
    private val fragment: WelcomeFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> Any {
    override fun invoke(): Any {
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.run {
            defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
