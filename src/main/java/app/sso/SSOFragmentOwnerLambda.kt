/*
 * Picks by variant: 0 gives the host activity's view model store and 1 its creation extras, both
 * of which need an attached fragment, and any other value gives the fragment itself.
 */
package app.sso

import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOFragment

class SSOFragmentOwnerLambda(val fragment: SSOFragment, val variant: Int) : Function0<Any> {
    override fun invoke(): Any = when (variant) {
        0 -> fragment.requireActivity().viewModelStore

        1 -> fragment.requireActivity().defaultViewModelCreationExtras

        else -> fragment
    }
}
