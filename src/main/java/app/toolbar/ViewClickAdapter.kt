/*
 * Adapts a Kotlin function to View.OnClickListener. Every kind value, including values outside 0
 * to 5, invokes handler with the clicked view.
 */
package app.toolbar

import android.view.View

class ViewClickAdapter(
    private val handler: (View) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> handler.invoke(view)
            1 -> handler.invoke(view)
            2 -> handler.invoke(view)
            3 -> handler.invoke(view)
            4 -> handler.invoke(view)
            5 -> handler.invoke(view)
            else -> handler.invoke(view)
        }
    }
}
