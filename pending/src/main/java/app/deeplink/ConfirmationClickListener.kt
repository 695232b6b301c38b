/*
 * Click listener that dispatches one of two intents to the fragment's view model: kind 0 sends
 * ClearSearchIntent, and any other kind sends HomeAction.
 */
package app.deeplink

import android.view.View
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationFragment

class ConfirmationClickListener(private val fragment: ConfirmationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.dispatch(ClearSearchIntent)
            else -> fragment.viewModel.dispatch(HomeAction)
        }
    }
}
