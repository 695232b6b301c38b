/*
 * Dispatches the outcome of one request by kind. parseResponse takes the success payload, and
 * onSucceeded takes a Throwable and does the error handling; both branch on kind and cast first
 * and second to whatever that kind needs. Some kinds chain to a second CallbackHandler held in
 * second. Kind 2 unwraps a raw response and passes its body, or its error, to that handler. Kind 6
 * pulls the server id out of the body and forwards it. The crash and ANR kinds write the returned
 * token to the object and its store, queue a report task and start log uploads. On rate limiting,
 * their error branches reschedule the upload. Every field is a val, so an instance carries no
 * state beyond its constructor arguments.
 */
package app.dispatch

import firstseen.FirstSeenState
import incident.CrashType
import annotations.AnnotationMapHolder
import annotations.AnnotationVisitor
import crash.CrashInfo
import crash.CrashReportData
import crashupload.CrashUploader
import crashdb.CrashStore
import crashdi.CrashServices
import anrdb.AnrStore
import anr.AnrInfo
import anrtasks.AnrTaskHelper
import app.core.state.ConfigHolder
import prefs.PrefsEditorHolder
import storage.PrefsProvider
import app.anr2.AppManager
import app.core4.EventDispatcher
import app.core4.logVerbose
import app.core5.DeviceInfo2
import app.core5.IbgLogger
import app.core5.Pagination
import app.features.FeatureEvents
import app.features.FeaturesFetchedEvent
import app.feature.TaggedHandler
import background.TaskDispatcher
import app.report.enums.CrashReportMapper
import app.settings.SessionConfigLoader
import app.settings.SettingsPrefs
import app.util2.CrashRateLimiter
import app.util2.PolygonGeometry
import apm.traces.ApmTraceWorker
import flags.FeatureFlags
import network.request.NamedPayload
import network.request.RequestCallback
import network.request.ResponseHolder
import migration.UuidMigration
import tracingdi.DiagnosticsRegistryProvider
import analytics.AnalyticsEvents
import tracemodel.CustomTrace
import sdkevents.DbRow
import events.SdkEventsStore
import eventsync.EventsSyncTask
import nonfatals.NonFatalsProvider
import diagnostics.DiagnosticsFactory
import model.Attachment
import model.DownloadInfo
import model.SessionConfig
import chat.ChatLog
import featurerequest.FeatureRequest
import featuresync.FailureTask
import app.tasks5.SyncTask
import background.ReportTask
import executors.ExecutorProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.networkv2.RequestResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Handles the success and failure callbacks of several requests, chosen by kind.
class CallbackHandler : RequestCallback {

    /**
     * Chooses the branch in both callbacks. Values 0 through 12 have their own branches, and any
     * other value falls to the feature-request branch.
     */
    val kind: Int
    /**
     * Kind-specific subject, cast without checks inside the branches: FeatureFlags for kind 0,
     * CrashInfo for kind 5 and the list of sent entries for kind 9. An argument of the wrong type
     * only fails, with ClassCastException, when the callback runs.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, param: Any?, second: Any?) {
        // Arguments keep their order: param becomes first and second stays second.
        this.kind = kind
        this.first = param
        this.second = second
    }

    /**
     * The roles are swapped here. The trailing argument becomes first and param becomes second, so
     * callers must pass them in this order for the casts below to hold.
     */
    constructor(kind: Int, param: Any?, modeFlag: Boolean, second: Any?) {
        this.kind = kind
        this.first = second
        this.second = param
    }

    /**
     * Success path. responseHandler is a String, JSONObject or RequestResponse depending on kind.
     * A JSONException can escape from branches without a catch, for example kind 8 parsing the ANR
     * details or kind 9 reading array elements.
     */
    @Throws(JSONException::class)
    override fun parseResponse(responseHandler: Any?) {
        when (this.kind) {
            0 -> {
                // Kind 0 takes the raw features JSON. A null body returns before prefs, flags or
                // events are touched.
                val body = responseHandler as String?
                val instance = first as FeatureFlags
                try {
                    if (body == null) {
                        IbgLogger.logDebug("IBG-Core", "Features response is null")
                        return
                    }
                    // The fetch time is written before saveFeatures runs. LAST_FETCHED_AT
                    // therefore stays updated even when saving throws the JSONException caught
                    // below.
                    val now = System.currentTimeMillis()
                    val context = second as Context
                    // If preferences are missing, only the timestamp is skipped; the features are
                    // still saved and the events still posted.
                    val prefs = PrefsProvider.getPreferences(context, "instabug")
                    if (prefs != null) {
                        val editor = prefs.edit() as PrefsEditorHolder
                        editor.putLong("LAST_FETCHED_AT", now)
                        editor.apply()
                    }
                    IbgLogger.logWarn("IBG-Core", "Features fetched successfully")
                    instance.saveFeatures(body)
                    // Both events are posted only after saveFeatures returns without a
                    // JSONException. A parse failure skips them and the Pagination check.
                    EventDispatcher.post(FeaturesFetchedEvent(body))
                    EventDispatcher.post(FeatureEvents.unchanged)
                    // An inactive session config resets Pagination. A null config leaves it
                    // untouched.
                    val sessionConfig = FeatureFlags.getSessionConfig()
                    if (sessionConfig != null && !sessionConfig.isActive) {
                        Pagination.reset()
                    }
                } catch (e: JSONException) {
                    IbgLogger.logError("IBG-Core", "Something went wrong while parsing fetching features request's response", e)
                }
            }

            1 -> {
                // Kind 1 expects a JSONObject holding first_seen; second is the Context used to
                // read the app version.
                val body = responseHandler as JSONObject?
                val observer = first as FirstSeenState
                if (body != null) {
                    if (body.has("first_seen")) {
                        try {
                            // getLong throws if the value is not numeric. The catch below turns
                            // that, and any other exception in this block, into a debug log.
                            val firstSeen = body.getLong("first_seen")
                            // A value of -1 stores nothing. On this branch observer.inProcess is
                            // left as it is; only the missing-key and null-body branches below
                            // clear it.
                            if (firstSeen != -1L) {
                                if (SettingsPrefs.getInstance() != null) {
                                    val editor = SettingsPrefs.getInstance().editor as SharedPreferences.Editor?
                                    if (editor != null) {
                                        editor.putLong("instabug_app_version_first_seen", firstSeen)
                                        editor.apply()
                                    }
                                }
                                // The version is written in its own step. Like first_seen, it is
                                // stored only when SettingsPrefs and its editor are both present.
                                val version = DeviceInfo2.getAppVersion(second as Context)
                                if (SettingsPrefs.getInstance() != null) {
                                    val editor = SettingsPrefs.getInstance().editor as SharedPreferences.Editor?
                                    if (editor != null) {
                                        editor.putString("instabug_last_app_version", version)
                                        editor.apply()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            IbgLogger.logDebug("IBG-Core", "Something went wrong while parsing first_seen response")
                        }
                    } else {
                        // A body without the first_seen key ends the fetch by clearing inProcess.
                        observer.inProcess = false
                        IbgLogger.logInfo("IBG-Core", "first_seen response doesn't has a key first_seen")
                    }
                } else {
                    observer.inProcess = false
                    IbgLogger.logDebug("IBG-Core", "first_seen response is null")
                }
            }

            2 -> {
                // Kind 2 receives the raw response. second is the downstream CallbackHandler that
                // receives the body on success. A null response does nothing.
                val response = responseHandler as RequestResponse?
                if (response != null) {
                    val code = response.getResponseCode()
                    var payload: String? = null
                    when (code) {
                        // A 200 caches a SessionConfig and then forwards the body. For example,
                        // {"ttl":60} gives ttl 60 with isActive defaulting to true.
                        200 -> {
                            val body = response.getResponseBody() as String?
                            try {
                                // These defaults apply when the body is null: ttl 0 and active
                                // true. A config is still saved, but with payload null nothing is
                                // forwarded.
                                var ttl = 0L
                                var active = true
                                if (body != null) {
                                    val json = JSONObject(body)
                                    ttl = json.optLong("ttl", 0L)
                                    active = json.optBoolean("is_active", true)
                                }
                                // The etag is read from the If-Match response header. When that
                                // header is absent, null is stored.
                                val etag = response.headers["If-Match"] as String?
                                val sessionConfig = SessionConfig()
                                sessionConfig.ttl = ttl
                                sessionConfig.isActive = active
                                sessionConfig.version = "13.1.2"
                                sessionConfig.etag = etag
                                SessionConfigLoader.getInstance().saveSessionConfig(sessionConfig)
                            } catch (e: JSONException) {
                                IbgLogger.logDebug("IBG-Core", "Failed to cache features settings due to: " + e.message)
                            }
                            payload = body
                        }
                        // A 304 posts the unchanged event and leaves payload null, so the
                        // downstream handler is not called.
                        304 -> {
                            IbgLogger.logWarn("IBG-Core", "Features list did not get modified. Moving on...")
                            EventDispatcher.post(FeatureEvents.unchanged)
                        }
                        else -> IbgLogger.logWarn("IBG-Core", "Caught unhandled case with code ($code)")
                    }
                    // Only a 200 with a non-null body reaches the downstream handler's
                    // parseResponse.
                    if (payload != null) {
                        IbgLogger.logWarn("IBG-Core", "getAppFeatures request completed")
                        IbgLogger.logInfo("IBG-Core", "Features response: $response")
                        (second as CallbackHandler).parseResponse(payload)
                    }
                }
            }

            3 -> {
                // Kind 3 logs the code and body, then hands the DownloadInfo in first to the
                // TaskDispatcher in second. A null response does nothing.
                val response = responseHandler as RequestResponse?
                if (response != null) {
                    IbgLogger.logInfo(
                        "IBG-Core",
                        AnalyticsEvents.logResponseCode(
                            response,
                            StringBuilder("downloadFile request onNext, Response code: "),
                            "IBG-Core",
                            "Response body: "
                        ).append(response.responseBody).toString()
                    )
                    (second as TaskDispatcher).parseResponse(first as DownloadInfo)
                }
            }

            4 -> {
                // Kind 4 passes the handler's queue to the visitor's onSuccess, and only when both
                // the handler and the visitor are non-null.
                val handler = (second as ResponseHolder).handler
                if (handler != null) {
                    val visitor = (first as AnnotationMapHolder).annotationVisitor as AnnotationVisitor?
                    visitor?.onSuccess(handler.queue as String?)
                }
            }

            5 -> {
                // Kind 5 takes the body as the temporary server token for the uploaded crash;
                // second is a Context.
                val body = responseHandler as String?
                if (body == null) {
                    IbgLogger.logInfo("IBG-CR", "Crash uploading response was null, aborting...")
                } else {
                    AppManager.getInstance().setLastRequestStartedAt(0L)
                    IbgLogger.logWarn("IBG-CR", "crash uploaded successfully")
                    val crashInfo = first as CrashInfo
                    // The token and state 2 are set on the CrashInfo before mapping, so the report
                    // queued next is built from the updated object.
                    crashInfo.temporaryServerToken = body
                    crashInfo.state = 2
                    val reportData = (CrashServices.reportMapper.value as CrashReportMapper).map(crashInfo)
                    ExecutorProvider.runInBackground(ReportTask(reportData, 7))
                    // The stored row gets the same token and is marked LOGS_READY_TO_BE_UPLOADED.
                    // A null id skips the database write, but logs are still uploaded.
                    val values = ContentValues()
                    values.put("temporary_server_token", body)
                    values.put("crash_state", "LOGS_READY_TO_BE_UPLOADED")
                    val id = crashInfo.id
                    if (id != null) {
                        CrashStore.update(id, values)
                    }
                    // Log upload is started before onUploadFinished is called.
                    CrashUploader.uploadLogs(crashInfo, second as Context)
                    CrashUploader.onUploadFinished()
                }
            }

            6 -> {
                // Kind 6 casts to a non-null response, so a null argument throws here. It then
                // forwards the body's id to the chained handler's success path.
                val response = responseHandler as RequestResponse
                IbgLogger.logInfo(
                    "IBG-CR",
                    AnalyticsEvents.logResponseCode(
                        response,
                        StringBuilder("ReportingAnrRequest Succeeded, Response code: "),
                        "IBG-CR",
                        "ReportingAnrRequest Succeeded, Response body: "
                    ).append(response.responseBody).toString()
                )
                val responseBody = response.responseBody
                val callback = second as CallbackHandler
                try {
                    if (responseBody != null) {
                        // The return stops the null-body error below from also firing. For
                        // example, {"id":"42"} forwards "42". A body without id throws a
                        // JSONException, which is logged, and nothing is forwarded.
                        callback.parseResponse(JSONObject(response.responseBody as String).getString("id"))
                        return
                    }
                    // A null body goes to the chained handler's error path as a JSONException.
                    callback.onSucceeded(JSONException("requestResponse.getResponseBody() returned null"))
                } catch (e: JSONException) {
                    IbgLogger.logError("IBG-CR", "Couldn't parse Anr request response.", e)
                }
            }

            7 -> {
                // Kind 7 logs the log-upload response and reports completion with true to the
                // ConfigHolder in second.
                val response = responseHandler as RequestResponse
                IbgLogger.logInfo(
                    "IBG-CR",
                    AnalyticsEvents.logResponseCode(
                        response,
                        StringBuilder("Uploading ANR logs succeeded, Response code: "),
                        "IBG-CR",
                        "Uploading ANR logs succeeded,, Response body: "
                    ).append(response.responseBody).toString()
                )
                (second as ConfigHolder).onComplete(true)
            }

            8 -> {
                // Kind 8 takes the body as the ANR's temporary server token; second is a Context
                // used only on failure.
                val body = responseHandler as String?
                if (body == null) {
                    IbgLogger.logDebug("IBG-CR", "null response, aborting...")
                } else {
                    AppManager.getInstance().setLastRequestStartedAt(0L)
                    IbgLogger.logWarn("IBG-CR", "ANR uploaded successfully")
                    val anrInfo = first as AnrInfo
                    anrInfo.temporaryServerToken = body
                    anrInfo.state = 2
                    val mapper = CrashServices.reportMapper.value as CrashReportMapper
                    val details = anrInfo.details
                    // The message comes from details.error.exception. Details like
                    // {"error":{"exception":""}} give a blank value, which falls back to the fixed
                    // message. Details that are not valid JSON throw out of parseResponse.
                    var exception: String? = if (details != null) {
                        JSONObject(details).optJSONObject("error")?.optString("exception")
                    } else {
                        null
                    }
                    if (exception == null || exception.isBlank()) {
                        exception = null
                    }
                    val message = exception ?: "Application Not Responding for at least 5000 ms."
                    val token = anrInfo.temporaryServerToken
                    val type = anrInfo.type
                    // FATAL is labelled Crash and NON_FATAL is labelled Non-Fatal; any other type
                    // uses its enum name.
                    val typeName = when (type) {
                        CrashType.NON_FATAL -> "Non-Fatal"
                        CrashType.FATAL -> "Crash"
                        else -> type.name
                    }
                    // Metadata is mapped through the report mapper only when present; otherwise
                    // that argument is null.
                    val reportData = CrashReportData(
                        token,
                        "ANRError",
                        typeName,
                        message,
                        anrInfo.metadata?.let { mapper.toMap(it) }
                    )
                    ExecutorProvider.runInBackground(ReportTask(reportData, 7))
                    // anr_upload_state 2 matches the in-memory state set above. The database is
                    // updated before the log upload starts.
                    val values = ContentValues()
                    values.put("temporary_server_token", body)
                    values.put("anr_upload_state", 2)
                    AnrStore.update(anrInfo.id, values)
                    AnrTaskHelper.uploadLogs(anrInfo)
                }
            }

            9 -> {
                // Kind 9 takes first as the list of entries that were synced. Each element is cast
                // to NamedPayload while searching, so a foreign element throws.
                val entries = first as List<*>
                IbgLogger.logWarn("IBG-Core", "Diagnostics synced successfully")
                val now = System.currentTimeMillis()
                // The sync time is recorded and the non-fatals manager reset before either synced
                // payload is processed.
                if (SettingsPrefs.getInstance() != null) {
                    val editor = SettingsPrefs.getInstance().editor as SharedPreferences.Editor?
                    if (editor != null) {
                        editor.putLong("ib_non_fatals_last_sync", now).apply()
                    }
                }
                NonFatalsProvider.getNonFatalsManager()?.reset()
                val eventsStore = DiagnosticsFactory.instance.getSdkEventsStore()
                // Only the first entry named sdk_events is used. If there is none, no events sync
                // task is queued.
                val sdkEventsEntry = entries.firstOrNull { (it as NamedPayload).name == "sdk_events" } as NamedPayload?
                if (sdkEventsEntry != null) {
                    // A payload that is not a JSONArray yields an empty list, and the sync task
                    // still runs with it.
                    val array = sdkEventsEntry.payload as? JSONArray
                    val events = ArrayList<DbRow>()
                    if (array != null) {
                        val length = array.length()
                        for (i in 0 until length) {
                            // getJSONObject throws a JSONException for a non-object element, which
                            // ends parseResponse before the traces step.
                            val jsonObject = array.getJSONObject(i)
                            val event: DbRow? = if (jsonObject != null) {
                                val key = jsonObject.optString("key", "")
                                val count = jsonObject.optInt("count", 0)
                                val row = DbRow(key, count)
                                // Events without a key or with no occurrences are skipped
                                if (key.isBlank() || count <= 0) null else row
                            } else {
                                null
                            }
                            if (event != null) {
                                events.add(event)
                            }
                        }
                    }
                    // The filtered rows are handed to EventsSyncTask on the SdkEventsStore
                    // executor. For example, entries {"key":"a","count":3} and
                    // {"key":"","count":2} produce one row.
                    SdkEventsStore.getExecutor().execute(EventsSyncTask(eventsStore, events, 1))
                }
                val registry = DiagnosticsRegistryProvider.get()
                // Traces come from the tl array of the custom_traces entry. The keys n, st and
                // dmus map to name, start time and duration; a missing dmus gives -1 and a missing
                // st gives 0.
                val tracesEntry = entries.firstOrNull { (it as NamedPayload).name == "custom_traces" } as NamedPayload?
                val tracesPayload = tracesEntry?.payload
                val tracesJson = tracesPayload as? JSONObject
                var traces: ArrayList<CustomTrace>? = null
                if (tracesJson != null) {
                    val array = tracesJson.optJSONArray("tl")
                    if (array != null) {
                        traces = ArrayList()
                        val length = array.length()
                        for (i in 0 until length) {
                            val jsonObject = array.getJSONObject(i)
                            val name = jsonObject.optString("n", "")
                            val startTime = jsonObject.optLong("st", 0L)
                            val duration = jsonObject.optLong("dmus", -1L)
                            traces.add(CustomTrace(0L, name, duration, false, false, startTime, 237))
                        }
                    }
                }
                // traces stays null when the entry, its JSONObject or the tl array is missing, and
                // the task is still submitted on the registry's executor.
                registry.executor.execute(TaskRunnable(22, registry, traces))
            }

            10 -> {
                // Kind 10 only logs the chat-log upload response.
                val response = responseHandler as RequestResponse
                IbgLogger.logInfo(
                    "IBG-BR",
                    AnalyticsEvents.logResponseCode(
                        response,
                        StringBuilder("uploading chat logs onNext, Response code: "),
                        "IBG-BR",
                        "uploading chat logs onNext, Response body: "
                    ).append(response.responseBody).toString()
                )
            }

            11 -> {
                // Kind 11: second holds the old uuid and first the md5 form. Both are cast as
                // String before logging.
                IbgLogger.logInfo("IBG-Core", "old uuid " + (second as String))
                IbgLogger.logInfo("IBG-Core", "md5uuid " + (first as String))
                // Migration finishes before the synced flag is set.
                UuidMigration.finish()
                SessionConfigLoader.getInstance().setUuidSynced(true)
            }

            12 -> {
                // Kind 12 passes the Attachment in first to the ApmTraceWorker in second.
                logVerbose("Uploading termination attachment succeeded")
                (second as ApmTraceWorker).parseResponse(first as Attachment)
            }

            else -> {
                // Any other kind logs the feature-request sync and posts a SyncTask built on this
                // handler.
                IbgLogger.logWarn("IBG-FR", "featureRequest synced successfully")
                ExecutorProvider.post(SyncTask(this, 4))
            }
        }
    }

    /**
     * Error path. responseHandler is cast to Throwable for all kinds except 1 and 11, which ignore
     * it; kinds 0 and 12 accept null.
     */
    override fun onSucceeded(responseHandler: Any?) {
        when (this.kind) {
            0 -> {
                // Kind 0 only logs the error.
                val err = responseHandler as Throwable?
                IbgLogger.logError("IBG-Core", "Something went wrong while do fetching features request", err)
            }

            1 -> {
                // Kind 1 clears inProcess on failure, matching the null-body and missing-key
                // success branches.
                val state = first as FirstSeenState
                state.inProcess = false
                IbgLogger.logDebug("IBG-Core", "Fetching first seen response ")
            }

            2 -> {
                // Kind 2 logs the message and then sends the same Throwable to the chained
                // handler's error path.
                val failureThrowable = responseHandler as Throwable
                val errorMessage = failureThrowable.message
                IbgLogger.logDebug("IBG-Core", "getAppFeatures request got error: $errorMessage")
                com.google.firebase.concurrent.j.r(
                    failureThrowable,
                    StringBuilder("Failed to cache features settings due to: "),
                    failureThrowable,
                    0
                )
                (second as CallbackHandler).onSucceeded(failureThrowable)
            }

            3 -> {
                // Kind 3 logs the error and forwards it to the TaskDispatcher in second.
                val failureThrowable = responseHandler as Throwable
                AnalyticsEvents.logError("IBG-Core", StringBuilder("downloadFile request got error: "), failureThrowable)
                (second as TaskDispatcher).onSucceeded(failureThrowable)
            }

            4 -> {
                // Kind 4 reports the failure to the visitor only when the holder has one.
                val failureThrowable = responseHandler as Throwable
                val visitor = (first as AnnotationMapHolder).annotationVisitor as AnnotationVisitor?
                visitor?.onFailure(failureThrowable)
            }

            5 -> {
                val failureThrowable = responseHandler as Throwable
                // When rate limited, the retry-after value is stored, pending crash uploads are
                // cleared and this crash is scheduled for retry. Other errors are only logged.
                if (failureThrowable is RateLimitedException) {
                    AppManager.getInstance().setRetryAfter(failureThrowable.t)
                    CrashUploader.clearPending()
                    CrashRateLimiter.scheduleRetry(first as CrashInfo, second as Context)
                } else {
                    IbgLogger.logWarn("IBG-CR", "Something went wrong while uploading crash")
                }
            }

            6 -> {
                // In both cases the error reaches the chained handler. Only non-rate-limit errors
                // are logged and also delete the file at the ANR payload's path.
                val failureThrowable = responseHandler as Throwable
                if (failureThrowable is RateLimitedException) {
                    (second as CallbackHandler).onSucceeded(failureThrowable)
                } else {
                    IbgLogger.logError("IBG-CR", "ReportingAnrRequest got error: ", failureThrowable)
                    IbgLogger.logError("AnrsService", "ReportingAnrRequest got error: ", failureThrowable)
                    PolygonGeometry.deleteFile((first as AnrInfo).payload.path)
                    (second as CallbackHandler).onSucceeded(failureThrowable)
                }
            }

            7 -> {
                val failureThrowable = responseHandler as Throwable
                // Kind 7 logs the error and asks the ConfigHolder to retry the ANR held in first.
                AnalyticsEvents.logError("IBG-CR", StringBuilder("Uploading ANR logs got error: "), failureThrowable)
                (second as ConfigHolder).retry(first as AnrInfo)
            }

            8 -> {
                val failureThrowable = responseHandler as Throwable
                // A rate-limited ANR upload stores the retry-after value and enqueues the ANR
                // again with the Context. Other failures are only logged.
                if (failureThrowable is RateLimitedException) {
                    AppManager.getInstance().setRetryAfter(failureThrowable.t)
                    IbgLogger.logWarn("IBG-CR", "You've reached the maximum number of requests in Crashes. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits")
                    val anrInfo = first as AnrInfo
                    AnrTaskHelper.enqueue(second as Context, anrInfo)
                } else {
                    IbgLogger.logWarn("IBG-CR", "Something went wrong while uploading ANR, ${failureThrowable.message}")
                }
            }

            9 -> {
                // Kind 9 only logs, so the last sync time and the non-fatals manager keep their
                // earlier state.
                val t = responseHandler as Throwable
                IbgLogger.logError("IBG-Core", "Something went wrong while syncing Diagnostics", t)
            }

            10 -> {
                // Kind 10 logs the message and passes the ChatLog in first to the TaggedHandler in
                // second.
                val failureThrowable = responseHandler as Throwable
                IbgLogger.logWarn("IBG-BR", "uploading chat logs got error: ${failureThrowable.message}")
                (second as TaggedHandler).onSucceeded(first as ChatLog)
            }

            11 -> {
                // Failure leaves the uuid unsynced, so the migration is tried again.
                SessionConfigLoader.getInstance().setUuidSynced(false)
            }

            12 -> {
                // Kind 12 tolerates a null error and forwards it as is to the ApmTraceWorker.
                val failureThrowable = responseHandler as Throwable?
                val errorMessage = failureThrowable?.message
                logVerbose("Uploading termination attachment failed with error $errorMessage")
                (second as ApmTraceWorker).onSucceeded(failureThrowable)
            }

            else -> {
                // Other kinds log the FeatureRequest held in second with the error, then post a
                // FailureTask built on this handler.
                val throwable = responseHandler as Throwable
                IbgLogger.logError("IBG-FR", "Something went wrong while sending featureRequest: " + (second as FeatureRequest), throwable)
                ExecutorProvider.post(FailureTask(this))
            }
        }
    }
}
