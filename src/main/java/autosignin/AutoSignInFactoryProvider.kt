/*
 * Always supplies the host activity's default view-model factory; requireActivity throws when the
 * fragment is detached.
 */
package autosignin

import androidx.lifecycle.ViewModelProvider
import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInFragment

class AutoSignInFactoryProvider(
    private val fragment: AutoSignInFragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
