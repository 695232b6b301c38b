/*
 * Supplies ViewModel CreationExtras from a lazily resolved owner. On invoke the Lazy is resolved;
 * an owner that implements HasDefaultViewModelProviderFactory hands over its default extras, and
 * any other owner yields CreationExtras.Empty.
 */
package app.home.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasLambda(val ownerProducer: Lazy<ViewModelStoreOwner>) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        val storeOwner: ViewModelStoreOwner = ownerProducer.value
        var owner: HasDefaultViewModelProviderFactory? = null
        if (storeOwner is HasDefaultViewModelProviderFactory) {
            owner = storeOwner
        }
        if (owner != null) {
            return owner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
