/*
 * Serializes the thread given at construction into JSON via ThreadUtils, logging failures and
 * falling back to an empty JSONObject.
 */
package app.threads

import app.core4.JsonSerializableAlt
import app.core4.ThreadUtils
import app.core4.logErrorOr
import org.json.JSONObject

class ThreadDataCollector(private val thread: Thread) : JsonSerializableAlt() {
    override fun toJson(): JSONObject {
        return runCatching { ThreadUtils.describeThread(thread) }.logErrorOr("Failed parsing crashing thread", JSONObject())
    }
}
