/*
 * Click listener shared by two buttons of the info screen; the mode chosen at construction picks
 * which item intent reaches the view model.
 */
package app.info

import android.view.View
import com.mireno.app.ui.screens.info.DefaultInfoActivity

internal class InfoClickListener(
    private val activity: DefaultInfoActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any mode other than 0 falls through to the footer intent.
        when (mode) {
            0 -> {
                activity.viewModel.sendIntent(InfoButtonItem.INSTANCE)
            }

            else -> {
                activity.viewModel.sendIntent(InfoFooterItem.INSTANCE)
            }
        }
    }
}
