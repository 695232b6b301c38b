/*
 * Serializes the main looper's thread into JSON through ThreadUtils, logging any failure and
 * returning an empty JSONObject instead.
 */
package app.threads

import android.os.Looper
import app.core4.JsonSerializableAlt
import app.core4.ThreadUtils
import app.core4.logErrorOr
import org.json.JSONObject

object MainThreadCollector : JsonSerializableAlt() {
    override fun toJson(): JSONObject {
        return runCatching { ThreadUtils.describeThread(Looper.getMainLooper().thread) }.logErrorOr("Failed parsing main thread data", JSONObject())
    }
}
