package app.debugmenu

import android.content.DialogInterface
import com.mireno.app.ui.screens.debug.DebugMenuActivity

/**
 * The debug menu's environment picker (DebugDialogClickListener's mode 0 on its own): the tapped
 * index goes to the view model as an EnvironmentChangeIntent and the dialog closes.
 */
class EnvironmentDialogClickListener(private val activity: DebugMenuActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.viewModel.dispatchAction(EnvironmentChangeIntent(which))
        dialog.dismiss()
    }
}
