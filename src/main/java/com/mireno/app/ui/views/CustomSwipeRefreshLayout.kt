/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past
 * the system touch slop, so horizontally scrolling children keep the touch. Vertical pulls below
 * the slop still go to the base class.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(context, attrs) {
    
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Latches true for the rest of a gesture once sideways movement exceeds the slop, and is reset
     * only on the next ACTION_DOWN.
     */
    private var isBeingDragged = false
    private var downX = 0f
    
    init {
        // Refresh indicator ends 50px from the top
        setProgressViewOffset(false, 0, 50)
    }
    
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The x position is read from a copy, which is recycled immediately.
                val downEvent = MotionEvent.obtain(event)
                downX = downEvent.x
                downEvent.recycle()
                isBeingDragged = false
                return super.onInterceptTouchEvent(event)
            }
            
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val diffX = abs(moveX - downX)
                
                // Horizontal drags are left to the child views
                if (isBeingDragged || diffX > touchSlop) {
                    isBeingDragged = true
                    return false
                }
            }
        }
        
        return super.onInterceptTouchEvent(event)
    }
}
