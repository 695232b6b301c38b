/*
 * Resolves the lazy owner on first invoke and returns its default creation extras when it
 * implements HasDefaultViewModelProviderFactory; for any other owner the safe cast yields null and
 * CreationExtras.Empty is returned.
 */
package app.permission

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider(private val ownerProvider: Lazy<ViewModelStoreOwner>): Lambda<Any>(0), Function0<Any> {


        override fun invoke(): Any {
            val selector = ownerProvider.value
            val it: HasDefaultViewModelProviderFactory? = selector as? HasDefaultViewModelProviderFactory
            return if (it != null) it.defaultViewModelCreationExtras else CreationExtras.Empty

        }

}
