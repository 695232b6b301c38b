package app.core

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * mInfo.onClick must be non-null. It runs first, then the dialog is dismissed only if mInfo.buttonPressShouldDismiss.
 */
internal class DialogButtonClickListener(private val mInfo: DialogButton, private val mDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        mInfo.onClick!!.invoke()
        if (mInfo.buttonPressShouldDismiss) mDialog.dismiss()
    }
}
