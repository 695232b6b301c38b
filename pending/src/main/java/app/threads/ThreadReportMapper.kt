/*
 * Single-argument callbacks chosen by identifier and used only through the four companion
 * instances: terminated-state check, main-thread check, a StringBuilder callback returning Unit,
 * and wrapping a JSONObject under the key "thread".
 */
package app.threads

import app.core4.ThreadUtils
import org.json.JSONObject

class ThreadReportMapper private constructor(private val identifier: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?) = when(identifier) {
        0 -> { p1 as Thread; p1.state == Thread.State.TERMINATED }
        1 -> { p1 as Thread; ThreadUtils.isMainThread(p1) }
        2 -> { p1 as StringBuilder; Unit }
        else -> JSONObject().put("thread", p1 as JSONObject)
    }

    companion object {
        val terminatedCheck = ThreadReportMapper(0)
        val mainCheck = ThreadReportMapper(1)
        val blankAppender = ThreadReportMapper(2)
        val threadWrapper = ThreadReportMapper(3)
    }
}
