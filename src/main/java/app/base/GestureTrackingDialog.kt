package app.base

import android.app.Dialog
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity

/**
 * The dialog of a [BaseDialogFragment]: every touch goes to the fragment's tap detector first
 * (once onViewCreated has made it), then dispatches normally.
 */
class GestureTrackingDialog(private val fragment: BaseDialogFragment, activity: FragmentActivity) :
    Dialog(activity, fragment.theme) {
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        fragment.databaseHelper?.tertiary?.onTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }
}
