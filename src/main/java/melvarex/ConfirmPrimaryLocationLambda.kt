/*
 * One callable whose result depends on type. Types 0 and 1 forward FirstActionEvent or
 * SecondActionEvent to the view model and return Unit. Types 2 and 3 return the activity's
 * ViewModelStore or creation extras, and any other type returns the fragment.
 */
package melvarex

import com.mireno.app.ui.screens.onboarding.fragments.melvarex.MelvaRexFragment

class ConfirmPrimaryLocationLambda(
    private val fragment: MelvaRexFragment,
    private val type: Int,
) : Function0<Any> {

    override fun invoke(): Any = when (type) {
        0 -> {
            fragment.viewModel.handleAction(FirstActionEvent)
            Unit
        }
        1 -> {
            fragment.viewModel.handleAction(SecondActionEvent)
            Unit
        }
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment
    }
}
