package app.ui.vr

import com.mireno.app.ui.screens.onboarding.fragments.vr.SydaRoFragment

/**
 * One class serves several callbacks: actionIndex picks the behaviour, and any index outside 0–4
 * returns the fragment.
 */
class SydaRoActionLambda(private val fragment: SydaRoFragment, private val actionIndex: Int) : () -> Any? {

    override fun invoke(): Any {
        val t = fragment;
        return when (actionIndex) {
            0 -> {
                // TouchedViewFuture
                t.sydaRoViewModel.dispatch(TouchedViewFuture)
                Unit
            }
            1 -> {
                // ClearSearchIntent
                t.sydaRoViewModel.dispatch(ClearSearchIntent)
                Unit
            }
            2 -> {
                // IdleState
                t.sydaRoViewModel.dispatch(IdleState)
                Unit
            }
            // Indices 3 and 4 scope view model storage and extras to the activity.
            3 -> t.requireActivity().viewModelStore
            4 -> t.requireActivity().defaultViewModelCreationExtras
            else -> t
        }
    }
}
