package app.diagnostics

import android.app.ApplicationExitInfo
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import app.analytics.AnalyticsEventSink
import app.anr.AnrFeatureFlags
import app.anr.FeatureFlagsProvider
import app.anr2.AnrHandler
import app.anr2.AnrInfo
import app.anr2.AnrQuery
import app.anrstore.AnrReportStore
import app.aspects.JoinPointSignature
import app.attachments.AttachmentDirectory
import app.autosignin.tasks.ClickAutoSignInSettingIntent
import app.callbacks.Cancelable
import app.chats.Chat
import app.chats.ChatMessage
import app.chatsync.ChatIdUpdate
import app.conditions.ConditionEvaluator
import app.core.defaults.AppConstants
import app.core4.ContextServices
import app.core4.SessionInfoProvider
import app.core4.logDebug
import app.core5.CrashReportFiles
import app.core5.IbgLogger
import app.db.cursor.DecryptingCursor
import app.db.cursor.OwnerHandle
import app.db.cursor.StoredValue
import app.emitters.CompletableAction
import app.reporting.ComponentFactory
import app.feature.TaggedHandler
import app.holders.ValueHolder
import app.levels.LogLevels
import app.logging.DebugLog
import app.logs.LogFormat
import app.maps.Carrier
import app.maps.MapTapIntent
import app.migration2.CacheMigration
import app.offline.OfflineChats
import app.payload.ErrorPayload
import app.persistence.ChatStore
import app.providers.ContextComponent
import background.TaskDispatcher
import app.reports.AnrReport
import app.settings.Request
import app.signals.CompletionEmitter
import app.store.ConfigHolder
import app.sync.ChatSync
import app.tasks4.CompletionRunnable
import app.tasks4.Continuation
import app.tasks4.OnCanceledListener
import app.tasks4.OnFailureListener
import app.tasks4.OnSuccessListener
import app.tasks4.Task
import anr.AnrReporter
import app.threading.ThreadRunner
import app.threads.PoolThreadFactory
import app.toolbar.ToggleListener
import app.util2.DiagnosticLogger
import app.util3.UriCallback
import app.versions.Version
import app.work.ReturningTask
import chat.MultiTypeHandler
import com.mireno.app.ui.screens.profile.activities.autosigninsettings.AutoSignInSettingsActivity
import com.instabug.bug.view.reporting.ReportingContainerActivity
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.BitmapUtils.OnBitmapReady
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import kotlinx.coroutines.CancellableContinuation
import network.request.RequestCallback
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

/** Shared callback holder: [kind] selects the behavior and [target] holds its state. */
class TypedHolder : ReturningTask, Continuation, RequestCallback, UriCallback, ConditionEvaluator, Cancelable, OnSuccessListener, OnFailureListener, OnCanceledListener, ComponentFactory, OnBitmapReady, CompletableAction, Callback<Any?>, ToggleListener {
    /**
     * Selects which interface behavior this instance carries out; several overrides branch on it
     * (for example 6 in onSucceeded and parseResponse, 3 in toString), so the same holder can act
     * as different callbacks.
     */
    @JvmField val kind: Int
    /**
     * Holds the per-behavior state, whose type differs by kind (latch, set, logger, version,
     * executor, chat, continuation and others); each method casts it to the type it expects, so a
     * mismatched kind and target fails with ClassCastException at call time.
     */
    @JvmField var target: Any? = null

    /**
     * Kind 15 gets a latch with count 1 that is released by the first onSuccess,
     * onFailure(Exception) or onCanceled call; every other kind gets a thread-safe set backed by a
     * ConcurrentHashMap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            15 -> this.target = CountDownLatch(1)
            else -> this.target = Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
        }
    }

    /**
     * Counting down rather than signalling failure lets a thread waiting on the latch resume
     * however the task ended.
     */
    override fun onFailure(e: java.lang.Exception) {
        (target as CountDownLatch).countDown()
    }
    /**
     * Network-level failures from Retrofit resume the suspended coroutine with the throwable, so
     * the awaiting caller sees it thrown.
     */
    override fun onFailure(call: Call<Any?>, throwable: Throwable) { (target as CancellableContinuation<Any?>).resumeWith(Result.failure(throwable)) }
    constructor(kind: Int, extra: Any?, extra2: Any?) {
        this.kind = kind
        this.target = extra
    }

    /**
     * The flag is not stored and target stays null, so only methods that do not read target are
     * usable on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Parameter order (target, kind) separates this overload from the (kind, extra, extra2) and
     * (String, kind) forms.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(configurationsProvider: FeatureFlagsProvider, handler: AnrHandler) {
        this.kind = 7
        this.target = configurationsProvider
    }

    constructor(internalLogger: AppConstants) {
        this.kind = 1
        this.target = internalLogger
    }
    /**
     * Kind 17 resolves a java.util.logging logger by name; any other kind parses the name as a
     * version, and a null parse result leaves evaluate returning false.
     */
    constructor(name: String, kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> this.target = Logger.getLogger(name)
            else -> this.target = Version.parse(name)
        }
    }
    constructor(threadFactory: PoolThreadFactory) {
        this.kind = 18
        // Zero core threads, no upper bound and a SynchronousQueue mean every submitted task goes
        // straight to an idle thread or a new one, and idle threads end after 60 seconds.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory)
    }
    /**
     * When the last migration time is 0 every exit info from the activity manager is mapped to an
     * AnrInfo carrying reason, timestamp, importance and the raw exit info; otherwise loading is
     * limited to exit infos between the last migration time and now.
     */
    fun loadAnrEvents(query: AnrQuery, context: Context): List<*> {
        val flags = target as AnrFeatureFlags
        // Exit reasons are read directly only while no migration has happened yet
        val shouldMigrate = flags.lastMigrationTime == 0L
        if (shouldMigrate) logDebug("ANRs-V2 -> last migration time is " + flags.lastMigrationTime)

        return if (shouldMigrate) {
            val exitInfos: List<ApplicationExitInfo> = androidx.window.layout.a_2.q(ContextServices.activityManager(context))
            exitInfos.map { exitInfo -> AnrInfo(exitInfo.reason, exitInfo.timestamp, exitInfo.importance, ValueHolder(exitInfo, 16)) }
        } else {
            AnrHandler.loadExitInfos(context, flags.lastMigrationTime, System.currentTimeMillis()).anrs
        }
    }

    companion object {
        /**
         * Builds an ANR report from the trace of the recorded exit info; returns null when the
         * exit info has no trace stream.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun buildAnrReport(anrInfo: AnrInfo, context: Context): AnrReport? {
            // The trace stream is read from the raw ApplicationExitInfo kept in the AnrInfo
            // source, so AnrInfo objects built elsewhere must carry that type.
            val traceInputStream = (anrInfo.source.value as ApplicationExitInfo).traceInputStream ?: return null
            logDebug("ANRs-V2 -> found Anr $anrInfo and added for sync ")
            val errorPayload = ErrorPayload.from(context)
            val sessionInfo = SessionInfoProvider.current()
            val pair = AnrReporter.parseThreadDump(traceInputStream, "ANRError: Application Not Responding for at least 5000 ms.")
            // The current time in milliseconds serves as the report id and also names the state
            // file, which ties the saved state to its report.
            val id = System.currentTimeMillis().toString()
            val anrReport = AnrReport(id, pair.first.toString(), pair.second.toString(), "ANRError: Application Not Responding for at least 5000 ms.", errorPayload, sessionInfo)
            anrReport.errorPayload?.let { AnrReportStore.saveState(context, it, CrashReportFiles.stateFile(context, "ANR", id)) }
            // These fields are set before saving so the stored report is already marked as v2,
            // processed and in sync state 1.
            anrReport.anrVersion = "v2"; anrReport.isProcessed = true; anrReport.syncState = 1
            AnrReportStore.saveReport(context, anrReport)
            return anrReport
        }
    }

    /**
     * Passes the ReportingContainerActivity held in target once the URI is ready; the URI itself
     * is not used here.
     */
    override fun onUriReady(uri: Uri) { com.instabug.bug.i.d(); com.instabug.bug.i.f(target as ReportingContainerActivity) }

    override fun onCanceled() { (target as CountDownLatch).countDown() }

    /** Writes [message] with up to three [list] arguments to the log stream chosen by level and flags. */
    fun logEvent(type: Int, message: String, list: kotlin.collections.List<Any?>, primary: Boolean, secondary: Boolean) {
        // The level chosen below comes from mapping the type's ordinal; primary is checked before
        // secondary, so with both true the primary stream wins.
        val logger = (target as MapTapIntent).logger()
        val appLogger = when (Carrier.levelMapping[LogLevels.ordinal(type)]) {
            1 -> logger.debug
            2 -> if (primary) logger.primaryError else if (secondary) logger.secondaryError else logger.error
            3 -> if (primary) logger.primaryWarning else if (secondary) logger.secondaryWarning else logger.warning
            4 -> logger.info
            else -> logger.verbose
        }
        // Argument order differs by count: one or two arguments put list[0] before the message,
        // three put the message first; an empty list or more than three arguments logs only the
        // message and drops the rest.
        when (list.size) {
            1 -> appLogger.logWithOneArg(list[0], message)
            2 -> appLogger.logWithTwoArgs(list[0], message, list[1])
            3 -> appLogger.logWithThreeArgs(message, list[0], list[1], list[2])
            else -> appLogger.logMessage(message)
        }
    }

    // The target is the threshold version: the candidate version in obj must be <= threshold
    override fun evaluate(obj: Any?, map: HashMap<*, *>, request: Request): Boolean {
        // Example: threshold 2.0 and candidate "1.5" compare below zero and return true; a
        // non-string obj, an unparsable string or a null threshold all return false.
        if (obj == null) return false
        val threshold = target as Version? ?: return false
        if (obj !is String) return false
        val candidate = Version.parse(obj) ?: return false
        val matches = candidate.compareTo(threshold) <= 0
        DebugLog.log("${candidate.versionName} <= ${threshold.versionName} | Result: $matches")
        return matches
    }

    /**
     * Each analytics bundle is forwarded to the sink under a fixed origin and event name.
     */
    override fun onAnalyticsEvent(bundle: Bundle) { (target as AnalyticsEventSink).logEvent("clx", "_ae", bundle) }

    /**
     * The toggle state is wrapped in an intent and handed to the activity's view model rather than
     * acted on here.
     */
    override fun onAutoSignInChanged(isChecked: Boolean) {
        val intent = ClickAutoSignInSettingIntent(isChecked)
        (target as AutoSignInSettingsActivity).getViewModel().process(intent)
    }

    /**
     * Despite the name, o is treated as a Throwable in both branches; kind 6 logs a crash-log
     * upload error, any other kind logs an offline chat error using the held chat's id.
     */
    override fun onSucceeded(o: Any?) {
        when (kind) {
            6 -> {
                val e = o as Throwable
                LogFormat.logError("IBG-CR", StringBuilder("uploading crash logs got error: "), e)
            }
            else -> {
                val e = o as Throwable
                IbgLogger.logError("IBG-BR", "Something went wrong while triggering offline chat with id: " + (target as Chat).id, e)
            }
        }
    }

    override fun onBitmapFailedToLoad() {}
    override fun onBitmapReady(bitmap: Bitmap) {
        // Work on the bitmap is posted through ThreadRunner instead of running inside this
        // callback.
        ThreadRunner.post(CompletionRunnable(6, this, bitmap))
    }

    override fun onError(e: Throwable) {}

    /**
     * A 2xx response with a null body fails with KotlinNullPointerException naming the service and
     * method from the request's Invocation tag (the !! throws if the tag is absent); non-2xx
     * responses fail with HttpException.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                val invocation = call.request().tag(Invocation::class.java)!!
                val nullPointerException = KotlinNullPointerException("Response from ${invocation.service().name}.${invocation.method().name} was null but response body type was declared as non-null")
                continuation.resumeWith(Result.failure(nullPointerException))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            val httpException = HttpException(response)
            continuation.resumeWith(Result.failure(httpException))
        }
    }

    /**
     * Shares the latch with the failure and cancel callbacks so exactly one count down releases
     * waiters.
     */
    override fun onSuccess(o: Any?) { (target as CountDownLatch).countDown() }

    override fun parseResponse(o: Any?) {
        when (kind) {
            6 -> {
                // Kind 6 logs the upload response code and body, then reports success to the
                // handler in target with TRUE.
                val response = o as RequestResponse
                IbgLogger.log("IBG-CR", LogFormat.logResponseCode(response, StringBuilder("Uploading crash logs succeeded, Response code: "), "IBG-CR", "uploading crash logs onNext, Response body: ").append(response.responseBody).toString())
                (target as MultiTypeHandler).parseResponse(java.lang.Boolean.TRUE)
            }
            else -> {
            // A null synced id ends the update with nothing changed.
            val syncedChatId = o as String? ?: return
            val offlineChat = target as Chat
            // The old id is captured before the chat is renamed because the store update and the
            // cache removal both need it.
            val oldId = offlineChat.id
            (ChatStore.instance ?: ChatStore(1).also { ChatStore.instance = it }).updateChatId(ChatIdUpdate().apply { this.oldId = oldId; newId = syncedChatId })
            IbgLogger.log("IBG-BR", "Updating local chat with id: $oldId, with synced chat with id: $syncedChatId")
            offlineChat.id = syncedChatId
            // Every message is re-pointed at the new chat id so messages and chat stay consistent
            // after the rename.
            for (i in 0 until offlineChat.messages.size) {
                (offlineChat.messages[i] as ChatMessage).chatId = offlineChat.id
            }
            offlineChat.chatState = 3
            // The cache entry is re-keyed by removing the old id before adding the new one; if no
            // cache exists this step is skipped but saving and syncing still run.
            OfflineChats.cache()?.let { offlineController ->
                offlineController.remove(oldId)
                offlineController.put(offlineChat.id, offlineChat)
            }
            OfflineChats.save()
            ChatSync.sync(offlineChat)
            }
        }
    }

    // Returns a cursor over the fatal hangs table, or null on failure
    override fun queryFatalHangs(): Any? {
        // The handle is opened first and checked afterwards, so a handle that fails to open is
        // reported through onQueryFailed instead of being queried.
        val handle = target as OwnerHandle
        handle.open()
        var fatalHangsCursor: DecryptingCursor? = null
        try {
            if (handle.isOpen()) {
                // The query has no selection, so the cursor covers every row in the table.
                fatalHangsCursor = DecryptingCursor(handle.database.query("fatal_hangs_table", null, null, StoredValue.toStringArray(null), null, null, null))
            } else {
                handle.onQueryFailed("DB query faile")
            }
        } catch (e: java.lang.Exception) {
            DiagnosticLogger.report(0, "DB query failed: " + e.message + java.util.Arrays.toString(e.stackTrace), e)
            handle.onQueryFailed("DB query faile due to: ${e.message}${java.util.Arrays.toString(e.stackTrace)}")
        } catch (e: OutOfMemoryError) {
            DiagnosticLogger.report(0, "DB query failed: " + e.message + java.util.Arrays.toString(e.stackTrace), e)
            handle.onQueryFailed("DB query faile due to: ${e.message}${java.util.Arrays.toString(e.stackTrace)}")
        }
        return fatalHangsCursor
    }

    // Deletes the user steps directory while the context is still alive, then completes
    override fun clearUserSteps(visitor: CompletionEmitter) {
        val cacheMigration = target as CacheMigration
        // If the context has been collected nothing happens and the emitter is never completed, so
        // a caller waiting on it does not finish.
        if ((cacheMigration.contextRef as WeakReference<*>?)?.get() != null) {
            val usersteps = File(AttachmentDirectory.path(((cacheMigration.contextRef as WeakReference<*>).get() as Context)) + "/usersteps")
            // The config holder is reset after deletion and before the emitter completes, so
            // completion implies both steps ran.
            AttachmentDirectory.delete(usersteps)
            ConfigHolder.getInstance().reset()
            visitor.attach(cacheMigration)
            visitor.complete()
        }
    }

    /**
     * The callable runs synchronously on the thread that invokes then; its exceptions propagate to
     * the task chain and its result becomes the continuation's value.
     */
    override fun then(task: Task): Any? { return (target as java.util.concurrent.Callable<*>).call() }
    override fun toString(): String {
        return when (kind) {
            // substring(7) drops "method-", so kind 3 renders as "execution(" plus the signature
            // description and ")".
            3 -> StringBuffer().append("method-execution".substring(7)).append("(").append((target as JoinPointSignature).describe()).append(")").toString()
            else -> super.toString()
        }
    }

    override fun create(): Any {
        // The context is reached through two levels of holders: target's handler, whose target is
        // a dispatcher whose payload is the context.
        val origin = (target as TaggedHandler).target as TaskDispatcher
        val context = origin.payload as Context
        return ContextComponent(context)
    }

}
