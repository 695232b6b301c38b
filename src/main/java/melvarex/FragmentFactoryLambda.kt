/*
 * Returns the host activity's default ViewModel factory, and requireActivity throws if the
 * fragment is not attached.
 */
package melvarex

import androidx.lifecycle.ViewModelProvider

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexFragment

class FragmentFactoryLambda(
    private val fragment: MelvaRexFragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
