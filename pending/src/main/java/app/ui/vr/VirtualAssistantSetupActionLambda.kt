/*
 * Acts as one zero-argument callback whose behaviour is fixed by an index: indexes 0 to 2 each
 * dispatch a fixed intent to the fragment's setup view model and return Unit.
 */
package app.ui.vr

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment

class VirtualAssistantSetupActionLambda(private val fragment: SydaRoFragment, private val actionIndex: Int) : () -> Any? {

    override fun invoke(): Any {
        val t = fragment;
        return when (actionIndex) {
            0 -> {
                // TouchedViewFuture
                t.virtualAssistantSetupViewModel.dispatch(TouchedViewFuture)
                Unit
            }
            1 -> {
                // ClearSearchIntent
                t.virtualAssistantSetupViewModel.dispatch(ClearSearchIntent)
                Unit
            }
            2 -> {
                // IdleState
                t.virtualAssistantSetupViewModel.dispatch(IdleState)
                Unit
            }
            // Indexes 3 and 4 return the host activity's store and creation extras; any other
            // index returns the fragment itself.
            3 -> t.requireActivity().viewModelStore
            4 -> t.requireActivity().defaultViewModelCreationExtras
            else -> t
        }
    }
}
