/*
 * Supplies the view-model factory for the QR code screen. It uses the lazily resolved owner's
 * default factory when the owner has one, and otherwise the fragment's own default factory.
 */
package app.onboarding.qrcode

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment

class ViewModelFactoryProvider(
    private val fragment: QrCodeFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value

        val provided =
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                null
            }

        // Falling back to the fragment's factory means a factory is returned for any type of
        // owner, including one without a default factory.
        return provided ?: fragment.defaultViewModelProviderFactory
    }
}
