package app.crashreport.task

import android.util.Log
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.apm.StatusCounter
import app.common.Checks
import app.config.AppFlowsConfig
import app.continuation.SendReportsContinuation
import app.core2.SessionCoordinator
import app.installations.CrashCore
import app.installations.PromiseHolder
import app.measurement.AppMeasurementHost
import app.measurement.ConsentSettings
import app.measurement.ConsentType
import app.measurement.DefaultLambdas
import app.measurement.EmployeeListAdapter
import app.measurement.EventBundleBuffer
import app.sdk.util.SdkUtils
import app.session.SessionListener
import app.split.SplitDecryptor
import app.storage.AttemptLogInsertionAdapter
import app.storage.DatabaseHelper
import app.tasks4.PendingTask
import app.tasks.ResultSource
import app.telemetry.ReportStore
import app.telemetry.TelemetryUploader
import app.util2.SqlArgs
import app.util2.TaskResults
import app.view.TouchedViewFuture
import checkin.CheckInAttemptLogEntity
import com.mireno.app.data.database.EnvoyDatabase_Impl
import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * Runs one of several background jobs, chosen by [caseIndex], on the given target and argument.
 */
class BackgroundTask(@JvmField val caseIndex: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Callable<Any?> {

    /**
     * Argument order is swapped on purpose: the session map becomes target and the listener
     * becomes argument, which is the layout case 5 casts them to.
     */
    constructor(sessionListener: SessionListener, sessions: LinkedHashMap<*, *>) : this(5, sessions, sessionListener)

    override fun call(): Any? {
        return when (caseIndex) {
            0 -> {
                val booleanDecryptor = (target as SessionCoordinator).payload as SplitDecryptor
                val parseSplits = SessionCoordinator.parseSplits(argument as List<*>, booleanDecryptor)
                parseSplits
            }
            1 -> {
                val booleanDecryptor = (target as SdkUtils).secondary as SplitDecryptor
                val encryptSplits = SdkUtils.encryptSplits(argument as List<*>, booleanDecryptor)
                encryptSplits
            }
            2 -> {
                val resultByCrashlytics: Any?
                val dataCollectionEnabledResult = argument as Boolean
                val container = target as SessionCoordinator
                // With data collection off, marker files and all three report folders are cleared.
                // unsentReportsHandled is then completed so anything waiting on it can proceed.
                // File delete results are ignored.
                if (!dataCollectionEnabledResult) {
                    // Level 2 is Log.VERBOSE; level 3 below is Log.DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                    }
                    val checkForUnsentReportsImpl = container.payload as PromiseHolder
                    val listFiles =
                        TelemetryUploader.toListOrEmpty((checkForUnsentReportsImpl.fileStore.rootDir as File).listFiles(PromiseHolder.markerFileFilter))
                    for (file in listFiles) {
                        (file as File).delete()
                    }
                    val reportsOwner = container.payload as PromiseHolder
                    val uploader = (reportsOwner.reportStoreHolder.value as ReportStore).uploader
                    ReportStore.deleteFiles(TelemetryUploader.toListOrEmpty((uploader.reportsDir as File).listFiles()))
                    ReportStore.deleteFiles(TelemetryUploader.toListOrEmpty((uploader.priorityReportsDir as File).listFiles()))
                    ReportStore.deleteFiles(TelemetryUploader.toListOrEmpty((uploader.nativeReportsDir as File).listFiles()))
                    reportsOwner.unsentReportsHandled.complete(null)
                    resultByCrashlytics = TaskResults.forValue(null)
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                    }
                    val dataCollectionGate = (container.payload as PromiseHolder).dataCollectionGate
                    if (!dataCollectionEnabledResult) {
                        throw IllegalStateException("An invalid data collection token was used.")
                    }
                    (dataCollectionGate.grantedResult as ResultSource).complete(null)
                    val executor = (container.payload as PromiseHolder).backgroundWorker.executor as ExecutorService
                    val continuation = SendReportsContinuation(this, executor, false)
                    resultByCrashlytics = (container.holder as PendingTask).continueOnSuccess(executor, continuation)
                }
                resultByCrashlytics
            }
            3 -> {
                // This case always returns null; any outcome of the deletion is not passed back.
                PromiseHolder.deleteReportsResultByCrashlytics(
                    target as PromiseHolder,
                    argument as String,
                    false
                )
                null
            }
            4 -> {
                CrashCore.runBackgroundInit(target as CrashCore, argument as TouchedViewFuture)
            }
            5 -> {
                val sessionListenerHandler = argument as SessionListener
                val objectFiles2 = sessionListenerHandler.appFlowRepository
                @Suppress("UNCHECKED_CAST")
                val listFiles2 = target as LinkedHashMap<String, StatusCounter?>
                // The keys are copied once so the placeholder count and the bound values come from
                // the same list.
                val manager = listFiles2.keys.toList()
                // With the feature off, no query runs, no session is marked and the case returns
                // null.
                val database = if ((objectFiles2.featureFlags as AppFlowsConfig).isFeatureEnabled()) {
                    objectFiles2.database
                } else {
                    null
                }
                // Core sessions whose app flows of the current launch have not ended yet
                val unreadySessionIds: ArrayList<String>?
                if (database != null) {
                    val launchId = objectFiles2.currentLaunchId()
                    unreadySessionIds = ArrayList()
                    // A failure is reported rather than thrown. Ids read before the failure stay
                    // in the list, and the case then returns Unit, not null.
                    val failure = runCatching {
                        val query = "SELECT DISTINCT apm_session_table.core_session_id FROM apm_session_table INNER JOIN apm_flow ON apm_flow.apm_session_id = apm_session_table.session_id WHERE apm_session_table.core_session_id IN " +
                            SqlArgs.placeholders(manager) +
                            " AND apm_flow.app_launch_id = ? AND apm_flow.is_ended = 0 AND apm_session_table.core_session_version = ? "
                        // The session ids fill the IN placeholders in key order, then launchId and
                        // "V3" bind the two trailing "?" marks, so this array order must match the
                        // query text.
                        val cursor = database.openDatabase().query(query, arrayOf(*manager.toTypedArray(), launchId, "V3"))
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    do {
                                        val sessionId: String = cursor.getString(0)
                                        unreadySessionIds.add(sessionId)
                                    } while (cursor.moveToNext())
                                }
                            } finally {
                                cursor.close()
                            }
                        }
                        cursor
                    }.exceptionOrNull()
                    if (failure != null) {
                        database.reportError("get unready core session ids", failure)
                    }
                } else {
                    unreadySessionIds = null
                }
                if (unreadySessionIds != null) {
                    if (unreadySessionIds.isNotEmpty()) {
                        // This flag is only ever raised here, never cleared.
                        sessionListenerHandler.unreadySessionsFound = true
                    }
                    for (sessionId in unreadySessionIds) {
                        // Ids missing from the map, or mapped to null, are skipped. Sessions not
                        // returned keep their current ready value.
                        listFiles2[sessionId]?.ready = false
                    }
                    Unit
                } else {
                    null
                }
            }
            6 -> {
                val managerAll = target as DatabaseHelper
                val insertReport = managerAll.primary as EnvoyDatabase_Impl
                val parts = argument as RoomSQLiteQuery
                // Both the cursor and the pooled query are released in finally, so parts must not
                // be used after this case returns.
                val logPath = DBUtil.query(insertReport, parts, false, null)
                val entries: ArrayList<CheckInAttemptLogEntity>
                try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(logPath, "id")
                    val userIdIndex = CursorUtil.getColumnIndexOrThrow(logPath, "userId")
                    val locationIdIndex = CursorUtil.getColumnIndexOrThrow(logPath, "locationId")
                    val locationIndex = CursorUtil.getColumnIndexOrThrow(logPath, "location")
                    val dateIndex = CursorUtil.getColumnIndexOrThrow(logPath, "date")
                    val resultIndex = CursorUtil.getColumnIndexOrThrow(logPath, "result")
                    // The list is presized to the cursor's row count.
                    entries = ArrayList(logPath.count)
                    while (logPath.moveToNext()) {
                        val id = logPath.getInt(idIndex)
                        val userId = if (logPath.isNull(userIdIndex)) null else logPath.getInt(userIdIndex)
                        val locationId = if (logPath.isNull(locationIdIndex)) null else logPath.getInt(locationIdIndex)
                        val location = if (logPath.isNull(locationIndex)) null else logPath.getString(locationIndex)
                        // Date takes epoch milliseconds. Unlike the nullable columns, date has no
                        // null check.
                        val date = Date(logPath.getLong(dateIndex))
                        val result = if (logPath.isNull(resultIndex)) null
                        else DatabaseHelper.resultFromString(managerAll, logPath.getString(resultIndex))
                        entries.add(CheckInAttemptLogEntity(id, userId, locationId, location, date, result))
                    }
                } finally {
                    logPath.close()
                    parts.release()
                }
                entries
            }
            7 -> {
                val log = argument as CheckInAttemptLogEntity
                val manager = target as DatabaseHelper
                val managerAll = manager.primary as EnvoyDatabase_Impl
                // The insert commits only if setTransactionSuccessful is reached. An exception
                // from the adapter makes endTransaction roll it back.
                managerAll.beginTransaction()
                try {
                    (manager.secondary as AttemptLogInsertionAdapter).insert(log)
                    managerAll.setTransactionSuccessful()
                } finally {
                    managerAll.endTransaction()
                }
                Unit
            }
            8 -> {
                val eventBundleBuffer = argument as EventBundleBuffer
                val adapter = target as EmployeeListAdapter
                // The service is initialized before its per-app data is loaded.
                adapter.service.ensureInitialized()
                val parts = adapter.service.loadFor(eventBundleBuffer.appId)
                return DefaultLambdas(parts)
            }
            9 -> {
                val deeplinkList = argument as String
                val urls = target as EmployeeListAdapter
                // The store is checked after initialization and before the value is read.
                urls.service.ensureInitialized()
                val webViewEventListener = urls.service.store
                AppMeasurementHost.checkInitialized(webViewEventListener)
                return (webViewEventListener).readValue(deeplinkList)
            }
            else -> {
                val eventBundleBuffer = argument as EventBundleBuffer
                val str = eventBundleBuffer.appId
                // An empty app id throws before any consent lookup.
                Checks.requireNotEmpty(str)
                val webContent = target as AppMeasurementHost
                val consent = webContent.consentFor(str)
                val analyticConsent = ConsentType.ANALYTICS_STORAGE
                // Both the stored consent for this app and the consent string carried in the
                // buffer must grant analytics storage. Otherwise the id is withheld.
                if (consent.isGranted(analyticConsent) && ConsentSettings.fromString(100, eventBundleBuffer.consentValue).isGranted(analyticConsent)) {
                    return webContent.appInstanceFor(eventBundleBuffer).instanceId()
                }
                webContent.logs().warn.log("Analytics storage consent denied. Returning null app instance id")
                null
            }
        }
    }
}
