/*
 * Click listener that dispatches BadgeSection.INSTANCE to the fragment's view model; kind 0 and
 * every other kind send the same event.
 */
package app.profile

import android.view.View
import com.mireno.app.ui.screens.profile.ProfileFragment

class ProfileClickListener(
    val fragment: ProfileFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        val action = BadgeSection.INSTANCE
        when (kind) {
            0 -> fragment.viewModel.dispatchEvent(action)
            else -> fragment.viewModel.dispatchEvent(action)
        }
    }
}
