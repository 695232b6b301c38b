package app.imagecrop

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Routes the back key of a dialog to [onBackPressed] (once, on release) and consumes it, so the
 * dialog itself is not dismissed by back. Other keys go on as usual.
 */
class OnBackKeyListener(private val onBackPressed: () -> Unit) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        if (event.action == KeyEvent.ACTION_UP) onBackPressed()
        return true
    }
}
