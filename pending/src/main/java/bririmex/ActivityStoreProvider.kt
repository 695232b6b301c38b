/*
 * Supplies one of three values from the activity, chosen by branch. Branch 0 inflates the picker
 * layout binding, branch 1 returns the view-model store, and any other value returns the default
 * creation extras.
 */
package bririmex

import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexActivity
import databinding.DeliveryAreaPickerBinding

class ActivityStoreProvider(
    private val activity: BririMexActivity,
    private val branch: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (branch) {
            0 -> with(activity.layoutInflater) {
                val inflater = this
                DeliveryAreaPickerBinding.inflate(inflater)
            }

            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
