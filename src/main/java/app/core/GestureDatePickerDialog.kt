/*
 * Date picker dialog that also passes every touch event to a GestureDetector held by the helper
 * before normal dispatch.
 */
package app.core

import android.app.DatePickerDialog
import android.view.GestureDetector
import android.view.MotionEvent
import app.base.BaseTrackedActivity
import app.storage.DatabaseHelper
import com.mireno.app.R

class GestureDatePickerDialog(activity: BaseTrackedActivity?, year: Int, month: Int, day: Int, private val gestureHelper: DatabaseHelper?, callBack: DatePickerListener?) : DatePickerDialog(activity!!, R.style.DialogAnimation, callBack, year, month, day) {
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        (gestureHelper!!.tertiary as GestureDetector).onTouchEvent(ev)
        // The detector only observes; the normal dispatch result alone decides whether the event
        // is consumed.
        return super.dispatchTouchEvent(ev)
    }
}
