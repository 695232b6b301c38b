/*
 * Lazily supplies fragment dependencies chosen by switching. 0 builds a list adapter wired to a
 * row-click handler, 1 returns the activity's ViewModel store, and any other value returns its
 * default creation extras.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DeliveriesListProviderLambda(
    val fragment: DeliveriesListFragment,
    val switching: Int) : Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    return when (switching) {
      0 -> run {
        val rv = DeliveriesListAdapter(DeliveriesListEventHandler(fragment, 0))

        rv
      }
      1 -> {
        fragment.requireActivity().viewModelStore
      }
      else -> {
        fragment.requireActivity().defaultViewModelCreationExtras
      }
    }
  }

}
