/*
 * Chooses the ViewModelProvider.Factory for a ViewModel scoped to a lazily resolved owner. It uses
 * the owner's default factory when the owner implements HasDefaultViewModelProviderFactory, and
 * otherwise the HomeFragment's default factory.
 */
package app.home.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.home.HomeFragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryLambda(val fragment: HomeFragment, val ownerProducer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any {
        // Reading value resolves the Lazy on the first invoke, and later invokes reuse that same
        // owner.
        val backStackEntry: ViewModelStoreOwner = ownerProducer.value
        var defaultFactory: ViewModelProvider.Factory? = null
        if (backStackEntry is HasDefaultViewModelProviderFactory) {
            defaultFactory = backStackEntry.defaultViewModelProviderFactory
        }
        // Falls back to the fragment's own factory when the owner supplies none.
        if (defaultFactory == null) {
            defaultFactory = fragment.defaultViewModelProviderFactory
        }
        return defaultFactory
    }
}
