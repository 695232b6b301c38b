/*
 * Returns the hosting activity's default ViewModelProvider.Factory each time it is invoked; it
 * throws IllegalStateException through requireActivity while the fragment is detached.
 */
package scheduling

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingFragment

class SchedulingActivityFactoryProvider(private val fragment: SchedulingFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
