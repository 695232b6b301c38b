/*
 * Window interceptor that also sends touches outside the root view's visible global bounds to the
 * hosting activity. Every event still passes on through the callback.
 */
package app.base

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import curtains.DispatchState as DispatchResult
import curtains.TouchEventInterceptor

internal class TouchOutsideHandler(
    private val rootView: View,
    private val fragment: BaseTrackedBottomSheetFragment
) : TouchEventInterceptor {

    override fun intercept(event: MotionEvent, callback: (MotionEvent) -> DispatchResult): DispatchResult {
        val r = Rect()
        rootView.getGlobalVisibleRect(r)
        // For example, a touch at y=300, above a root spanning y=800 to 1920, is forwarded.
        if (!r.contains(event.x.toInt(), event.y.toInt())) {
            fragment.activity?.dispatchTouchEvent(event)
        }
        return callback(event)
    }
}
