/*
 * Backs several lazy values of the detail fragment with one function class, and the index fixed at
 * construction picks the value. Index 0 gives the fragment arguments or throws if there are none,
 * and 1 sends LoadInitialDataIntent and returns Unit. Indexes 2 and 4 give the activity's
 * ViewModelStore, 3 and 5 give its default creation extras, and any other index gives the fragment
 * itself.
 */
package app.visitor.detail

import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment

class ArgumentsAndStoreProvider(val fragment: BraroLixFragment, val index: Int) : () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                return arguments
            }
            1 -> {
                fragment.viewModel.handleIntent(LoadInitialDataIntent)
                return Unit
            }
            2 -> return fragment.requireActivity().viewModelStore
            3 -> return fragment.requireActivity().defaultViewModelCreationExtras
            4 -> return fragment.requireActivity().viewModelStore
            5 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment
        }
    }
}
