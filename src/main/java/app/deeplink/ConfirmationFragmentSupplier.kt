/*
 * Supplies one of several fragment-related objects chosen by kind. Kind 0 gives the fragment's
 * non-null arguments, 1 the activity's view model store, 2 the activity's default creation extras,
 * and any other kind the fragment itself.
 */
package app.deeplink

import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment

class ConfirmationFragmentSupplier(private val fragment: ConfirmationFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                var xArguments = fragment.arguments
                checkNotNull(xArguments) { "Fragment $fragment has null arguments" }
                return xArguments
            }
            1 -> return fragment.requireActivity().viewModelStore
            2 -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
        return fragment
    }
}
