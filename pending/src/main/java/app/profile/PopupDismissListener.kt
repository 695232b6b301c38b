/*
 * Click handler that sends AboutSection to the fragment's view model and then hides the popup with
 * GONE, whatever the kind.
 */
package app.profile

import android.view.View
import app.core.takeCameraShot
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.views.PopupView

class PopupDismissListener(
    val fragment: ProfileFragment,
    val popup: PopupView,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val action = AboutSection
        when (kind) {
            0 -> {
                fragment.viewModel.onAction(action)
                // Kind 0 alone also calls takeCameraShot, between the dispatch and the hide.
                fragment.takeCameraShot(false, 0, null)
                popup.visibility = View.GONE
            }

            else -> {
                fragment.viewModel.onAction(action)
                popup.visibility = View.GONE
            }
        }
    }
}
