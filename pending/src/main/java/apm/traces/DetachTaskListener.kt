/*
 * Posts a type 0 TaskRunnable to a shared Handler when the view detaches, and removes it again if
 * the view reattaches before it runs.
 */
package apm.traces

import android.os.Handler
import android.view.View
import cache.HandlerHolder

class DetachTaskListener(val owner: CloseEvent, val view: View) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        (HandlerHolder.handler.value as Handler).removeCallbacks(this.detachTask)
    }

    override fun onViewDetachedFromWindow(v: View) {
        (HandlerHolder.handler.value as Handler).post(this.detachTask)
    }
    val detachTask: TaskRunnable = TaskRunnable(this, 0)
}
