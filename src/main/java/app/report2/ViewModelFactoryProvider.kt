/*
 * Supplies the view model factory, preferring the lazily resolved owner's default factory and
 * otherwise using the fragment's own default factory.
 */
package app.report2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment

class ViewModelFactoryProvider(
    private val fragment: ReportIssueFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here resolves the owner on first use, not when the provider is
        // built.
        val owner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val factory = owner.defaultViewModelProviderFactory
            // A null factory from the owner also falls through to the fragment's factory.
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
