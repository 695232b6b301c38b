/*
 * Watches the selection spans and resets the selection whenever either edge moves below the view
 * model's employeeCount.
 */
package app.schedule.invite

import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable

internal class SelectionBoundsWatcher(private val owner: SchedulingScreenHelper) : SpanWatcher {

    override fun onSpanAdded(what: Spannable, span: Any, start: Int, end: Int) {
    }

    override fun onSpanChanged(what: Spannable, span: Any, oldStart: Int, oldEnd: Int, newStart: Int, newEnd: Int) {
        if (span === Selection.SELECTION_START) {
            // For example, with employeeCount 3, moving the start to 1 while the end is at 5 gives
            // a selection of 3..5.
            if (newStart < owner.inviteViewModel.employeeCount) {
                Selection.setSelection(what, owner.inviteViewModel.employeeCount,
                        kotlin.math.max(owner.inviteViewModel.employeeCount, Selection.getSelectionEnd(what)))
            }
        } else if (span === Selection.SELECTION_END) {
            val selectEnd = kotlin.math.max(owner.inviteViewModel.employeeCount, Selection.getSelectionEnd(what))
            val selectStart = Math.max(selectEnd, newStart)
            // setSelection is called only when the computed value differs from newStart, so an end
            // already at or past employeeCount causes no further span change.
            if (selectStart != newStart) {
                Selection.setSelection(what, selectEnd, selectStart)
            }
        }
    }

    override fun onSpanRemoved(what: Spannable, span: Any, start: Int, end: Int) {

    }
}
