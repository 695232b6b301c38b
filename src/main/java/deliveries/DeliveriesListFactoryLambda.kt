/*
 * Supplies the hosting activity's default ViewModel factory on demand; requireActivity throws if
 * the fragment is detached.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DeliveriesListFactoryLambda(val fragment: DeliveriesListFragment) :
  Lambda<Any>(0), Function0<Any> {
  override fun invoke(): Any {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }

}
