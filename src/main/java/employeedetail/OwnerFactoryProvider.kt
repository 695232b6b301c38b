/*
 * Picks the ViewModel factory for a lazily resolved owner. It prefers the owner's own default
 * factory and falls back to the fragment's default when the owner lacks
 * HasDefaultViewModelProviderFactory.
 */
package employeedetail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment

import kotlin.jvm.internal.Lambda

class OwnerFactoryProvider(fragment: EmployeeDetailFragment, lazyOwner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory?>(0), Function0<ViewModelProvider.Factory?> {
    @JvmField
    val fragment: EmployeeDetailFragment = fragment

    @JvmField
    val lazyOwner: Lazy<ViewModelStoreOwner> = lazyOwner

    override fun invoke(): ViewModelProvider.Factory? {
        val hasDefaultViewModelProviderFactory = lazyOwner.value as? HasDefaultViewModelProviderFactory

        if (hasDefaultViewModelProviderFactory != null) {
            val factory = hasDefaultViewModelProviderFactory.defaultViewModelProviderFactory
            // A null factory from the owner is treated the same as no factory, so the fragment's
            // default is used instead.
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
