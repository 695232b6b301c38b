package app.onboarding.photo

import android.view.View
import com.mireno.app.ui.screens.onboarding.fragments.confirmprofilephoto.ConfirmProfilePhotoFragment

/**
 * Click listener for the confirm profile photo screen; [kind] 0 sends [ClearSearchIntent],
 * any other value sends [IdleState] to the fragment's view model.
 */
class ConfirmPhotoClickListener(
    private val fragment: ConfirmProfilePhotoFragment,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Reads viewModel at click time, not at construction, so whichever view model the fragment
     * holds when clicked receives the intent.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.viewModel.dispatch(ClearSearchIntent)
            }
            else -> {
                fragment.viewModel.dispatch(IdleState)
            }
        }
    }
}
