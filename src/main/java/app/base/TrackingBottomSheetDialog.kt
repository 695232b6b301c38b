/*
 * Bottom sheet dialog that feeds each touch to the fragment's detector before normal dispatch. The
 * detector is set in onViewCreated, so earlier touches would read an unset lateinit.
 */
package app.base

import android.content.Context
import android.view.MotionEvent
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class TrackingBottomSheetDialog(
    private val fragment: BaseTrackedBottomSheetFragment,
    context: Context,
    theme: Int
) : BottomSheetDialog(context, theme) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        fragment.detector.tertiary.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
