/*
 * Gathers several unrelated jobs in one class whose `data` and `size` fields change meaning with
 * the constructor used and the `kind` it stores. As a growable character buffer, `data` is a
 * CharArray and `size` is the used length. As a bitmap cache, `data` maps keys to weakly held
 * entries and `size` counts calls between sweeps. As a month range, `data` is the first day of the
 * first month and `size` is the number of months. It also serves as a queue of step sessions, a
 * task runner, a session ender and a leveled log sink. Each method casts `data` to the type it
 * expects, so calling one on an instance built for another use fails at the cast.
 */
package app.core3

import android.graphics.Bitmap
import android.util.Log
import app.anr2.AppManager
import app.window.DeferredTask
import app.bitmapcache.CacheEntry
import app.cache.CacheKey
import app.bitmapcache.CacheResult
import app.bitmapcache.FileCache
import app.calendar.CalendarDay
import app.calendar.ItemSource
import app.checks.Checks
import app.core.MultiPurposeHandler
import app.core5.IbgLogger
import app.dispatch.SdkCore
import app.dispatch.TaskRunnable
import app.executor.SequentialExecutor
import app.flags.DebugFlags
import app.json.BufferPools
import app.json.PoolLimits
import app.model.Item
import app.perf.SessionTracker
import app.provider.factories.ConfigFactory
import app.registry.GlobalHolder
import app.report.ReportLauncher
import app.schedulers.BackgroundPools
import app.session.SessionHolder
import app.tasks3.TaskCallable
import app.tasks3.UserStep
import app.time.Period
import app.trace.TraceRepository
import app.util2.Metrics
import app.util3.FileFinder
import dispatch.DispatchTask
import spans.SessionEntity
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

class CoreHolder : ItemSource, ReportLauncher, FileCache {
    val kind: Int

    var size: Int = 0
    var data: Any? = null

    /**
     * Appends by growing the CharArray first and then copying the characters at offset `size`, so
     * `size` must already equal the used length; empty text returns before any growth.
     */
    fun appendText(text: String) {
        val valueLength = text.length
        if (valueLength == 0) {
            return
        }
        ensureCapacity(size, valueLength)
        text.toCharArray(data as CharArray, size, 0, text.length)
        size += valueLength
    }

    /**
     * Returns the first entry in the key's list whose bitmap has not been collected; cleared
     * entries are skipped, not removed. With no live entry it returns null. The call still counts
     * toward the periodic sweep.
     */
    @Synchronized
    override fun get(key: CacheKey): CacheResult? {
        val entries = (data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>)[key] ?: return null
        var result: CacheResult? = null
        for (i in entries.indices) {
            val entry = entries[i]
            val bitmap = entry.bitmap.get()
            val candidate = bitmap?.let { CacheResult(it, entry.extras) }
            if (candidate != null) {
                result = candidate
                break
            }
        }
        // `size` counts get and put calls together; once it reaches 10, the eleventh call runs
        // evictCleared, which resets the count to 0.
        if (size++ >= 10) {
            evictCleared()
        }
        return result
    }

    @Synchronized
    override fun trimToSize(maxSize: Int) {
        // A sweep runs only when maxSize is at least 10 and not exactly 20; no entries are ever
        // dropped by size here, only collected ones.
        if (maxSize < 10 || maxSize == 20) return
        evictCleared()
    }

    @Synchronized
    override fun containsKey(key: CacheKey): Boolean {
        return (data as LinkedHashMap<*, *>).containsKey(key)
    }

    @Synchronized
    override fun clear() {
        // Resetting the call count with the map keeps the next sweep ten calls away.
        size = 0
        (data as LinkedHashMap<*, *>).clear()
    }

    /**
     * Counts whole months from the stored month to the given one, ignoring the days of the month
     * by moving both to day 1. For example, March of one year to May of the next gives 1 year and
     * 2 months, so 14; an earlier argument gives a negative count.
     */
    override fun compare(calendarMonth: CalendarDay): Int {
        val firstMonth = (data as CalendarDay).date.withDayOfMonth(1)
        val secondMonth = calendarMonth.date.withDayOfMonth(1)
        val period = Period.between(firstMonth, secondMonth)
        return (period.years * 12L + period.months).toInt()
    }

    /**
     * Adds a step to the session and bumps the shared step count in `size`. END_EDITING steps are
     * never stored.
     */
    fun recordEvent(buffer: SessionHolder, event: UserStep) {
        if (event.stepType != null && event.stepType == "END_EDITING") {
            return
        }
        val prevEvent = buffer.lastStep()
        // Drops the step when the previous step was START_EDITING on the same screen and its view,
        // with quotes removed, equals this view, so a repeated start of editing is recorded once.
        if (prevEvent != null && prevEvent.view != null && event.view != null && prevEvent.view!!.replace("\"", "") == event.view && prevEvent.stepType != null && prevEvent.stepType == "START_EDITING" && prevEvent.screenId != null && event.screenId != null && prevEvent.screenId == event.screenId) {
            return
        }
        // Wraps the view of a START_EDITING step in double quotes unless it is the generic "a text
        // field", blank, or already quoted; this matches the quote stripping in the duplicate
        // check above.
        if (event.stepType != null && event.stepType == "START_EDITING" && event.view != null && event.view != "a text field") {
            event.view = if (event.view != null && event.view!!.trim { it <= ' ' }.length != 0 && !event.view!!.startsWith("\"")) {
                "\"${event.view}\""
            } else {
                event.view
            }
        }
        buffer.addStep(event)
        size++
    }

    /**
     * Stores a weak reference to the bitmap, so the cache never keeps a bitmap alive by itself,
     * and records the bitmap's identity hash so a later put can spot the same bitmap.
     */
    @Synchronized
    override fun put(key: CacheKey, bitmap: Bitmap, map: MutableMap<*, *>?, bitmapSize: Int) {
        val hashMap = data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        var entries = hashMap[key]
        if (entries == null) {
            entries = ArrayList()
            hashMap[key] = entries
        }
        val id = System.identityHashCode(bitmap)
        val entry = CacheEntry(id, WeakReference(bitmap), map, bitmapSize)

        // Entries stay ordered by size, largest first
        val entryCount = entries.size
        var index = 0
        // Walks past every entry larger than the new one and stops at the first that is the same
        // size or smaller. If that entry holds this very bitmap, it is replaced; otherwise the new
        // entry is inserted before it. For example, sizes 300, 200, 100 plus 150 gives 300, 200,
        // 150, 100. A same bitmap further down the list is not checked, so it can appear twice.
        while (true) {
            if (index >= entryCount) {
                entries.add(entry)
                break
            }
            val other = entries[index]
            if (bitmapSize < other.size) {
                index++
                continue
            }
            if (other.identityHashCode == id && other.bitmap.get() === bitmap) {
                entries[index] = entry
            } else {
                entries.add(index, entry)
            }
            break
        }

        if (size++ >= 10) {
            evictCleared()
        }
    }

    override val count: Int
        get() = size

    /**
     * Returns the month i months after the first one, so valid positions run from 0 to count minus
     * 1.
     */
    override fun getItem(i: Int): CalendarDay {
        return CalendarDay.from((data as CalendarDay).date.plusMonths(i))
    }

    /**
     * Takes a value, a start size and a kind; the two three-argument constructors differ only in
     * parameter order.
     */
    constructor(value: Any?, start: Int, count: Int) {
        kind = count
        data = value
        size = start
    }

    constructor(start: Int, value: Any?, count: Int) {
        kind = count
        size = start
        data = value
    }

    /**
     * Sets `data` before calling compare, because compare reads it. Adding one makes the range
     * inclusive, so equal first and last months give a count of 1.
     */
    constructor(firstMonth: CalendarDay, lastMonth: CalendarDay) {
        kind = 4
        val date = firstMonth.date
        val firstDay = CalendarDay(date.year, date.month, 1)
        data = firstDay
        size = compare(lastMonth) + 1
    }

    @Synchronized
    override fun getKeys(): Set<CacheKey> {
        // Returns a copied set, so callers can iterate without holding the lock while the map
        // changes.
        return (data as LinkedHashMap<CacheKey, *>).keys.toSet()
    }

    constructor(item: Item, position: Int) {
        kind = 1
        Checks.requireNonNull(item)
        data = item
        size = position
    }

    /**
     * Only a kind of 12 builds the bitmap cache map; every other kind gets an empty session deque.
     */
    constructor(capacity: Int) {
        kind = capacity
        data = when (capacity) {
            12 -> LinkedHashMap<CacheKey, ArrayList<CacheEntry>>()
            else -> LinkedBlockingDeque<SessionHolder>()
        }
    }

    /**
     * Sets only the kind; `data` stays null and `size` stays 0 until the caller assigns them, as
     * getInstance does.
     */
    constructor(type: Int, flag: Boolean) {
        kind = type
    }


    fun lastEvent(): SessionHolder? {
        return (data as LinkedBlockingDeque<SessionHolder>).peekLast()
    }

    /**
     * Removes collected bitmaps from every list and then removes keys whose lists end up empty. It
     * also resets the call count that get and put use to schedule it.
     */
    fun evictCleared() {
        size = 0
        val iterator = (data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // A list of zero or one entries is removed whole when it is empty or its single bitmap
            // has been collected.
            if (entries.size <= 1) {
                val entry = entries.firstOrNull()
                val bitmap = entry?.bitmap?.get()
                if (bitmap == null) {
                    iterator.remove()
                }
                continue
            }
            var removedCount = 0
            for (index in 0 until entries.size) {
                // Each removal shifts the later elements left, so the loop subtracts the number
                // already removed to reach the element the index originally pointed at.
                val actualIndex = index - removedCount
                if (entries[actualIndex].bitmap.get() == null) {
                    entries.removeAt(actualIndex)
                    removedCount++
                }
            }
            if (entries.isEmpty()) {
                iterator.remove()
            }
        }
    }

    /**
     * Grows when the array would be full or overfull, to the larger of double the current size and
     * the exact need. For example, with size 10, length 16 and 6 more characters, the need of 16
     * triggers growth and 20 is chosen.
     */
    fun ensureCapacity(currentSize: Int, additionalCapacity: Int) {
        val minCapacity = currentSize + additionalCapacity
        val array = data as CharArray
        if (array.size <= minCapacity) {
            val newCapacity = if (minCapacity < currentSize * 2) {
                currentSize * 2
            } else {
                minCapacity
            }
            val newArray = array.copyOf(newCapacity)
            data = newArray
        }
    }

    /**
     * Runs every task with a shared 5 second limit. Tasks still running at the limit are
     * cancelled, so their get throws CancellationException.
     */
    fun invokeAllTasks(tasks: ArrayList<Callable<Any?>>): ArrayList<Any?> {
        try {
            val service = data as ExecutorService
            val futures = service.invokeAll(tasks, 5L, TimeUnit.SECONDS)
            val results = ArrayList<Any?>()
            for (future in futures) {
                results.add(future.get())
            }
            return results
        } catch (e: InterruptedException) {
            logError(e.localizedMessage)
            return ArrayList()
        } catch (e: ExecutionException) {
            logError(e.localizedMessage)
            return ArrayList()
        } catch (e: CancellationException) {
            logError(e.localizedMessage)
            return ArrayList()
        }
    }

    /**
     * Ends the tracker's active session. It clears the current trace, computes the duration in
     * microseconds from the stored nanosecond start and hands the built entity to the tracker's
     * executor. When there is no active session, it only warns. In both cases, it then stores the
     * current dependency flag in preferences when an editor exists.
     */
    fun endSession() {
        val holder = data as SessionTracker
        holder.currentTrace = null
        val sessionData = holder.activeSession()
        if (sessionData != null) {
            val endNs = System.nanoTime()
            val durationUs = TimeUnit.NANOSECONDS.toMicros(endNs - sessionData.startNanos)
            val entity = SessionEntity(
                sessionData.sessionId,
                sessionData.name,
                sessionData.type,
                sessionData.attributes,
                sessionData.startTime,
                durationUs,
                sessionData.startMicros,
                sessionData.startNanos,
                sessionData.version,
                size
            )
            // Clears the pending start under the tracker's lock, as other threads may read it.
            synchronized(holder) {
                holder.pendingStart = null
            }

            holder.executor.execute(DispatchTask(3, this, false, entity))

            val queueSelector = sessionData.version
            // Sessions whose version is anything but "V3" also queue a follow-up task on the
            // global core's sequential executor, when a global core exists.
            if (queueSelector != "V3") {
                val core = GlobalHolder.current()
                if (core != null) {
                    val sessionId = sessionData.sessionId
                    val runnable = TaskRunnable(2, core, sessionId)
                    val executor = core.pending as SequentialExecutor
                    executor.execute(runnable)
                }
            }

            val logger = holder.logger
            logger.info("Ending session #" + sessionData.sessionId)
        } else {
            TraceRepository.warn("Attempted to end session without calling start")
        }

        val appSession = holder.preferences
        val flagValue = DebugFlags.instance.shouldDependOnV3Session()
        val editor = appSession.editor
        if (editor != null) {
            editor.putBoolean("SHOULD_DEPEND_ON_V3_SESSION", flagValue).apply()
        }
    }

    /**
     * Reports the int array and `size` to Metrics as a value list and a count.
     */
    override fun run() {
        val list = data as IntArray
        Metrics.recordValues(list)
        Metrics.recordCount(size)
    }

    /**
     * Removes the oldest session and subtracts its steps from the shared step count. When it has
     * an id, a background task is started with the id's primary value first.
     */
    fun dropFirstEvent() {
        val queue = data as LinkedBlockingDeque<SessionHolder>
        val session = queue.peekFirst()
        if (session != null) {
            val sessionId = session.sessionId
            if (sessionId != null) {
                val identifier = sessionId.primary as String?
                val action = TaskCallable(2, this, identifier)
                val observable = DeferredTask(action)
                val scheduler = BackgroundPools.io
                observable.runOn(scheduler).start(MultiPurposeHandler(9))
            }
            val eventCount = session.steps.size
            size -= eventCount
            queue.pollFirst()
        }
    }

    override fun toString(): String {
        return when (kind) {
            8 -> String(data as CharArray, 0, size)
            else -> super.toString()
        }
    }

    /**
     * Removes the newest step of the newest session only when it is a TAP, keeping the step count
     * in `size` in step.
     */
    fun undoLastTap() {
        val session = lastEvent()
        if (session != null) {
            if (session.steps.size > 0) {
                val lastEvent = session.steps.last
                val eventType = lastEvent?.stepType
                if (eventType != null && eventType == "TAP") {
                    if (session.steps.isNotEmpty()) {
                        session.steps.pollLast()
                    }
                    size--
                }
            }
        }
    }

    /**
     * Uses `size` as the minimum level to print, with -100 meaning off; the levels 2 to 7 follow
     * the android.util.Log priorities from verbose to assert. The shared instance is created with
     * -100, so its calls print nothing while `size` keeps that value. Verbose messages drop the
     * throwable.
     */
    fun logToSink(logLevel: Int, message: String?, throwable: Throwable?) {
        val currentLevel = size
        if (currentLevel == -100 || logLevel < 2 || currentLevel > logLevel) {
            return
        }

        when (logLevel) {
            2 -> {
                val tag = "SplitSDK"
                Log.v(tag, message)
            }
            3 -> {
                val tag = "SplitSDK"
                Log.d(tag, message, throwable)
            }
            4 -> {
                val tag = "SplitSDK"
                Log.i(tag, message, throwable)
            }
            5 -> {
                val tag = "SplitSDK"
                Log.w(tag, message, throwable)
            }
            6 -> {
                val tag = "SplitSDK"
                Log.e(tag, message, throwable)
            }
            7 -> {
                val tag = "SplitSDK"
                Log.wtf(tag, message, throwable)
            }
        }
    }

    /**
     * Returns the buffer to the shared pool only if the pool's total stays below MAX_CHARS;
     * otherwise the buffer is simply not kept.
     */
    fun releaseBuffer() {
        val buffer = data as CharArray
        val pool = BufferPools.charPool
        synchronized(pool) {
            val currentSize = pool.totalChars
            if (buffer.size + currentSize < PoolLimits.MAX_CHARS) {
                pool.totalChars = buffer.size + currentSize
                pool.buffers.addLast(buffer)
            }
        }
    }

    companion object {
        @Volatile
        var instance: CoreHolder? = null

        /**
         * Creates the shared instance once, behind both the method lock and the class lock. It
         * uses kind 0, logging off and an AppManager as its data.
         */
        @Synchronized
        fun getInstance(): CoreHolder {
            if (instance == null) {
                synchronized(CoreHolder::class.java) {
                    if (instance == null) {
                        val holder = CoreHolder(0, false)
                        holder.size = -100
                        holder.data = AppManager(21)
                        instance = holder
                    }
                }
            }
            return instance!!
        }

        /**
         * Deletes a screenshot associated with the user step
         *
         * @param filename The name of the file to delete
         * @return True if the file was deleted successfully, false otherwise.
         */
        fun deleteScreenshot(filename: String?): Boolean {
            val context = SdkCore.getContext()
            var errorMessage: String? = null
            if (filename != null) {
                if (context != null) {
                    val storageDir = ConfigFactory.getInstance().getStorageDirectory()
                    val file = File("${storageDir}${File.separator}$filename")
                    if (file.exists()) {
                        if (file.delete()) {
                            IbgLogger.debug("IBG-Core", "VisualUserStep screenshot deleted! filename= $filename")
                            return true
                        } else {
                            errorMessage = "Couldn't delete screenshot=$filename. Something went wrong"
                        }
                    } else {
                        // Fall back to the edited copy, named with an "_e" suffix before the extension
                        val index = FileFinder.extensionIndex(filename)
                        val extension = filename.substring(if (index == -1) filename.length else index)
                        val base = filename.substring(0, if (index == -1) filename.length else index)
                        val editedFilename = "${storageDir}${File.separator}${base}_e${extension}"
                        val editedFile = File(editedFilename)
                        if (editedFile.exists()) {
                            if (editedFile.delete()) {
                                IbgLogger.debug("IBG-Core", "VisualUserStep screenshot deleted! filename= $editedFilename")
                                return true
                            } else {
                                errorMessage = "Couldn't delete screenshot=$editedFilename. Something went wrong"
                            }
                        } else {
                            errorMessage = "Couldn't execute deleteFile(). File does not exist"
                        }
                    }
                } else {
                    errorMessage = "Couldn't execute deleteFile(). Context is null"
                }
            } else {
                errorMessage = "Couldn't execute deleteFile(). file name is null"
            }
            // Each failed path sets a specific message before reaching this single error log.
            IbgLogger.error("IBG-Core", errorMessage)
            return false
        }

        /**
         * Logs a debug message to the internal SDK logger.
         *
         * @param message The message to print.
         */
        fun logDebug(message: String?) {
            getInstance().logToSink(3, message, null)
        }

        fun logDebugFormatted(format: String?, vararg args: Any?) {
            // The format is applied only when arguments are given, so a format string with no
            // arguments is logged as is; a null format with arguments throws.
            val formattedMessage = if (args.isNotEmpty()) String.format(format!!, *args) else format
            logDebug(formattedMessage)
        }

        fun logException(exception: Exception?) {
            // Logs an exception at error level with an empty message.
            getInstance().logToSink(6, "", exception)
        }

        fun logError(message: String?) {
            getInstance().logToSink(6, message, null)
        }

        fun logErrorFormatted(throwable: Throwable?, format: String?, vararg args: Any?) {
            val formattedMessage = if (args.isNotEmpty()) String.format(format!!, *args) else format
            getInstance().logToSink(6, formattedMessage, throwable)
        }

        fun logInfo(message: String?) {
            getInstance().logToSink(4, message, null)
        }

        fun logVerbose(message: String?) {
            getInstance().logToSink(2, message, null)
        }

        fun logWarning(message: String?) {
            getInstance().logToSink(5, message, null)
        }
    }
}
