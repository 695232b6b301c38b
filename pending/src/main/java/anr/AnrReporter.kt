/*
 * Turns a thread dump stream into JSON. Lines are grouped into thread blocks, filtered and mapped
 * to thread objects, then walked once. The walk builds a capped array of thread wrappers and, from
 * the first main thread, an ANR object holding that thread and an error carrying the given
 * exception text. Terminated non-main threads are only counted, and threads over the cap are
 * reported as dropped.
 */
package anr

import app.di.AppModule
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.InputStream

/**
 * Parses an ANR thread dump into the ANR object and the list of collected threads.
 */
object AnrReporter {

    @JvmField
    val ANR_AVAILABILITY = "bg_anr_availability" to true

    /**
     * Returns the ANR object (main thread and error built from [exception]) and the
     * array of reported threads read from [stream].
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun parseThreadDump(
        stream: InputStream,
        exception: String
    ): Pair<JSONObject, JSONArray> {
        // Both caps pass through the configured limiter, so the base values of 200 threads and 100
        // frames may be changed before use.
        val threadsLimit = AppModule.getLimitsProvider().limiter.applyLimit(200).toInt()
        val framesLimit = AppModule.getLimitsProvider().limiter.applyLimit(100).toInt()
        val threads = JSONArray()
        var anrObject = JSONObject()
        // constrainOnce makes a second iteration fail, since the blocks are read from the single
        // input stream.
        val threadObjects = sequence(ThreadBlocksProducer(stream, DumpLineMapper(22), null))
            .constrainOnce()
            .filterNot(ThreadBlockFilter.INSTANCE)
            .map(ThreadObjectMapper.INSTANCE)
        var parsedThreads = 0
        var mainThreadFound = false
        var terminatedThreads = 0
        for (threadObject in threadObjects) {
            parsedThreads++
            val isMainThread = threadObject.isMain && !mainThreadFound
            // Group 4 of the attribute matcher is compared with TERMINATED; a null group or any
            // exception from the matcher counts as not terminated.
            val isTerminated = runCatching {
                threadObject.attrsMatcher.group(4)
                    ?.equals(Thread.State.TERMINATED.name, ignoreCase = true) ?: false
            }.getOrElse { false }
            // A terminated main thread is still kept, because the ANR object is built from it.
            if (isTerminated && !isMainThread) {
                terminatedThreads++
            } else {
                if (!isMainThread) {
                    // Until the main thread is found, one slot stays free for it
                    val limit = if (mainThreadFound) threadsLimit else threadsLimit - 1
                    // Example: with a cap of 200 and no main thread yet, non-main threads stop at
                    // 199, leaving one slot for the main thread; skipped threads still count in
                    // parsedThreads.
                    if (threads.length() >= limit) continue
                }
                val threadWrapper = JSONObject()
                val threadJson = threadObject.toJson()
                val (stackTrace, droppedFrames) = threadObject.getFormattedStackTrace(framesLimit = framesLimit)
                // Same test as isMainThread, evaluated before mainThreadFound is set below, so
                // only one entry is marked main.
                threadJson.put("isMain", threadObject.isMain && !mainThreadFound)
                threadJson.put("isCrashing", false)
                threadJson.put("stackTrace", stackTrace)
                threadJson.put("droppedFrames", droppedFrames)
                threadWrapper.put("thread", threadJson)
                threads.put(threadWrapper)
                if (isMainThread) {
                    // Replaces the initial empty object; if no main thread is found, the result
                    // holds only the two counts.
                    anrObject = JSONObject()
                    anrObject.put("thread", threadObject.toJson())
                    val error = JSONObject()
                    error.put("name", "ANRError: Application Not Responding for at least 5000 ms.")
                    error.put("exception", exception)
                    // Unlike the thread entry, this trace is built with the exception and without
                    // passing framesLimit.
                    error.put("stackTrace", threadObject.getFormattedStackTrace(exception = exception).first)
                    // Location of the first frame, with a line number appended when it has none
                    val location = sequence(StackFramesProducer(threadObject, null)).firstOrNull()
                        ?.second
                        ?.let { frameLocation ->
                            if (!Regex("(.*):(.*)").matches(frameLocation)) {
                                // Example: "Native Method" becomes "Native Method:-2", and any
                                // other location without a colon gets ":-1" appended.
                                frameLocation + ":" +
                                    (if (frameLocation.equals("Native Method", ignoreCase = true)) -2 else -1)
                            } else {
                                frameLocation
                            }
                        }
                    if (location != null) {
                        error.put("location", location)
                    }
                    anrObject.put("error", error)
                    mainThreadFound = true
                }
            }
        }
        // Example: 10 parsed, 2 terminated and 7 kept gives 1 dropped thread.
        anrObject.put("droppedThreads", parsedThreads - terminatedThreads - threads.length())
        anrObject.put("terminatedThreads", terminatedThreads)
        return anrObject to threads
    }

    /**
     * Builds the bg_anr subfolder path under the parent without creating it.
     */
    @JvmStatic
    fun getAnrDirectory(parent: File): File =
        File(parent.absolutePath + File.separator + "bg_anr")
}
