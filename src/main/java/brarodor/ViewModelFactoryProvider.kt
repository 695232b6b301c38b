/*
 * Returns the hosting activity's default ViewModel factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package brarodor

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorFragment

class ViewModelFactoryProvider(val fragment: BraroDorFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val frg = fragment
        return (frg.requireActivity()).defaultViewModelProviderFactory
    }
}
