/*
 * Bundles unrelated helpers behind one class: desk-map checks against the signed-in user, reads
 * and cleanup of APM trace tables, event encoding through encoder maps, file trash and free-space
 * checks, HTTP recording, weak-reference watching, and callbacks for session, replay and
 * termination uploads. Each constructor fixes a kind and fills the untyped slots primary,
 * secondary and tertiary. Every method casts those slots to the types it expects, so a method
 * works only on an instance built by the matching constructor and fails at the cast otherwise.
 * clone, registerEncoder, loadTraces, onSucceeded and parseResponse also branch on kind. Mutable
 * state lives in the slots: encoder maps, the watched-reference map and queue, and an attachment
 * counter.
 */
package apm.traces

import app.accounts.result.UserManager
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import apmexecutors.ApmExecutor
import apmhooks.TraceEndListener
import apmlocator.ApmServiceLocator
import apmlogging.ApmLogger
import apmmodels.ExecutionTraceModel
import apmmodels.UiLoadingModel
import apmmodels.UiTraceModel
import attachments.Attachment
import cacheconfig.CacheConfiguration
import caching.CacheHandler
import codecs.StorageCodec
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.data.legacy.models.maps.MapFeatureAvailability
import com.mireno.data.legacy.models.maps.MapReservation
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.firebase.encoders.EncodingException
import com.instabug.library.model.session.SessionMapper
import com.instabug.library.model.session.SessionsBatchDTO
import com.instabug.library.networkv2.RateLimitedException
import contextvalues.ContextValueInitializer
import corelogging.CoreLogger
import deskschedule.DeskSchedule
import encoderconfig.EncoderRegistry
import encoderdefaults.FallbackEncoders
import encoders.ObjectValueEncoder
import escaping.ExperimentEscaper
import executiontraces.DanglingTracesDbHandler
import executiontraces.ExecutionTracesDbHandler
import fileops.FileDeletion
import filelogging.ComponentLogger
import guards.Checks
import holders.ContextHolder
import httpclients.HttpRequestClient
import io.split.android.client.service.http.HttpRecorderException
import io.split.android.client.storage.db.SplitRoomDatabase
import kotlin.jvm.internal.Ref
import leakcanary.KeyedWeakReference
import lifecycles.LifecycleEvent
import mainthread.MainThreadHandler
import mapbinders.MapReadyCallbackWrapper
import mapcallbacks.MapReadyCallback
import mapdelegates.MapViewDelegate
import matching.MatchContext
import matching.MatchStatus
import matching.Matcher
import metricdefaults.MetricFallbackEncoders
import modules.ContextModule
import app.card.Neighborhood
import parcels.ParcelHelper
import providers.InstanceProvider
import ratelimits.RateLimitPreferences
import replay.ReplayDirectory
import replay.ReplaySession
import replay.ReplayUploader
import replaylogging.ReplayLogger
import requestcallbacks.RequestCallbacks
import runnables.KeyedRunnable
import scheduling.EventStorage
import scheduling.TimeSource
import scheduling.UploadScheduler
import screentraces.ScreenTraceTracker
import serializers.PayloadSerializer
import sessionstore.SessionsRepository
import sessionsync.SessionsSyncManager
import shared.AttachmentFiles
import shared.AttachmentListCleaner
import shared.NonFatalReporter
import shared.SpanEvent
import shared.SpanEventWriter
import shared.SpanFallbackEncoder
import storagesupport.StorageSupport
import streamdefaults.StreamFallbackEncoder
import streamencoding.ObjectStreamWriter
import telemetry.DebugLog
import app.logging2.LogEvent
import telemetry.LogEventWriter
import telemetry.LogFallbackEncoder
import telemetry.LogHolder
import terminationcache.TerminationsCache
import terminations.Termination
import terminationstore.TerminationsStore
import terminationsync.TerminationsSyncer
import tokens.TokenMode
import tokens.TokenReader
import tracetasks.TraceCallbackTask
import transforms.Transform
import typedescriptors.ClassifierSymbol
import uiloading.UiLoadingMetricsHandler
import valueresolvers.ValueResolver
import valuesources.ValueSource
import webviewtraces.TraceCallback
import app.account.RoomMeetingsState as FeatureConfigManager
import workplace.OfficeLocationManager
import workplace.UserManagerImpl
import databases.DbManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.URI
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/**
 * Multi-purpose worker whose behaviour depends on [kind]; the three slots hold the
 * collaborators used by that kind.
 */
class ApmTraceWorker : TraceEndListener, RequestCallbacks, Matcher, EncoderRegistry, InstanceProvider {
    /**
     * Set once by each constructor and read by the methods that branch on it; the slot layout
     * depends on it.
     */
    val kind: Int
    /**
     * The three slots carry no type, so what they hold is decided only by the constructor that
     * ran; for example, the desk-map constructor puts the feature config, the office location
     * manager and the user manager into primary, secondary and tertiary.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Sets only kind and leaves all three slots null, so any method that casts a slot to a
     * non-null type fails on this instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Parameters come in the order third, first, second, so callers pass the tertiary value first.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        tertiary = third
        primary = first
        secondary = second
    }

    /**
     * Stores arguments in slot order; deepCopy builds its kind 13 copies through this constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Keeps the cache handler, its configuration and the executor in slot order.
     */
    constructor(cacheHandler: CacheHandler, cacheConfiguration: CacheConfiguration?, executor: ExecutorService?) {
        kind = 20
        primary = cacheHandler
        secondary = cacheConfiguration
        tertiary = executor
    }

    /**
     * The two lazy values are built from ContextValueInitializer with indexes 1 and 0; neither
     * runs until its value is first read, not here in the constructor.
     */
    constructor(context: Context?) {
        kind = 17
        primary = context
        secondary = lazy(ContextValueInitializer(this, 1))
        tertiary = lazy(ContextValueInitializer(this, 0))
    }

    /**
     * sendTransactCallback reads the delegate from secondary; the map view is checked before it
     * lands in primary.
     */
    constructor(mapView: MapView?, delegate: MapViewDelegate?) {
        kind = 18
        secondary = delegate
        Checks.checkNotNull(mapView)
        primary = mapView
    }

    /**
     * checkStorageSpace measures the directory in primary, moveToTrash renames into the trash
     * directory in secondary, and the logger in tertiary gets the debug line from
     * checkStorageSpace.
     */
    constructor(directory: File?, trashDirectory: File?) {
        kind = 3
        tertiary = ComponentLogger("file-system")
        primary = directory
        secondary = trashDirectory
    }

    /**
     * Only the first three arguments are stored: two strings and a Long, in slot order.
     */
    constructor(first: String?, second: String?, third: Long?, unused: String?) {
        kind = 19
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Starts with an empty concurrent map in tertiary next to the source and resolver.
     */
    constructor(source: ValueSource?, resolver: ValueResolver?) {
        kind = 6
        primary = source
        secondary = resolver
        tertiary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * A null client is rejected here with NullPointerException, so record can cast primary without
     * a null check; record reads the URI and serializer from the other two slots.
     */
    constructor(client: HttpRequestClient?, uri: URI?, serializer: PayloadSerializer?) {
        kind = 28
        Objects.requireNonNull(client)
        primary = client
        secondary = uri
        tertiary = serializer
    }

    /**
     * Both database and codec must be non-null at construction; secondary gets a fresh
     * StorageSupport(24).
     */
    constructor(database: SplitRoomDatabase?, codec: StorageCodec?) {
        kind = 7
        Objects.requireNonNull(database)
        primary = database
        secondary = StorageSupport(24)
        Objects.requireNonNull(codec)
        tertiary = codec
    }

    /**
     * Holds a single pair in one of two ways: with useMap false the key and value go into primary
     * and secondary, and with useMap true primary stays null and the pair goes into the map. The
     * map is created in both cases. Example: (5, "a", true) leaves primary and secondary null and
     * tertiary {5="a"}.
     */
    constructor(key: Int, value: String?, useMap: Boolean) {
        kind = 11
        primary = null
        val map = HashMap<Any?, Any?>()
        tertiary = map
        if (!useMap) {
            primary = key
            secondary = value
        } else {
            map[key] = value
        }
    }

    /**
     * The desk methods cast tertiary to UserManagerImpl, so the user manager passed must be that
     * implementation or those methods fail.
     */
    constructor(
        featureConfigManager: FeatureConfigManager,
        officeLocationManager: OfficeLocationManager,
        userManager: UserManager,
    ) {
        kind = 1
        primary = featureConfigManager
        secondary = officeLocationManager
        tertiary = userManager
    }

    /**
     * Prepares slots for kinds 14, 15 and 26; every other value gets the watcher layout.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Encoder layout read by registerEncoder and the encode methods: primary maps a class
            // to its encoder, secondary is the map that registerEncoder clears for that class, and
            // tertiary is the fallback passed to each writer.
            14 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = FallbackEncoders.missingEncoder
            }

            15 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = MetricFallbackEncoders.missingEncoder
            }

            // Layout for the UI-trace methods: loadTraces and trimUiTraces take the database from
            // primary, log failures to secondary, and loadTraces reads loading metrics through
            // tertiary.
            26 -> {
                primary = ApmServiceLocator.getDatabaseManager()
                secondary = ApmServiceLocator.getLogger()
                // Locking on the locator class makes the check and the store one step, so
                // concurrent constructions end up with one shared UiLoadingMetricsHandler, and
                // later workers reuse it.
                tertiary = synchronized(ApmServiceLocator::class.java) {
                    val handler = ApmServiceLocator.uiLoadingMetricsHandler ?: UiLoadingMetricsHandler(16)
                    ApmServiceLocator.uiLoadingMetricsHandler = handler
                    handler
                }
            }

            else -> {
                // Watcher layout: watch keeps key-to-reference entries in secondary and reads
                // collected references back from the queue in tertiary.
                primary = LinkedHashSet<Any?>()
                secondary = LinkedHashMap<String, KeyedWeakReference>()
                tertiary = ReferenceQueue<Any>()
            }
        }
    }

    /**
     * Holds the classifier, its argument list and an optional outer worker of the same class.
     */
    constructor(classifierDescriptor: ClassifierSymbol, arguments: List<*>, outer: ApmTraceWorker?) {
        kind = 4
        primary = classifierDescriptor
        secondary = arguments
        tertiary = outer
    }

    /**
     * Keeps the token reader and the two transforms in slot order.
     */
    constructor(reader: TokenReader?, first: Transform?, second: Transform?, mode: TokenMode?) {
        kind = 8
        primary = reader
        secondary = first
        tertiary = second
    }

    /**
     * Kind 13 gets a deep copy of its matcher tree; every other kind falls back to the superclass
     * clone, which may throw CloneNotSupportedException as declared.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return when (kind) {
            13 -> deepCopy()
            else -> super.clone()
        }
    }

    /**
     * Copies both child matchers recursively but reuses the same MatchContext, so the copy and the
     * original share the context while their sub-matchers are independent.
     */
    override fun deepCopy(): Matcher {
        val firstCopy = (secondary as Matcher).deepCopy()
        val secondCopy = (tertiary as Matcher).deepCopy()
        return ApmTraceWorker(primary as MatchContext, firstCopy, secondCopy, 13, false)
    }

    /**
     * Takes the occupant email from the first reservation, or from the assigned employee when
     * there is no reservation or it has no email, and compares it with the signed-in profile's
     * email.
     */
    fun isUserReservedDesk(mapDeskItem: MapDesk): Boolean {
        val userEmail: String? =
            mapDeskItem.reservations.firstOrNull()?.userEmail
                ?: mapDeskItem.assignedEmployee?.email

        val currentUserEmail = (tertiary as UserManagerImpl).profile?.email

        // The null check is needed because a desk with no occupant and a profile without an email
        // would otherwise compare equal and report the desk as the user's.
        return null != userEmail && userEmail == currentUserEmail
    }

    /**
     * Wraps the callback in a binder, writes it into a parcel obtained from the delegate and sends
     * transaction 9; a RemoteException from the binder call is rethrown unchecked as
     * RuntimeRemoteException.
     */
    fun sendTransactCallback(callback: MapReadyCallback?) {
        try {
            val delegate = secondary as MapViewDelegate
            val wrapper = MapReadyCallbackWrapper(callback)
            val parcel: Parcel = delegate.retrieveParcel()
            ParcelHelper.writeBinder(parcel, wrapper)
            delegate.sendTransact(parcel, 9)
        } catch (remoteException: RemoteException) {
            throw RuntimeRemoteException(remoteException)
        }
    }

    /**
     * True only when there is a current location and its employeeScheduleVisible flag is exactly
     * true; a missing location or a null flag gives false.
     */
    fun hasActiveEmployeeFlagIfVisible(): Boolean {
        val currentLocation = (secondary as OfficeLocationManager).currentLocation()

        return currentLocation?.employeeScheduleVisible == true
    }

    /**
     * A missing file returns quietly. Otherwise the file is renamed into the trash directory under
     * a random UUID name, so two trashed files with the same name never collide there.
     */
    @Throws(IOException::class)
    fun moveToTrash(file: File) {
        if (!file.exists()) {
            return
        }

        val fileName: String = UUID.randomUUID().toString()
        file.renameTo(File((secondary as File), fileName))

        // renameTo reports failure only through its Boolean result, so success is judged by
        // whether the original path is gone; if it is still there, for example because the rename
        // failed, an IOException names it.
        if (file.exists()) {
            throw IOException("File or directory still exists after moving to trash: ${file.path}")
        }
    }

    /**
     * Returns the first reservation whose userId equals the current profile id, or null for an
     * empty list or no match; currentProfile() is read again on each pass.
     */
    fun findUserReservation(mapDeskItem: MapDesk): MapReservation? {
        for (reservation in mapDeskItem.reservations) {
            if (reservation.userId == (tertiary as UserManagerImpl).currentProfile().id) {
                return reservation
            }
        }
        return null
    }

    /**
     * Encodes into a fresh in-memory buffer through a LogEventWriter built from both encoder maps
     * and the log fallback. The top-level encoder is looked up by the exact key
     * LogEvent::class.java, so an encoder registered only for a subclass isn't found and
     * EncodingException is thrown.
     */
    fun encodeEvent(l4Event: LogEvent?): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val encoders = primary as HashMap<Any?, Any?>
            val writer = LogEventWriter(
                outputStream,
                encoders,
                (secondary as HashMap<Any?, Any?>),
                (tertiary as LogFallbackEncoder)
            )
            val encoder = encoders[LogEvent::class.java] as ObjectValueEncoder<Any?>?
                ?: throw EncodingException("No encoder for " + LogEvent::class.java)
            encoder.encode(l4Event, writer)
        } catch (e: IOException) {
            // the output is in memory; whatever was written is returned
        }
        return outputStream.toByteArray()
    }

    /**
     * Same scheme as encodeEvent, but with a SpanEventWriter and the span fallback, and the root
     * encoder must be registered under SpanEvent::class.java.
     */
    fun encodeSpanEvent(spanEvent: SpanEvent?): ByteArray {
        val outputStream = ByteArrayOutputStream()
        try {
            val encoders = primary as HashMap<Any?, Any?>
            val writer = SpanEventWriter(
                outputStream,
                encoders,
                (secondary as HashMap<Any?, Any?>),
                (tertiary as SpanFallbackEncoder)
            )
            val encoder = encoders[SpanEvent::class.java] as ObjectValueEncoder<Any?>?
                ?: throw EncodingException("No encoder for " + SpanEvent::class.java)
            encoder.encode(spanEvent, writer)
        } catch (e: IOException) {
            // the output is in memory; whatever was written is returned
        }
        return outputStream.toByteArray()
    }

    /**
     * Puts the encoder into primary under cls and drops any entry for cls from secondary, so after
     * a registration the class appears only in primary. Returns this so registrations can be
     * chained.
     */
    override fun registerEncoder(cls: Class<*>, encoder: ObjectValueEncoder<*>?): EncoderRegistry {
        when (kind) {
            14 -> {
                (primary as HashMap<Any?, Any?>)[cls] = encoder
                (secondary as HashMap<Any?, Any?>).remove(cls)
                return this
            }

            else -> {
                (primary as HashMap<Any?, Any?>)[cls] = encoder
                (secondary as HashMap<Any?, Any?>).remove(cls)
                return this
            }
        }
    }

    /**
     * Tries the matcher in tertiary first, then the one in secondary, then the context default, so
     * the second child's status wins whenever it gives one. Example: secondary gives A and
     * tertiary gives B, the result is B.
     */
    override fun resolveStatus(): MatchStatus? {
        val statusTwo: MatchStatus? = (tertiary as Matcher).resolveStatus()
        if (statusTwo != null) {
            return statusTwo
        }

        val statusOne: MatchStatus? = (secondary as Matcher).resolveStatus()
        if (statusOne != null) {
            return statusOne
        }

        return (primary as MatchContext).defaultStatus
    }

    /**
     * Writes one apm_experiment row: the session id and the escaped experiment names joined with
     * commas, stored as UTF-8 bytes. Example: ["a", "b"] that the escaper leaves unchanged becomes
     * the bytes of "a,b". Returns the insert result, or -1 after logging and reporting any
     * exception.
     */
    fun insertExperiments(sessionId: String, experiments: List<String>): Long {
        return try {
            val dbHelper = (primary as DbManager).openDatabase()
            val values = ContentValues().apply {
                put("session_id", sessionId)
                val escaper = tertiary as ExperimentEscaper
                put("experiment_array", experiments.joinToString(",", transform = escaper::escapeSpecialCharacters).toByteArray())
            }
            dbHelper.insert("apm_experiment", values)
        } catch (e: Exception) {
            (secondary as ApmLogger).logError("DB execution a sql failed", e)
            NonFatalReporter.report(
                0,
                "DB execution a sql failed",
                e
            )
            -1L
        }
    }

    /**
     * Kind 2 returns finished execution traces of the session. Every other kind returns the
     * session's finished UI traces, each enriched with its loading metric, stages and web-view
     * traces.
     */
    fun loadTraces(sessionId: String?): ArrayList<*>? {
        when (kind) {
            2 -> {
                val handler = primary as ExecutionTracesDbHandler
                val databaseManager = handler.databaseManager
                // Without a database manager nothing is queried and null is returned.
                if (databaseManager != null) {
                    val dbHelper = databaseManager.openDatabase()
                    var cursor: Cursor? = null
                    try {
                        // Only rows with a positive duration are read; traces still open are
                        // stored with duration -1, the rows that flushDanglingTraces removes.
                        cursor = dbHelper.query(
                            "execution_traces",
                            null,
                            "session_id = ? AND duration > ?",
                            arrayOf(sessionId, "0"),
                            null
                        )
                        val traces = handler.readTraces(dbHelper, cursor)
                        // acquire and release the database lock
                        synchronized(dbHelper) {}
                        return traces
                    } catch (e: Exception) {
                        // After logging and reporting, control falls through to the null return;
                        // the finally block closes the cursor on both paths.
                        handler.logger.logError("DB execution a sql failed: " + e.message, e)
                        NonFatalReporter.report(0, "DB execution a sql failed: " + e.message, e)
                    } finally {
                        cursor?.close()
                    }
                }
                return null
            }

            else -> {
                // Result stays null for a null session id, a missing database manager or a failed
                // query; a session with no matching rows gives an empty list.
                var traceItems: ArrayList<UiTraceModel?>? = null
                if (sessionId != null) {
                    if (primary as DbManager? != null) {
                        val items = ArrayList<UiTraceModel?>()
                        traceItems = items
                        val dbHelper = (primary as DbManager).openDatabase()
                        var cursor: Cursor? = null
                        try {
                            cursor = dbHelper.query(
                                "apm_ui_traces",
                                null,
                                "session_id = ? AND duration > ? ",
                                arrayOf(sessionId, "0"),
                                null
                            )
                            // A null cursor leaves the list empty instead of failing.
                            if (cursor != null) {
                                while (cursor.moveToNext()) {
                                    val uiTrace = readTrace(cursor)
                                    items.add(uiTrace)
                                }
                            }
                            synchronized(dbHelper) {}
                        } catch (e: Exception) {
                            (secondary as ApmLogger).logError(
                                "DB execution a sql failed: " + e.message,
                                e
                            )
                            NonFatalReporter.report(
                                0,
                                "DB execution a sql failed: " + e.message,
                                e
                            )
                            // On failure the partly filled list is dropped, so callers get null
                            // rather than a truncated result.
                            traceItems = null
                        } finally {
                            cursor?.close()
                        }
                    }

                    // Each trace then takes up to three more lookups, and a failure in one of them
                    // affects only that trace.
                    if (traceItems != null) {
                        for (uiTrace in traceItems) {
                            if (uiTrace == null) {
                                continue
                            }
                            val loadingHandler = tertiary as UiLoadingMetricsHandler
                            val traceId = uiTrace.id
                            // The loading lookup uses the handler's own database manager; when it
                            // is null the trace gets no loading metric.
                            val loadingDbManager = loadingHandler.databaseManager as DbManager?
                            var loadingItem: UiLoadingModel? = null
                            if (loadingDbManager != null) {
                                val loadingDb = loadingDbManager.openDatabase()
                                var loadingCursor: Cursor? = null
                                try {
                                    loadingCursor = loadingDb.query(
                                        "apm_ui_loading",
                                        null,
                                        "ui_trace_id = ?",
                                        arrayOf(traceId.toString()),
                                        null
                                    )
                                    loadingItem = if (loadingCursor != null) {
                                        UiLoadingMetricsHandler.readLoadingMetric(loadingCursor)
                                    } else {
                                        null
                                    }
                                } catch (e: Exception) {
                                    (loadingHandler.logger as ApmLogger).logError(
                                        "DB execution a sql failed: " + e.message,
                                        e
                                    )
                                    // A failed loading query leaves this trace without a metric,
                                    // but the loop goes on to its web-view traces.
                                    loadingItem = null
                                } finally {
                                    loadingCursor?.close()
                                    synchronized(loadingDb) {}
                                }
                            }

                            // Stages are looked up by the metric's id rather than the trace id.
                            if (loadingItem != null) {
                                val metricId = loadingItem.metricId
                                val stagesDbManager = loadingHandler.databaseManager as DbManager?
                                var stages: HashMap<*, *>? = null
                                if (stagesDbManager != null) {
                                    val stagesDb = stagesDbManager.openDatabase()
                                    var stagesCursor: Cursor? = null
                                    try {
                                        stagesCursor = stagesDb.query(
                                            "apm_ui_loading_stages",
                                            null,
                                            "ui_loading_metric_id = ?",
                                            arrayOf(metricId.toString()),
                                            null
                                        )
                                        stages = if (stagesCursor != null) {
                                            UiLoadingMetricsHandler.readStages(stagesCursor)
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        (loadingHandler.logger as ApmLogger).logError(
                                            "DB execution a sql failed: " + e.message,
                                            e
                                        )
                                        stages = null
                                    } finally {
                                        stagesCursor?.close()
                                        synchronized(stagesDb) {}
                                    }
                                }
                                // Assigned even when null, so a failed stage query leaves the
                                // metric with no stages.
                                loadingItem.stages = stages
                            }

                            if (loadingItem != null) {
                                // Attached only when a metric was found, so a trace without one
                                // keeps whatever loadingMetric it had.
                                uiTrace.loadingMetric = loadingItem
                            }

                            // With no web-view store registered, the rest of this trace's work is
                            // skipped; its loading metric is already attached.
                            val webViewStore = ApmServiceLocator.getWebViewTraceStore() ?: continue
                            val webViewTraceId = uiTrace.id
                            val webViewDb = webViewStore.databaseManager.openDatabase()
                            // runCatching captures failures of both the query and the mapping, and
                            // the inner finally closes the cursor even when the mapper throws.
                            val webViewResult = runCatching {
                                val webViewCursor = webViewDb.query(
                                    "apm_web_view_trace",
                                    null,
                                    "ui_trace_id = ?",
                                    arrayOf(webViewTraceId.toString()),
                                    null
                                )
                                try {
                                    webViewStore.mapper.fromCursor(webViewCursor)
                                } finally {
                                    webViewCursor?.close()
                                }
                            }
                            // An error is logged and reported, and the trace keeps its previous
                            // webViewTraces value.
                            val webViewError = webViewResult.exceptionOrNull()
                            if (webViewError != null) {
                                ApmLogger.logSdkError("APM WebViewTraces Database error", webViewError)
                                NonFatalReporter.report(0, "APM WebViewTraces Database error", webViewError)
                            }
                            val webViewTraces = webViewResult.getOrNull()
                            if (webViewTraces != null) {
                                uiTrace.webViewTraces = webViewTraces
                            }
                        }
                    }
                }

                return traceItems
            }
        }
    }

    /**
     * Looks up the screen key of the stored activity. With no active trace for that key, a new
     * trace starts with the given time and callback; otherwise the callback runs as a
     * TraceCallbackTask on the executor. Nothing is dispatched when the executor holder or the
     * callback is null. Either way the tracker's state is then updated with the lifecycle event
     * from secondary.
     */
    override fun onTraceEnded(i10: Long, b_2: TraceCallback?) {
        val tracker = tertiary as ScreenTraceTracker
        val activity = primary as Activity
        val s10 = ScreenTraceTracker.screenKey(activity)
        val executorHolder = ApmServiceLocator.getExecutorHolder()

        if ((tracker.activeTraces as HashMap<*, *>)[s10] == null) {
            tracker.startTrace(i10, s10, b_2)
        } else {
            if (executorHolder != null && b_2 != null) {
                (executorHolder.executor as ApmExecutor).execute(TraceCallbackTask(b_2, executorHolder))
            }
        }

        tracker.updateState(activity, 1, (secondary as LifecycleEvent))
    }

    /**
     * Cleans both trace stores of rows left open by an earlier session: each store logs a warning
     * per named open trace and then deletes every row whose duration is -1.
     */
    fun flushDanglingTraces() {
        val tDef = (primary as ExecutionTracesDbHandler)
        val databaseManager = tDef.databaseManager
        if (databaseManager != null) {
            val db = databaseManager.openDatabase()
            var cursor: Cursor? = null
            var traces: ArrayList<*>? = null

            try {
                cursor = db.rawQuery("select * from execution_traces where duration = -1", null)
                val result = tDef.readTraces(db, cursor)
                synchronized(db) {}
                traces = result
            } catch (execution: Exception) {
                tDef.logger.logError(
                    "DB execution a sql failed: " + execution.message,
                    execution
                )
                NonFatalReporter.report(
                    0,
                    "DB execution a sql failed: " + execution.message,
                    execution
                )
            } finally {
                cursor?.close()
            }

            // Only traces with a name get a warning; unnamed ones are still removed by the delete
            // below.
            if (traces != null) {
                for (trace in traces) {
                    val identifier = (trace as ExecutionTraceModel).name
                    if (identifier != null) {
                        // The escaped dollar keeps "$s" as a literal placeholder that replace then
                        // fills. Example: name checkout gives: Execution trace "checkout" wasn't
                        // saved because it didn't end last session.
                        tDef.logger.logWarning(
                            "Execution trace \"\$s\" wasn't saved because it didn't end last session."
                                .replace("\$s", identifier)
                        )
                    }
                }
            }

            // The delete runs even when the read failed and traces is null, and it sits outside
            // the try, so an error here goes to the caller.
            val deleteDb = tDef.databaseManager!!.openDatabase()
            deleteDb.execSQL("delete from execution_traces where duration = -1")
            synchronized(deleteDb) {}
        }

        // Same cycle for the dangling store, except that its queryTraces call runs the select.
        val it2 = secondary as DanglingTracesDbHandler
        if (it2.databaseManager != null) {
            val traces: ArrayList<*>? =
                it2.queryTraces("select * from dangling_execution_traces where duration = -1")

            if (traces != null) {
                for (trace in traces) {
                    val identifier = (trace as ExecutionTraceModel).name
                    if (identifier != null) {
                        it2.logger.logWarning(
                            "Execution trace \"\$s\" wasn't saved because it didn't end last session."
                                .replace("\$s", identifier)
                        )
                    }
                }
            }

            val danglingDb = it2.databaseManager!!.openDatabase()
            danglingDb.execSQL("delete from dangling_execution_traces where duration = -1")
            synchronized(danglingDb) {}
        }
    }

    /**
     * Keeps the uiTracesSize rows with the highest ids and deletes the rest. Example: ids 1 to 5
     * with size 3 keep 5, 4 and 3 and delete 1 and 2. Size 0 makes the subquery empty and deletes
     * every row; in SQLite a negative LIMIT means no limit, so nothing is deleted.
     */
    fun trimUiTraces(uiTracesSize: Long) {
        if (primary as DbManager? != null) {
            val args = uiTracesSize.toString()

            val db = (primary as DbManager).openDatabase()
            try {
                db.delete(
                    "apm_ui_traces",
                    "id NOT IN ( SELECT id FROM apm_ui_traces ORDER BY id DESC LIMIT ?)",
                    arrayOf(args)
                )
            } catch (execution: Exception) {
                (secondary as ApmLogger).logError(
                    "DB execution a sql failed: " + execution.message,
                    execution
                )
                NonFatalReporter.report(
                    0,
                    "DB execution a sql failed: " + execution.message,
                    execution
                )
            } finally {
                if (db != null) {
                    synchronized(db) {}
                }
            }
        }
    }

    /**
     * Throws IOException when usable bytes are at or below bytesAvailable, or when the usable
     * fraction is at or below percentAvailable. The fraction is a 0 to 1 ratio, not 0 to 100.
     * Example: 500 MB usable of 1000 MB gives 0.5, which passes a 0.1 threshold. For a path that
     * doesn't exist, File reports 0 for both sizes.
     */
    @Throws(IOException::class)
    fun checkStorageSpace(bytesAvailable: Long, percentAvailable: Double) {
        val file = (primary as File)
        val availableBytes = file.usableSpace
        val totalBytes = file.totalSpace
        val availablePercent = file.usableSpace.toDouble() / totalBytes

        if (availableBytes <= bytesAvailable || availablePercent <= percentAvailable) {
            val msg = "Not enough storage remaining - availableBytes: " +
                    "$availableBytes, availablePercent: $availablePercent"
            throw IOException(msg)
        }
        val msg = "availableBytes: $availableBytes, " + "availablePercent: $availablePercent"
        (tertiary as ComponentLogger).debug(msg)
    }

    /**
     * Despite its name this handles a failed request: in kinds 9 and 21 the body is cast to
     * Throwable. Kind 9 handles a session sync error, kind 21 a screenshot upload error, and every
     * other kind a failed termination attachment upload.
     */
    override fun onSucceeded(proposedBody: Any?) {
        when (kind) {
            9 -> {
                val e = proposedBody as Throwable
                if (e is RateLimitedException) {
                    val exception = e
                    val syncManager = tertiary as SessionsSyncManager

                    // Multiplies t by 1000 and adds it to the stored request start. Example: t =
                    // 60 adds 60000; with no stored start the base is 0, so the stored result is
                    // 60000.
                    val totalSeconds: Long = exception.t.toLong() * 1000

                    val preferences = RateLimitPreferences.preferences
                    val lastSessionRequestTime =
                        preferences.value?.getLong("last_sessions_request_started_at") ?: 0L

                    // This preferences call takes the value first and the key second.
                    preferences.value?.putLong(
                        lastSessionRequestTime + totalSeconds,
                        "sessions_rate_limited_until"
                    )

                    // The batch's session ids are removed from the repository and their files
                    // deleted.
                    val sessionIds: List<String> =
                        SessionMapper.toIDs(primary as SessionsBatchDTO)

                    val bornDb = syncManager.sessionsRepository as SessionsRepository
                    bornDb.removeSessions(sessionIds)
                    SessionsRepository.removeSessionFiles(sessionIds)

                    SessionsSyncManager.logInfo(
                        "You've reached the maximum number of requests in Sessions. " +
                                "You can read more about our rate limiting policy at this link: " +
                                "https://docs.instabug.com/docs/rate-limits",
                    )
                } else {
                    // Any other error is only logged, and the batch's sessions stay stored.
                    CoreLogger.error("Syncing Sessions filed due to: " + e.message, "IBG-Core", e)
                }
            }

            // Only logs the failure with the session id; the replay directory and metadata are
            // left in place.
            21 -> {
                ReplayLogger.error(
                    "Failed to send replay screenshots for session " + (primary as ReplaySession).sessionId,
                    "IBG-Core",
                    proposedBody as Throwable,
                )
            }

            else -> {
                // Clears the termination's attachment list after a failed attachment upload.
                DebugLog.debug("Uploading terminations attachments failed")
                AttachmentListCleaner.clean((secondary as Termination).metadata.attachments)
            }
        }
    }

    /**
     * Handles a successful response for the same three groups of kinds as onSucceeded.
     */
    override fun parseResponse(parsedResponse: Any?) {
        when (kind) {
            // Logs the batch size, resets the stored request start to 0 and removes the sessions
            // whose ids are in secondary, rather than ids derived from the batch as in the failure
            // path.
            9 -> {
                val message = "Synced a batch of " +
                        "${(primary as SessionsBatchDTO).sessions.size}" + " session/s."
                val syncManager = tertiary as SessionsSyncManager
                SessionsSyncManager.logInfo(message)

                // Resetting to 0 means a later rate-limit response computes its limit from 0
                // unless a newer start time is stored first.
                RateLimitPreferences.preferences.value?.putLong(0L, "last_sessions_request_started_at")
                val bornDb = syncManager.sessionsRepository as SessionsRepository
                val sessionIds = secondary as List<String>
                bornDb.removeSessions(sessionIds)
                SessionsRepository.removeSessionFiles(sessionIds)
            }

            // Marks the session SYNCED, deletes its directory recursively if the directory exists,
            // and only then deletes the metadata entry.
            21 -> {
                val session = primary as ReplaySession
                ReplayLogger.log(
                    3,
                    "Replay screenshots for session " + session.sessionId + " sent successfully",
                )
                val uploader = secondary as ReplayUploader
                val sessionId = session.sessionId
                val metadataStore = uploader.metadataStore
                metadataStore.updateStatus(sessionId, "SYNCED")
                (tertiary as ReplayDirectory).getDirectory()
                    .takeIf { it.exists() }
                    ?.let { FileDeletion.deleteRecursively(it) }
                metadataStore.delete(sessionId)
                ReplayLogger.log(
                    3,
                    "Replay dir & metadata for session " +
                            "$sessionId deleted",
                )
            }

            else -> {
                // Each response counts one attachment, and a null attachment is counted without
                // removing a file. Once the count reaches the number of attachments, the
                // termination gets state 3, the cache is notified, the store updated and the sync
                // finished. Example: with two attachments, the second response finishes it; with
                // none, the first does.
                val pageNumber = parsedResponse as Attachment?
                // counts the attachments handled so far
                val counter = primary as Ref.IntRef
                counter.element++
                val termination = secondary as Termination

                if (pageNumber != null) {
                    AttachmentFiles.remove(pageNumber, termination.id.toString())
                }

                if (counter.element >= termination.metadata.attachments.size) {
                    termination.state = 3
                    TerminationsCache.instance.notifyChanged()
                    TerminationsStore.update(termination)
                    TerminationsSyncer.finish(termination)
                }
            }
        }
    }

    /**
     * False when the desk has no occupant. When the occupant is someone else and the schedule
     * isn't visible, it returns true. Otherwise it returns true only if the occupant hides from
     * the schedule. An occupant without an email counts as the current user when the profile has
     * no email either.
     */
    fun shouldHideOccupant(desk: MapDesk): Boolean {
        val employee = desk.reservations.firstOrNull()?.employee ?: desk.assignedEmployee
        val isCurrentUser = (tertiary as UserManagerImpl).profile?.email == employee?.email
        if (employee == null || isCurrentUser || hasActiveEmployeeFlagIfVisible()) {
            if (employee == null || employee.hideFromEmployeeSchedule != true) {
                return false
            }
        }
        return true
    }

    /**
     * False without a profile email, and false when the employee scheduled in the interval is the
     * current user. Otherwise true when the schedule isn't visible or that employee hides from it.
     * A desk nobody is scheduled on gives true only when the schedule isn't visible.
     */
    fun shouldHideScheduledEmployee(desk: MapDesk, activeInterval: Interval): Boolean {
        val currentEmail = (tertiary as UserManagerImpl).profile?.email ?: return false
        val employee = DeskSchedule.employeeDuring(desk, activeInterval)
        if (employee?.email != null && employee.email == currentEmail) {
            return false
        }
        return !hasActiveEmployeeFlagIfVisible() || employee?.hideFromEmployeeSchedule == true
    }

    /**
     * Unlike isUserReservedDesk, this reads the email from the reservation's employee rather than
     * the reservation's userEmail. It is true for any occupant email that differs from the
     * profile's, including when the profile has no email.
     */
    fun isReservedByOther(desk: MapDesk): Boolean {
        val email = desk.reservations.firstOrNull()?.employee?.email ?: desk.assignedEmployee?.email
        val isCurrentUser = (tertiary as UserManagerImpl).profile?.email == email
        return email != null && !isCurrentUser
    }

    /**
     * Needs a profile email; true only when someone with a different email is scheduled on the
     * desk in the interval.
     */
    fun isScheduledForOther(desk: MapDesk, activeInterval: Interval): Boolean {
        val currentEmail = (tertiary as UserManagerImpl).profile?.email ?: return false
        val email = DeskSchedule.employeeDuring(desk, activeInterval)?.email
        return email != null && email != currentEmail
    }

    /**
     * Requires the assignable-only feature flag, accessible exactly false and assignable exactly
     * true; null for either desk flag counts as not matching.
     */
    fun isAssignableOnlyAllowed(desk: MapDesk): Boolean {
        return (primary as FeatureConfigManager).config.desks.assignableOnlyEnabled &&
                desk.accessible == false &&
                desk.assignable == true
    }

    /**
     * Mirror of isScheduledForOther: true only when the scheduled employee's email equals the
     * profile email.
     */
    fun isScheduledForCurrentUser(desk: MapDesk, activeInterval: Interval): Boolean {
        val currentEmail = (tertiary as UserManagerImpl).profile?.email ?: return false
        val email = DeskSchedule.employeeDuring(desk, activeInterval)?.email
        return email != null && email == currentEmail
    }

    /**
     * Writes into the caller's stream, which the caller keeps and reads. A null value writes
     * nothing. Otherwise the root encoder is looked up by the value's exact runtime class, and a
     * missing one throws EncodingException.
     */
    @Throws(IOException::class)
    fun encodeTo(value: Any?, stream: ByteArrayOutputStream) {
        val objects = secondary as HashMap<Any?, Any?>
        val encoders = primary as HashMap<Any?, Any?>
        val fallback = tertiary as StreamFallbackEncoder
        val writer = ObjectStreamWriter(stream, encoders, objects, fallback)
        if (value != null) {
            val encoder = encoders[value.javaClass] as ObjectValueEncoder<Any?>?
                ?: throw EncodingException("No encoder for " + value.javaClass)
            encoder.encode(value, writer)
        }
    }

    /**
     * A null body throws NullPointerException, and serialization runs before the try, so its
     * exceptions aren't wrapped. A non-success response becomes an HttpRecorderException carrying
     * the status code. Any other failure is wrapped with its localized message.
     */
    @Throws(HttpRecorderException::class)
    fun record(body: Any?) {
        val uri = secondary as URI
        Objects.requireNonNull(body)
        val payload = (tertiary as PayloadSerializer).serialize(body)
        try {
            val result = (primary as HttpRequestClient).request(uri, 2, payload, null).execute()
            if (!result.isSuccess()) {
                val statusCode = result.statusCode
                throw HttpRecorderException(uri.toString(), "http return code $statusCode", statusCode)
            }
        } catch (e: HttpRecorderException) {
            throw e
        } catch (e: Exception) {
            throw HttpRecorderException(uri.toString(), e.localizedMessage)
        }
    }

    /**
     * Synchronized because the map is changed here and from queue draining. Each call first
     * removes entries whose objects the collector has already queued, then registers a new weak
     * reference under a random key with the current uptime. The map entry exists before the
     * installation check, so it stays even if that check throws.
     */
    @Synchronized
    fun watch(watchedObject: Any, description: String) {
        val queue = tertiary as ReferenceQueue<Any>
        val watchedReferences = secondary as LinkedHashMap<String, KeyedWeakReference>
        // drop entries whose objects were already collected
        var reference: KeyedWeakReference?
        do {
            reference = queue.poll() as KeyedWeakReference?
            if (reference != null) {
                watchedReferences.remove(reference.key)
            }
        } while (reference != null)

        val key = UUID.randomUUID().toString()
        val watchUptimeMillis = SystemClock.uptimeMillis()
        // Passing the queue makes the collector enqueue this reference once the object is gone,
        // which is how the drain loop above finds it.
        val weakReference = KeyedWeakReference(watchedObject, key, description, watchUptimeMillis, queue)
        val logger = LogHolder.logger
        if (logger != null) {
            // Example: an object of class Foo described as "home" logs: Watching instance of Foo
            // (home) with key followed by the key. A Class argument is printed through its own
            // toString.
            logger.log(
                "Watching " +
                        (if (watchedObject is Class<*>) watchedObject.toString()
                        else "instance of " + watchedObject.javaClass.name) +
                        (if (description.length > 0) " ($description)" else "") +
                        " with key " + key
            )
        }
        watchedReferences[key] = weakReference
        val task = KeyedRunnable(15, this, key)
        if (WatcherSettings.installation == null) {
            throw IllegalStateException("AppWatcher not installed")
        }
        // The keyed task is posted to the main-thread handler and runs after the configured watch
        // delay.
        MainThreadHandler.handler.value.postDelayed(task, WatcherSettings.watchDelayMillis)
    }

    /**
     * Asks the two providers in order for the event storage and the time source, takes the context
     * from the module's holder, and builds an UploadScheduler from the three.
     */
    override fun provide(): Any {
        val eventStore = (primary as InstanceProvider).provide()
        val clock = (secondary as InstanceProvider).provide() as TimeSource
        val context = ((tertiary as ContextModule).holder as ContextHolder).context as Context
        return UploadScheduler(eventStore as EventStorage, clock, context)
    }

    companion object {
        /**
         * True when every requested amenity is on the desk; an empty request list always matches.
         */
        @JvmStatic
        fun hasAllAmenities(desk: MapDesk, amenities: ArrayList<String>): Boolean {
            return desk.amenities.containsAll(amenities)
        }

        /**
         * An empty filter matches every desk; otherwise the desk's neighborhood id must equal one
         * of the filter ids.
         */
        @JvmStatic
        fun matchesNeighborhoods(desk: MapDesk, neighborhoods: ArrayList<Neighborhood>): Boolean {
            return neighborhoods.isEmpty() || neighborhoods.any { desk.neighborhoodId == it.id }
        }

        @JvmStatic
        fun readTrace(cursor: Cursor): UiTraceModel {
            val trace = UiTraceModel()
            trace.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
            trace.traceName = cursor.getString(cursor.getColumnIndexOrThrow("trace_name"))
            trace.screenTitle = cursor.getString(cursor.getColumnIndexOrThrow("screen_title"))
            trace.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration")).toLong()
            trace.smallDropsDuration = cursor.getInt(cursor.getColumnIndexOrThrow("small_drops_duration")).toLong()
            trace.largeDropDuration = cursor.getInt(cursor.getColumnIndexOrThrow("large_drop_duration")).toLong()
            trace.batteryLevel = cursor.getInt(cursor.getColumnIndexOrThrow("batter_level"))
            trace.powerSaveModeEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("power_save_more_enabled")) == 1
            trace.refreshRate = cursor.getInt(cursor.getColumnIndexOrThrow("display_refresh_rate"))
            trace.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("start_time"))
            trace.containerName = cursor.getString(cursor.getColumnIndexOrThrow("container_name"))
            trace.moduleName = cursor.getString(cursor.getColumnIndexOrThrow("module_name"))
            trace.orientation = cursor.getString(cursor.getColumnIndexOrThrow("orientation"))
            trace.userDefined = cursor.getInt(cursor.getColumnIndexOrThrow("user_defined")) == 1
            return trace
        }

        /**
         * True only when the feature is AVAILABLE and the desk has no occupant from either its
         * first reservation or its assignment.
         */
        @JvmStatic
        fun isAvailableAndUnassigned(feature: DeskMapFeature): Boolean {
            val desk = feature.desk
            val employee = desk.reservations.firstOrNull()?.employee ?: desk.assignedEmployee
            return feature.availability == MapFeatureAvailability.AVAILABLE && employee == null
        }

        /**
         * A null accessible flag counts as accessible; the desk must also have nobody scheduled in
         * the interval.
         */
        @JvmStatic
        fun isReservable(desk: MapDesk, activeInterval: Interval): Boolean {
            return desk.accessible != false && DeskSchedule.employeeDuring(desk, activeInterval) == null
        }

        /**
         * Needs accessible exactly false, assignable exactly true and nobody scheduled in the
         * interval.
         */
        @JvmStatic
        fun isAssignableOnly(desk: MapDesk, activeInterval: Interval): Boolean {
            return desk.accessible == false &&
                    desk.assignable == true &&
                    DeskSchedule.employeeDuring(desk, activeInterval) == null
        }

        @JvmStatic
        fun toContentValues(trace: UiTraceModel): ContentValues {
            val values = ContentValues()
            trace.traceName?.let { values.put("trace_name", it) }
            trace.sessionId?.let { values.put("session_id", it) }
            values.put("duration", trace.duration)
            values.put("small_drops_duration", trace.smallDropsDuration)
            values.put("large_drop_duration", trace.largeDropDuration)
            values.put("batter_level", trace.batteryLevel)
            values.put("user_defined", trace.userDefined)
            values.put("display_refresh_rate", trace.refreshRate)
            values.put("start_time", trace.startTime)
            trace.screenTitle?.let { values.put("screen_title", it) }
            trace.powerSaveModeEnabled?.let { values.put("power_save_more_enabled", it) }
            trace.containerName?.let { values.put("container_name", it) }
            trace.moduleName?.let { values.put("module_name", it) }
            trace.orientation?.let { values.put("orientation", it) }
            return values
        }
    }
}
