/*
 * Handles clicks for several dialogs through one class: mode picks the case, and target is cast to
 * the type that case needs, so a mode paired with the wrong target fails with a ClassCastException
 * only at click time. The clicked index which is passed on as an intent or callback argument in
 * modes 0, 1, 4 and 5.
 */
package app.debugmenu

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.core4.ActivityNavigator
import app.delivery.scan.ScanDialogIntent
import app.dialogs.HostDialogFragment
import app.hosts.HostFragment
import app.imagecrop.ImageSource
import app.sydalia.PickSingleOptionBundle
import com.mireno.app.ui.screens.debug.DebugMenuActivity
import com.mireno.app.ui.screens.scan.SyraTixActivity
import com.instabug.bug.view.reporting.ReportingContainerActivity

class DebugDialogClickListener(
    val target: Any?,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Modes 3, 4 and 6 leave the dialog open here, while the other modes call dismiss, mode 5
        // before running its listener.
        when (mode) {
            0 -> {
                val activity = target as DebugMenuActivity
                activity.viewModel.dispatchAction(EnvironmentChangeIntent(which))
                dialog.dismiss()
            }
            1 -> {
                val activity = target as SyraTixActivity
                activity.viewModel.dispatchAction(ScanDialogIntent(which))
                dialog.dismiss()
            }
            2 -> {
                val activity = target as ReportingContainerActivity
                dialog.dismiss()
                activity.v()
                activity.w = null
            }
            3 -> {
                ActivityNavigator.openSettings((target as HostFragment).activity)
            }
            // Index 0 maps to CAMERA, and any other index maps to GALLERY.
            4 -> {
                (target as (ImageSource) -> Unit).invoke(if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY)
            }
            5 -> {
                val bundle = target as PickSingleOptionBundle
                dialog.dismiss()
                bundle.selectListener.invoke(which)
            }
            6 -> {
                ActivityNavigator.openSettings((target as HostDialogFragment).activity)
            }
            else -> {
                // Any mode above 6 lands here and needs a FragmentActivity target.
                dialog.dismiss()
                (target as FragmentActivity).onBackPressed()
            }
        }
    }
}
