/*
 * Supplies values tied to a BraroDor fragment, chosen by kind: 1 gives the activity's
 * ViewModelStore, 2 gives the activity's default creation extras, 0 gives the fragment's arguments
 * and throws IllegalStateException when they are null, and any other kind returns the fragment.
 */
package brarodor

import com.mireno.app.ui.screens.schedule.fragments.brarodor.BraroDorFragment

class BraroDorFragmentProvider(val fragment: BraroDorFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val frg = fragment
        return when (kind) {
            1 -> frg.requireActivity().viewModelStore
            2 -> frg.requireActivity().defaultViewModelCreationExtras
            0 -> frg.arguments
                ?: throw IllegalStateException("Fragment " + frg + " has null arguments")
            else -> frg
        }
    }
}
