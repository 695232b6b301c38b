/*
 * Click listener shared by several dialog buttons; its index picks the fixed intent sent to the
 * dialog's view model: 0 onboarding, 1 returning user primary selection, any other index switch
 * locations.
 */
package app.solrato

import android.view.View
import com.mireno.app.ui.dialogs.solrato.SolraToDialog

class DialogClickListener(
    val dialog: SolraToDialog,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> dialog.viewModel.processIntent(OnboardingIntent.INSTANCE)
            1 -> dialog.viewModel.processIntent(ReturningUserSelectPrimaryIntent.INSTANCE)
            else -> dialog.viewModel.processIntent(SwitchLocationsIntent.INSTANCE)
        }
    }
}
