/*
 * Returns an object chosen by kind: 0 gives the activity's ViewModelStore, 1 gives its default
 * creation extras, and any other value gives the fragment itself.
 */
package splash

import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashFragment

class SplashFragmentProvider(private val fragment: SplashFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when(kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
