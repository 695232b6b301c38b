/*
 * Returns the same activity default factory as DefaultFactoryProvider; requireActivity throws when
 * the fragment is not attached.
 */
package app.visitor.detail

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment

class DefaultFactoryProviderAlt(val fragment: BraroLixFragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
