/*
 * Bundles several unrelated callbacks behind one class, where the constructor value kind picks the
 * behaviour of accept and migrate and the other interface methods ignore it. Instance methods read
 * surveys ready to send, resume the SDK, mark session rows, and log failed settings tasks, while
 * the session info and cipher methods return empty strings, a fixed MOBILE network type, or their
 * input unchanged. The companion keeps a lazily created shared instance of kind 0 and builds a
 * presenter tree recursively from plugin records. It also maintains okio's AsyncTimeout queue,
 * sorted by deadline, for its watchdog thread, and writes session sync states. Finally, it routes
 * beacon ranging and monitoring data from an intent to the scanner and the region view models.
 */
package app.task

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.tasks4.Continuation
import app.tasks4.Task
import com.instabug.library.core.plugin.f
import control.Cancelable
import core.ContextKey
import core.SessionInfoProvider
import dispatch.StateDispatcher
import app.features.ReactiveHub
import features.FeatureFlags
import app.intents.InviteListState
import app.intents.InviteListStatus
import io.reactivexport.exceptions.OnErrorNotImplementedException
import kotlinx.coroutines.launch
import app.core5.IbgLogger
import app.database.migration.DatabaseMigration
import network.NetworkType
import okio.AsyncTimeout
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.RegionViewModel
import org.altbeacon.beacon.logging.LogManager
import org.altbeacon.beacon.service.MonitoringData
import org.altbeacon.beacon.service.RangingData
import report.ReportLauncher
import reporting.Logger2
import app.room.EmitRoomsContinuation
import app.beacon.PingLocation
import scanner.ScannerRangeNotifier
import app.schema.BeaconIdInput
import app.schema.BeaconInput
import app.schema.LocationType
import app.dispatch.CrashReportTask
import app.dispatch.SdkCore
import sdk.SdkEventConsumer
import app.dispatch.SdkState
import split.SplitDecryptor
import storage.DatabaseHelperProvider
import subscriber.Subscriber
import survey.SurveysDbHelper
import tree.ArrayPlaceholder
import tree.EmployeeListPresenter
import util.ErrorReporter
import app.core4.LiveDataUtils
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * kind selects the branch in accept (7 versus any other value) and in migrate (25, 26, 27 or any
 * other value); it has no effect on the remaining methods.
 */
class CoreTasks(@JvmField val kind: Int) : ReportLauncher,
    ContextKey,
    DatabaseMigration,
    SplitDecryptor,
    Cancelable,
    SessionInfoProvider,
    Continuation<Any?, Any?>,
    Subscriber {

    /**
     * Loads the surveys that are ready to be sent.
     */
    override fun execute(): Any? {
        // Returns one element per surveys_table row whose surveyState is READY_TO_SEND, each built
        // by SurveysDbHelper.readSurvey from the current cursor row; a null cursor, no matching
        // rows, or any exception all yield an empty list instead of a failure.
        val db = DatabaseHelperProvider.getInstance().database()
        var cursor: Cursor? = null
        try {
            cursor = db.queryRows("surveys_table", null, "surveyState=? ", arrayOf("READY_TO_SEND"), null)
            if (cursor == null) {
                return ArrayList<Any?>()
            }
            // moveToFirst positions the cursor on the first row, so with no rows the method
            // returns early and with rows the loop below starts on that first row.
            if (!cursor.moveToFirst() && !cursor.isClosed) {
                cursor.close()
                return ArrayList<Any?>()
            }
            val readyToSendSurveysList = ArrayList<Any?>()
            // A do-while is used so the row selected by moveToFirst is read before advancing; the
            // loop ends when moveToNext finds no more rows, so three matching rows give three
            // survey objects.
            do {
                //Create survey object
                readyToSendSurveysList.add(SurveysDbHelper.readSurvey(cursor))
            } while (cursor.moveToNext())
            IbgLogger.debug("IBG-Surveys", readyToSendSurveysList.size.toString() + " surveys are ready to be sent")
            return readyToSendSurveysList
        } catch (e: Exception) {
            // Errors from the query or from reading any row are logged and swallowed, and any
            // partly filled list is discarded, so callers only ever see an empty list on failure.
            Logger2.reportError(" retrieve ready to be send surveys failed: " + e.message, "IBG-Surveys", e)
            return ArrayList<Any?>()
        } finally {
            // Runs on every exit path, including the early returns, so the cursor is released
            // whatever happened above.
            cursor?.close()
            synchronized(db) { }
        }
    }

    /**
     * Resumes the SDK.
     */
    override fun run() {
        // When no SdkCore instance exists nothing is resumed and only the trailing debug line is
        // logged.
        if (SdkCore.getInstance() != null) {
            val recorder = SdkCore.getInstance()!!.manager
            // Holding the manager's monitor keeps this resume sequence from interleaving with any
            // other code that synchronizes on the same manager object.
            synchronized(recorder) {
                IbgLogger.debug("IBG-Core", "Resuming Instabug SDK")
                // The state is set to ENABLED before the try block, so it stays ENABLED even if
                // one of the later steps throws.
                CrashReportTask.setState(SdkState.ENABLED)
                try {
                    if (SdkCore.getContext() != null) {
                        val context = SdkCore.getContext()
                        if (context != null) {
                            FeatureFlags.getInstance().initialize(context)
                        }
                        f.d(SdkCore.getContext())
                        FeatureFlags.getCache().restore()
                        recorder.start()
                        // Subscribing only when no disposable is stored keeps repeated resumes
                        // from attaching a second event consumer to ReactiveHub.events.
                        if (recorder.coreEventsDisposable == null) {
                            val consumer = SdkEventConsumer(recorder, 0)
                            recorder.coreEventsDisposable = ReactiveHub.events.subscribe(consumer)
                        }
                        // Publishes the manager's current state after start and subscription, so
                        // listeners observe the resumed state.
                        StateDispatcher.dispatch(recorder.currentState())
                    }
                } catch (e: Exception) {
                    // A failure in any step above is logged and not rethrown, and the steps after
                    // the failing one are skipped.
                    IbgLogger.error("IBG-Core", "Something went wrong while Resuming Instabug SDK", e)
                }
            }
        }
        IbgLogger.debug("IBG-Core", "resumeSdk")
    }

    // Kind 7 logs event errors; every other kind reports the error as unhandled.
    override fun accept(value: Any?) {
        // kind 7 requires a non-null Throwable because of the non-null cast; the other branch
        // accepts null and substitutes a NullPointerException as the cause.
        when (kind) {
            7 -> {
                val error = value as Throwable
                IbgLogger.error("IBG-Core", "Error while receiving event: " + error.message, error)
                return
            }
            else -> {
                // The message concatenates the error's string form, so a null error appears in the
                // text as null.
                val error = value as Throwable?
                ErrorReporter.onError(
                    OnErrorNotImplementedException(
                        "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | "
                                + error, error ?: NullPointerException()
                    )
                )
                return
            }
        }
    }

    /**
     * Returns the input unchanged, as encrypt does, so a value passes through both directions
     * untouched.
     */
    override fun decrypt(value: String): String {
        return value
    }

    /**
     * The session info methods from here on return empty strings, except networkType, which always
     * reports MOBILE.
     */
    override fun sessionId(): String {
        return ""
    }

    override fun userId(): String {
        return ""
    }

    override fun userName(): String {
        return ""
    }

    override fun userEmail(): String {
        return ""
    }

    override fun encrypt(value: String): String {
        return value
    }

    override fun networkType(): NetworkType {
        return NetworkType.MOBILE
    }

    override fun appVersion(): String {
        return ""
    }

    override fun sdkVersion(): String {
        return ""
    }

    override fun deviceName(): String {
        return ""
    }

    override fun osVersion(): String {
        return ""
    }

    // Applies the schema change selected by kind; any other kind drops an empty bugs table.
    override fun migrate(database: SQLiteDatabase?) {
        // Kinds 25 to 27 each run fixed DDL and require a non-null database, since the !! operator
        // throws on null there.
        when (kind) {
            25 -> {
                // Rows that already exist receive type 0 through the column default.
                database!!.execSQL("ALTER TABLE user_attributes_table ADD COLUMN type INTEGER DEFAULT 0")
                return
            }
            26 -> {
                // IF NOT EXISTS lets the statement run again on a database that already has the
                // table without failing.
                database!!.execSQL("CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)")
                return
            }
            27 -> {
                // Each attributes table references its own log table with ON DELETE CASCADE, so
                // deleting a log row also deletes its attribute rows, provided foreign keys are
                // enabled on the SQLite connection.
                database!!.execSQL("CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )")
                database.execSQL("CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )")
                return
            }
            else -> {
                // A null database makes this default branch do nothing at all.
                if (database != null) {
                    try {
                        // The table is queried only to count its rows; a count above zero keeps
                        // the table, so three stored bugs mean an immediate return with nothing
                        // dropped, and use closes the cursor on every path.
                        database.query("bugs_table", null, null, null, null, null, null).use { cursor ->
                            if (cursor != null) {
                                val countEntries = cursor.count
                                if (countEntries > 0) {
                                    return
                                }
                            }
                            // Reached only when the table is empty or the query returned a null
                            // cursor.
                            database.execSQL("DROP TABLE IF EXISTS bugs_table")
                        }
                    } catch (e: Exception) {
                        // If the query throws, for instance because bugs_table does not exist, the
                        // drop still runs, and IF EXISTS keeps it from failing on a missing table.
                        database.execSQL("DROP TABLE IF EXISTS bugs_table")
                    }
                }
                return
            }
        }
    }

    /**
     * Sets sync_status to 2 for the given sessions.
     */
    fun markSessionsSynced(sessionIDs: List<String?>) {
        // Each id is updated in its own statement with no enclosing transaction, so a failure
        // partway leaves earlier ids already at 2; an empty list writes nothing.
        for (sessionID in sessionIDs) {
            val db =
                DatabaseHelperProvider.getInstance().database()
            val values = ContentValues()
            values.put("sync_status", 2)
            try {
                db.updateRows("session_table", values, "session_id = ? ", arrayOf(sessionID))
            } finally {
                synchronized(db) { }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Returns null whether or not the task succeeded; a failed task only has its exception
        // logged.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    companion object {
        @JvmField
        var instance: CoreTasks? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CoreTasks {
            // Created on the first call with kind 0 and reused afterwards; @Synchronized keeps two
            // threads from each creating one, though instance is a public var and assigning it
            // directly replaces the shared object.
            var current = instance
            if (current == null) {
                current = CoreTasks(0)
                instance = current
            }
            return current
        }

        @JvmStatic
        fun buildNode(current: com.instabug.library.core.plugin.d, parent: EmployeeListPresenter?): EmployeeListPresenter {
            // An id of -1 selects ArrayPlaceholder instead of a plain EmployeeListPresenter; both
            // receive their id, so -1 is kept on the placeholder.
            val id = current.s
            val node: EmployeeListPresenter
            if (id == -1) {
                node = ArrayPlaceholder()
                node.id = -1
            } else {
                node = EmployeeListPresenter()
                node.id = id
            }
            // The remaining fields of current are copied onto the node as they are.
            node.name = current.v
            node.type = current.t
            node.value = current.u
            node.description = current.w
            node.tag = current.A
            // A null parent leaves the node's parent unset, which is how the root of the tree is
            // built.
            if (parent != null) {
                node.parent = parent
            }

            // We need to populate the children list around this node
            val children = current.z
            // A null children list counts as zero, which still gives the node an empty, non-null
            // children list.
            val childCount = children?.size ?: 0
            val childNodes = ArrayList<EmployeeListPresenter>()
            for (i in 0 until childCount) {
                if (children!![i] != null) {
                    // Recurses depth-first with this node as the parent; null entries are skipped,
                    // so [a, null, b] yields two child nodes in that order, and each non-null
                    // entry must have the same type as current or the cast throws.
                    childNodes.add(buildNode(children[i] as com.instabug.library.core.plugin.d, node))
                }
            }
            node.children = childNodes
            node.extras = current.y
            return node
        }

        /**
         * Deletes the sessions with the given ids.
         */
        @JvmStatic
        fun deleteSessions(sessionIDs: List<*>) {
            // Each element is cast to String, so a non-String element throws ClassCastException
            // before its row is touched; deletions are separate statements, so rows for earlier
            // ids stay deleted if a later one fails.
            for (sessionID in sessionIDs) {
                val selectionArgs = arrayOf(sessionID as String)
                val db =
                    DatabaseHelperProvider.getInstance().database()
                try {
                    db.deleteRows("session_table", "session_id = ? ", selectionArgs)
                } finally {
                    synchronized(db) { }
                }
            }
        }

        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock = AsyncTimeout.lock
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (AsyncTimeout.head == null) {
                AsyncTimeout.head = AsyncTimeout()
                val thread: Thread = Bk.c_2("Okio Watchdog")
                // The watchdog is a daemon thread, so it never keeps the process alive on its own.
                thread.isDaemon = true
                thread.start()
            }

            val start = System.nanoTime()
            // For example, a 5 s timeout with a deadline 3 s away gives timeoutAt = start + 3 s, a
            // 5 s timeout alone gives start + 5 s, and having neither is rejected by the
            // AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // Math.min() is undefined for absolute values, but meaningful for relative ones.
                node.timeoutAt = start + min(timeoutNanos, node.deadlineNanoTime() - start)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = start + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - start
            var prev = AsyncTimeout.head!!
            var next: AsyncTimeout?
            while (true) {
                next = prev.next
                if (next == null || remainingNanos < next.timeoutAt - start) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node

            // Wake up the watchdog when inserting at the front.
            if (prev === AsyncTimeout.head) {
                AsyncTimeout.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            val node = AsyncTimeout.head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // Both conditions are rechecked after waking, because await can return early on a
                // signal; a node enqueued meanwhile or a wait shorter than the idle timeout gives
                // null.
                return if (AsyncTimeout.head!!.next == null && System.nanoTime() - startNanos >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
                    AsyncTimeout.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // Zero or negative means the deadline has passed; a timeoutAt 100 ns in the past gives
            // -100, and the node is removed below.
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                AsyncTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                // Returns null instead of the node because the wait may end early when an earlier
                // node is inserted and signals the condition.
                return null
            }

            // The head of the queue has timed out. Remove it.
            AsyncTimeout.head!!.next = node.next
            node.next = null
            // Timed out.
            node.state = 2
            return node
        }

        /**
         * Moves sessions with sync_status 0 to sync_status 1.
         */
        @JvmStatic
        fun markSessionsForSync() {
            // Every row at sync_status 0 moves to 1 in a single update; the transaction is marked
            // successful only after the update returns, and endTransaction runs in finally either
            // way.
            val db = DatabaseHelperProvider.getInstance().database()
            val values = ContentValues()
            values.put("sync_status", 1)
            try {
                db.beginTransaction()
                db.updateRows("session_table", values, "sync_status = ? ", arrayOf(0.toString()))
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                synchronized(db) { }
            }
        }

        /**
         * Forwards the ranging and monitoring data carried by the intent to the scanner and the region view models.
         */
        @JvmStatic
        fun handleBeaconIntent(context: Context, intent: Intent?) {
            // A null intent, missing extras or a missing bundle each leave the matching data null,
            // and null data skips its whole section below.
            val monitoringData: MonitoringData?
            val rangingData: RangingData?
            if (intent != null && intent.extras != null) {
                monitoringData = if (intent.extras!!.getBundle("monitoringData") != null) {
                    MonitoringData.fromBundle(intent.extras!!.getBundle("monitoringData")!!)
                } else {
                    null
                }
                rangingData = if (intent.extras!!.getBundle("rangingData") != null) {
                    RangingData.fromBundle(intent.extras!!.getBundle("rangingData")!!)
                } else {
                    null
                }
            } else {
                monitoringData = null
                rangingData = null
            }
            if (rangingData != null) {
                LogManager.d("b", "got ranging data")
                if (rangingData.beacons == null) {
                    LogManager.w("b", "Ranging data has a null beacons collection")
                }
                // Every registered ranging notifier is cast to ScannerRangeNotifier, so another
                // notifier type throws ClassCastException; each notifier's scanner processes the
                // same beacon list, and a null beacons collection is treated as empty.
                val notifiers = BeaconManager.getInstanceForApplication(context).rangingNotifiers
                val beacons = rangingData.beacons
                if (notifiers != null) {
                    for (notifier in notifiers) {
                        rangingData.region
                        val scanner = (notifier as ScannerRangeNotifier).scanner
                        for (beacon in beacons.orEmpty()) {
                            // Only two UUID values of id1 are handled; beacons with any other id1
                            // are ignored.
                            when (beacon.id1.toString()) {
                                "4b993cd6-1f3a-466f-aac7-cd79c01b9a20" -> {
                                    // The key joins id2 and id3 in hex, so a later sighting of the
                                    // same beacon replaces its earlier entry in roomBeacons
                                    // instead of adding another.
                                    val key = beacon.id2.toHexString() + beacon.id3.toHexString()
                                    val beaconId = BeaconIdInput(beacon.id2.toInt(), beacon.id3.toInt())
                                    val rssi = beacon.rssi
                                    val distance = beacon.distance
                                    // Distances are in metres: 2.5 is not below 1.0 but is below
                                    // 3.0, so it maps to near, and 20.0 or more maps to unknown.
                                    val proximity = if (distance < 1.0) {
                                        LocationType.immediate
                                    } else if (distance < 3.0) {
                                        LocationType.near
                                    } else if (distance < 20.0) {
                                        LocationType.far
                                    } else {
                                        LocationType.unknown
                                    }
                                    val beaconInput = BeaconInput(beaconId, proximity, rssi)
                                    scanner.roomBeacons.put(key, beaconInput)
                                    val model = scanner.roomViewModel
                                    if (model != null) {
                                        val list = scanner.roomBeacons.values.toList()
                                        // The whole roomBeacons map, not only this beacon, is
                                        // emitted to the room view model on each sighting.
                                        model.viewModelScope.launch(block = EmitRoomsContinuation(model, list, null))
                                    }
                                }
                                "06649f1a-51ec-40c2-bae0-d1c063eae3bb" -> {
                                    // Combines id2 shifted left by 8 with id3 shifted right by 8;
                                    // id2 = 1 and id3 = 515 (0x0203) give 256 + 2 = 258.
                                    val id = ((beacon.id2.toInt() shl 8) + (beacon.id3.toInt() shr 8)).toLong()
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val contains = scanner.beaconIds.contains(id)
                                    if (!contains) {
                                        // beaconIds and beaconSeenAt are parallel lists: each add
                                        // goes to both, so an index found in one addresses the
                                        // same beacon in the other.
                                        scanner.beaconIds.add(id)
                                        scanner.beaconSeenAt.add(currentTimeMillis)
                                        scanner.scope.launch(block = PingLocation(id, scanner, null))
                                    } else {
                                        val indexOf = scanner.beaconIds.indexOf(id)
                                        // Ping the same beacon again only after 20 seconds.
                                        if (currentTimeMillis - scanner.beaconSeenAt[indexOf] > 20000L) {
                                            // If last seen at 10000 ms, a sighting at 35000 ms
                                            // gives 25000 > 20000, so the time is refreshed and a
                                            // ping launches, while a sighting at 25000 ms does
                                            // nothing.
                                            scanner.beaconSeenAt[indexOf] = currentTimeMillis
                                            val seenId = scanner.beaconIds[indexOf]
                                            scanner.scope.launch(block = PingLocation(seenId, scanner, null))
                                        }
                                    }
                                    val model = scanner.inviteListViewModel
                                    if (model != null) {
                                        val liveData = model.state
                                        // The current state is copied with only status,
                                        // nearbyInvites and errorMessage changed and sent with
                                        // postValue, which LiveData allows from a background
                                        // thread.
                                        val current: InviteListState = LiveDataUtils.requireValue(model.state)
                                        val list = model.inviteRepository.nearbyInvites()
                                        liveData.postValue(
                                            current.copy(
                                                status = InviteListStatus.PROXIMITY_UPDATE,
                                                nearbyInvites = list,
                                                errorMessage = null
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LogManager.d("b", "but ranging notifier is null, so we're dropping it.")
                }
                BeaconManager.getInstanceForApplication(context)
                val manager = BeaconManager.getInstanceForApplication(context)
                val region = rangingData.region
                // Only regions that already have a RegionViewModel receive the ranged beacons;
                // regions without one are skipped.
                if (manager.regionViewModels[region] != null) {
                    val regionManager = BeaconManager.getInstanceForApplication(context)
                    val rangedRegion = rangingData.region
                    val regionViewModels = regionManager.regionViewModels
                    var viewModel = regionViewModels[rangedRegion]
                    if (viewModel == null) {
                        viewModel = RegionViewModel()
                        regionViewModels[rangedRegion] = viewModel
                    }
                    viewModel.rangedBeacons.postValue(rangingData.beacons)
                }
            }
            if (monitoringData != null) {
                LogManager.d("b", "got monitoring data")
                val notifiers = BeaconManager.getInstanceForApplication(context).monitoringNotifiers
                monitoringData.region
                // Being inside maps to 1 and outside to 0, the value that both the notifiers and
                // the region view model receive.
                val state: Int = if (monitoringData.isInside) 1 else 0
                if (notifiers != null) {
                    val iterator = notifiers.iterator()
                    while (iterator.hasNext()) {
                        val notifier = iterator.next()
                        // Every monitoring notifier is called in iteration order with the same
                        // state and region.
                        LogManager.d("b", "Calling monitoring notifier: %s", notifier)
                        notifier.didDetermineStateForRegion(state, monitoringData.region)
                    }
                }
                val manager = BeaconManager.getInstanceForApplication(context)
                val region = monitoringData.region
                // As with ranging, only a region that already has a view model gets its state
                // posted.
                if (manager.regionViewModels[region] != null) {
                    val regionManager = BeaconManager.getInstanceForApplication(context)
                    val monitoredRegion = monitoringData.region
                    val regionViewModels = regionManager.regionViewModels
                    var viewModel = regionViewModels[monitoredRegion]
                    if (viewModel == null) {
                        viewModel = RegionViewModel()
                        regionViewModels[monitoredRegion] = viewModel
                    }
                    viewModel.regionState.postValue(state)
                }
            }
        }
    }
}
