/*
 * Yields the view model factory: the lazily produced owner's default factory if that owner
 * implements HasDefaultViewModelProviderFactory, otherwise the dialog's own default factory;
 * invoking it forces the lazy owner.
 */
package app.poi.sheet

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.mireno.app.ui.screens.maps.dialog.pointofinterest.PointOfInterestSheetDialog

class DefaultViewModelProviderFactoryLambda(private val parameter: PointOfInterestSheetDialog, private val lambdaSupplier: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = (lambdaSupplier.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: parameter.defaultViewModelProviderFactory
}
