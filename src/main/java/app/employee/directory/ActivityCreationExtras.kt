/*
 * Supplies CreationExtras lazily: each invoke resolves the owner and returns its default extras
 * when it offers a default factory, otherwise CreationExtras.Empty.
 */
package app.employee.directory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
	val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

	override fun invoke(): CreationExtras {
		val owner = owner.value
		return if (owner is HasDefaultViewModelProviderFactory) {
			owner.defaultViewModelCreationExtras
		} else {
			CreationExtras.Empty
		}
	}
}
