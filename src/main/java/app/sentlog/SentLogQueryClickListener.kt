/*
 * Ignores its single argument and runs the view model's search with the query captured at
 * construction. Both caseIndex branches do the same and return Unit.
 */
package app.sentlog

import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogViewModel
import kotlin.jvm.internal.Lambda

internal class SentLogQueryClickListener(
    private val model: SentLogViewModel,
    private val query: String,
    private val caseIndex: Int
) : Lambda<Any>(1),
    (Any?) -> Any {
    override fun invoke(
        p1: Any?
    ):
            Any {
        when (caseIndex) {
            0 -> {
                model.search(query)
            }

            else -> {
                model.search(query)
            }
        }
        return Unit
    }
}
