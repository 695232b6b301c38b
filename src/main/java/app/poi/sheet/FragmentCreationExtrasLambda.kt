/*
 * Yields the lazily produced owner's default creation extras when it provides them, else
 * CreationExtras.Empty; invoking it forces the lazy owner.
 */
package app.poi.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasLambda(private val ownerProducer: Lazy<ViewModelStoreOwner>) : () -> CreationExtras{
    override fun invoke(): CreationExtras = (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
