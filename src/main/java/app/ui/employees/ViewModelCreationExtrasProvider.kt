/*
 * Resolves the lazy owner and returns its default creation extras, or empty extras when the owner
 * has no default factory.
 */
package app.ui.employees

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(private val owner: Lazy<*>): () -> Any
{
    override fun invoke(): Any
    {
        return ((owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty)
    }
}
