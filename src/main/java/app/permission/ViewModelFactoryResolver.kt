/*
 * Picks the view-model factory for a lazily resolved owner: the owner's own default factory when
 * it provides one, otherwise the fragment's default factory.
 */
package app.permission

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.permission.permission.fragments.PermissionFragment
import kotlin.jvm.internal.Lambda

class ViewModelFactoryResolver(private val fragment: PermissionFragment, private val ownerProvider: Lazy<ViewModelStoreOwner>): Lambda<Any>(0), Function0<Any> {



        override fun invoke(): Any {
            val selector = ownerProvider.value
            val it: HasDefaultViewModelProviderFactory? =
                if (selector is HasDefaultViewModelProviderFactory) selector else null
            var factory: ViewModelProvider.Factory? = null
            // The also block copies the owner's factory into the local so it can be returned; only
            // an owner without defaults falls through to the fragment's factory.
            if (it != null && (it.defaultViewModelProviderFactory.also {
                    factory = it
                }) != null) {
                return factory!!
            }
            return fragment.defaultViewModelProviderFactory
        }

}
