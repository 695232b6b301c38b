package autosignin

import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInFragment

class AutoSignInActivityProvider(
    private val fragment: AutoSignInFragment,
    private val mode: Int,
) : () -> Any {
    // Mode 0: activity's view model store, 1: activity's creation extras, otherwise the fragment itself
    override fun invoke(): Any = when (mode) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so every
        // mode except the last needs an attached fragment.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
