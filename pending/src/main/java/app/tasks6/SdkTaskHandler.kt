/*
 * Implements many callback and provider interfaces in one class, most of them as fixed or empty
 * answers, plus four real jobs: a version-keyed SQLite migration, a synchronized pause of the
 * running SDK core, a survey query over the database, and grouping sessions into batch DTOs. The
 * schemaVersion given at construction decides which migration branch runs. The companion object
 * holds nullable static slots and a synchronized lazy creator for instance. run() and call() each
 * read process-wide singletons (SdkCore, SdkStateHolder, DatabaseHelperProvider) rather than
 * fields of this object.
 */
package app.tasks6

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.analytics.CrashlyticsEventSink
import app.annotations.SessionField
import app.attachments.AttachmentDirectory
import app.config.ConfigProvider
import app.config.ResolvedConfig
import app.context.ContextKey
import app.core4.FieldNameResolver
import app.core4.StreamRegistry
import app.core4.SyncSession
import app.core5.ArtifactStore
import app.core5.IbgLogger
import app.core5.SessionPartitioner
import app.data.BundleData
import app.database.DatabaseHelperProvider
import app.database.migration.DatabaseMigration
import app.defaults.EmptyResolvedConfig
import app.dispatch.CoreController
import app.dispatch.CoreState
import app.dispatch.ReflectionUtils
import app.dispatch.SdkCore
import app.dispatch.SdkState
import app.dispatch.SdkStateHolder
import app.dispatch.SessionManager
import app.dispose.Releasable
import app.errors.ErrorHandler
import app.events.SessionEventReceiver
import app.features.FeatureFlags
import app.format.CollectionFormatter
import app.lifecycle.SdkLifecycle
import app.logging.ErrorLogger
import app.modules.ModuleChecker
import app.modules.ModuleStatusResolver
import app.sync.SyncConfig
import app.network.NetworkObserver
import network.request.AppTokenProvider
import app.receiver.SdkReceiver
import app.reports.Cancelable
import app.reports.ReportLauncher
import app.services.ServiceLauncher
import app.session.SessionTask
import app.storage.NamedArtifactStore
import app.stream.StreamHandle
import app.streams.StreamHandles
import app.surveys.SurveyEntityFactory
import app.sync2.DataCallback
import app.token.TokenMappingConfig
import app.collections.ListUtils
import com.instabug.library.core.plugin.f
import com.instabug.library.model.session.CoreSession
import com.instabug.library.model.session.SessionMapper
import com.instabug.library.model.session.SessionRemoteEntity
import com.instabug.library.model.session.SessionsBatchDTO
import java.lang.reflect.Field

/**
 * schemaVersion is read only by migrate, where it picks one branch; values other than 24, 25 and
 * 26 fall through to the apm_network_log changes.
 */
class SdkTaskHandler(val schemaVersion: Int) : ContextKey, ReportLauncher, ConfigProvider, SessionEventReceiver, DataCallback, Cancelable, SdkLifecycle, ModuleStatusResolver, AppTokenProvider, DatabaseMigration, CrashlyticsEventSink {

    /**
     * The name argument is ignored and the version is fixed at 10, which matches no explicit case,
     * so such an instance runs the default migration branch.
     */
    constructor(name: String) : this(10)

    /**
     * Always null, so callers never get a session tag from this object.
     */
    override val sessionTag: String?
        get() = null

    /**
     * The key is ignored; every lookup gets the same shared empty config object.
     */
    override fun resolveConfig(featureKey: String): ResolvedConfig {
        return EmptyResolvedConfig.EMPTY
    }

    override fun onEvent(sessionId: Long, event: String) {
        // no-op
    }

    override fun process(colorEvaluator: Int, message: String, colorBuckets: LinkedHashMap<*, *>, bandIndices: HashSet<*>) {
        // no-op
    }

    override fun destroy() {
        // no-op
    }

    /**
     * No token is stored here; each call reads the current value from the TokenMappingConfig
     * singleton.
     */
    override fun getAppToken(): String? {
        return TokenMappingConfig.instance.getAppToken()
    }

    /**
     * tokenParser must be non-null or the !! throws. The code is asked for with the boolean true
     * only when the state is 0. Status is 0 when state and code are both 0, otherwise -1 if state
     * >= code and 1 if not: state 3 and code 5 give 1, state 4 and code 0 give -1, state 0 and
     * code 2 give 1.
     */
    override fun resolveModuleStatus(resolverScope: Context?, syncAdapter: String?, tokenParser: ModuleChecker?): SyncConfig {
        val syncConfig = SyncConfig()
        val syncState = tokenParser!!.getState(resolverScope, syncAdapter)
        syncConfig.state = syncState
        val code = if (syncState != 0) {
            tokenParser.getCode(resolverScope, syncAdapter, false)
        } else {
            tokenParser.getCode(resolverScope, syncAdapter, true)
        }
        syncConfig.code = code
        val localState = syncConfig.state
        val status = if (localState == 0 && code == 0) {
            0
        } else {
            // Both branches yield localState, so effectiveState always equals it.
            val effectiveState = if (localState == 0) 0 else localState
            if (effectiveState >= code) -1 else 1
        }
        syncConfig.status = status
        return syncConfig
    }

    /**
     * Branches 24 and 26 require a non-null db because of the !!, while branch 25 tolerates a null
     * db and then only clears attachments.
     */
    override fun migrate(db: SQLiteDatabase?) {
        when (schemaVersion) {
            24 -> {
                db!!.execSQL("ALTER TABLE user ADD COLUMN last_seen INTEGER DEFAULT 0")
            }
            25 -> {
                IbgLogger.debug("IBG-Core", "migration 20_21")
                // Without an SDK context, branch 25 does nothing at all, neither table deletes nor
                // attachment cleanup.
                if (SdkCore.getContext() != null) {
                    if (db != null) {
                        IbgLogger.debug("IBG-Core", "clearBugsAndCrashesTables")
                        // Rows are deleted but the tables are kept, so their schema is left as it
                        // was.
                        db.execSQL("DELETE FROM crashes_table")
                        db.execSQL("DELETE FROM bugs_table")
                    }
                    val context = SdkCore.getContext()
                    IbgLogger.debug("IBG-Core", "clearInstabugAttachmentDirectory started")
                    val attachmentDir = AttachmentDirectory.getAttachmentDirectory(context)
                    // A missing attachment directory is skipped silently; the finished message is
                    // logged only after a real clear.
                    if (attachmentDir != null) {
                        AttachmentDirectory.clearDirectory(attachmentDir)
                        IbgLogger.debug("IBG-Core", "clearInstabugAttachmentDirectory finished")
                    }
                }
            }
            26 -> {
                db!!.execSQL("ALTER TABLE crashes_table ADD COLUMN threads_details TEXT")
            }
            else -> {
                // The four statements are handed to CollectionFormatter.execAll together, adding
                // the same two columns to both network log tables.
                CollectionFormatter.execAll(
                    db,
                    "ALTER TABLE apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0",
                    "ALTER TABLE apm_network_log ADD COLUMN grpc_method_name TEXT",
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0",
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN grpc_method_name TEXT"
                )
            }
        }
    }

    /**
     * The bundle is never forwarded anywhere; the only effect is a debug log line, written only
     * when debug logging is enabled for that tag.
     */
    override fun logCrashlyticsEvent(params: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * Nothing happens unless a core instance exists and the state is ENABLED. Holding the
     * controller monitor and setting DISABLED first means a second concurrent call waits, then
     * sees a non-ENABLED state and skips the teardown.
     */
    override fun run() {
        if (SdkCore.getInstance() != null) {
            val controller = SdkCore.getInstance()!!.controller
            synchronized(controller) {
                if ((SdkStateHolder.getInstance().state as SdkState) == SdkState.ENABLED) {
                    IbgLogger.debug("IBG-Core", "Pausing Instabug SDK functionality temporary")
                    val disabledState = SdkState.DISABLED
                    // The state flips before any teardown, so if a later step throws, the catch
                    // leaves the SDK marked disabled with only part of its resources released.
                    CoreController.setSdkState(disabledState)
                    try {
                        if (controller.getContext() != null) {
                            // The network callback is unregistered only when one was registered
                            // and a manager exists, and the flag is cleared only after a
                            // successful unregister.
                            if (NetworkObserver.isCallbackRegistered) {
                                val connectivityManager = NetworkObserver.connectivityManager
                                if (connectivityManager != null) {
                                    connectivityManager.unregisterNetworkCallback(NetworkObserver.networkCallback.value as ConnectivityManager.NetworkCallback)
                                    NetworkObserver.isCallbackRegistered = false
                                }
                            }
                        }
                        SessionManager.getInstance().pause()
                        ServiceLauncher.launch(BundleData(), false)
                        val context = SdkCore.getContext()
                        if (context != null) {
                            FeatureFlags.getInstance().release(context)
                        }
                        f.h()
                        // A null disposable means there is nothing to release and the step is
                        // skipped.
                        val releasable = FeatureFlags.getCurrent().disposable as Releasable?
                        if (releasable != null) {
                            releasable.dispose()
                        }
                        if (controller.getContext() != null) {
                            val receiver = controller.broadcastReceiver as SdkReceiver?
                            if (receiver != null) {
                                // The receiver is unregistered from the same local broadcast
                                // manager, taken from the controller context, that this check
                                // found non-null.
                                LocalBroadcastManager.getInstance(controller.getContext()!!).unregisterReceiver(receiver)
                            }
                        }
                        val sessionTask = controller.sessionTask as SessionTask?
                        if (sessionTask != null) {
                            sessionTask.dispose()
                            // The slot is nulled after disposal so later code sees no live session
                            // task.
                            controller.sessionTask = null
                        }
                        val streamHandle = controller.streamHandle as StreamHandle?
                        if (streamHandle != null) {
                            StreamHandles.cancel(streamHandle)
                            // As with the session task, the cancelled handle is cleared from the
                            // controller.
                            controller.streamHandle = null
                        }
                        val registeredHandle = StreamRegistry.handle
                        if (registeredHandle != null) {
                            StreamHandles.cancel(registeredHandle)
                        }
                        // The registry handle and sync session are reset even when no handle was
                        // present, leaving index at -1 as the no-session marker.
                        StreamRegistry.handle = null
                        SyncSession.current = null
                        SyncSession.index = -1
                        // The state is written again right before the controller's own core state
                        // is moved to DISABLED, so both agree at the end of a successful pause.
                        CoreController.setSdkState(disabledState)
                        controller.updateState(CoreState.DISABLED)
                    } catch (e: Exception) {
                        IbgLogger.error("IBG-Core", "Something went wrong while Pausing Instabug SDK", e)
                    }
                }
            }
        }
        // Logged on every call, including when the SDK was not enabled and nothing was paused.
        IbgLogger.debug("IBG-Core", "pauseSdk")
    }

    companion object {
        @JvmField
        var instance: SdkTaskHandler? = null
        @JvmField
        var defaultInstance: SdkTaskHandler? = null
        @JvmField
        var backupInstance: SdkTaskHandler? = null

        @JvmStatic
        fun getEarlyCrashesHandler(): NamedArtifactStore? {
            val context = SdkCore.getContext()
            if (context != null) {
                val earlyDir = AttachmentDirectory.getEarlyCrashesDirectory(context)
                if (earlyDir != null) {
                    val artifact = ArtifactStore.fromDirectory(earlyDir)
                    if (artifact != null) {
                        return NamedArtifactStore(artifact, "early_crashes")
                    }
                }
            }
            return null
        }

        @JvmStatic
        @Synchronized
        fun init() {
            if (instance == null) {
                instance = SdkTaskHandler(0)
            }
        }

        @JvmStatic
        fun joinArgs(colorEvaluator: Int, vararg values: Any?): String {
            return if (3 > colorEvaluator) "" else values.joinToString(" ")
        }
    }

    /**
     * Each row of surveys_table matching the surveyTriggerEvent filter is turned into an entity by
     * SurveyEntityFactory. Any exception is logged and an empty list is returned instead of being
     * thrown.
     */
    override fun call(): Any? {
        IbgLogger.debug("IBG-Surveys", "Getting time triggered surveys")
        val db = DatabaseHelperProvider.getInstance().getDatabase()
        var cursor: Cursor? = null

        return try {
            cursor = db.queryRows(
                "surveys_table",
                null,
                "surveyTriggerEvent=?",
                arrayOf(""),
                null
            )
            val surveysList = ArrayList<Any?>()

            if (cursor != null) {
                // An empty result closes the cursor at once and returns the still-empty list.
                if (!cursor.moveToFirst() && !cursor.isClosed) {
                    cursor.close()
                } else {
                    do {
                        surveysList.add(SurveyEntityFactory.fromCursor(cursor))
                    } while (cursor.moveToNext())
                    IbgLogger.debug("IBG-Surveys", "Retrieved " + surveysList.size + " unanswered surveys from DB")
                }
            }

            surveysList
        } catch (e: Exception) {
            ErrorLogger.error(" retrieve time triggered surveys failed: ${e.message}", "IBG-Surveys", e)
            ArrayList<Any?>()
        } finally {
            // The finally block closes the cursor on every path, including the early close and the
            // failure path.
            cursor?.close()
            synchronized(db) {}
        }
    }

    /**
     * A null or empty event list yields no batches and an empty result. Otherwise the batch count
     * passed to SessionPartitioner is at least 1, so 0 or a negative maxEventCount becomes 1.
     */
    fun buildSessionBatches(maxEventCount: Int, otherEvents: List<Any?>?): ArrayList<SessionsBatchDTO> {
        val sessionBatches = if (otherEvents.isNullOrEmpty()) {
            emptyList<Any?>()
        } else {
            val batchCount = maxOf(1, maxEventCount)
            SessionPartitioner.partition(batchCount, ArrayList<Any?>(), otherEvents)
        }
        val batchMap = ArrayList<SessionsBatchDTO>()

        for (batch in sessionBatches as List<List<CoreSession>>) {
            val sessionsBatchDTO = when {
                // An empty batch still produces a DTO, with no shared attributes and no sessions.
                batch.isEmpty() -> SessionMapper.toDTO(emptyMap(), emptyList())

                // A single session needs no shared and unique split and is mapped directly.
                batch.size == 1 -> SessionMapper.toDTO(SessionMapper.toRemoteEntity(batch[0]))

                else -> {
                    // batch[0] is the reference: each @SessionField value is compared against it,
                    // so a field that is null on the first session is never shared.
                    val mainSession = batch[0]
                    val mainRestSessions = batch.subList(1, batch.size)
                    val sharedAttributes = HashMap<String, Any>()

                    // An attribute is shared only when every other session holds an equal, non-null value
                    fields@ for (field in mainSession.javaClass.declaredFields) {
                        // Accessibility is set so that private fields can be read through
                        // reflection below.
                        field.isAccessible = true
                        if (field.getAnnotation(SessionField::class.java) != null) {
                            for (otherSession in mainRestSessions) {
                                val otherClass = otherSession.javaClass
                                val name = field.name
                                val helper = ReflectionUtils.helper
                                var declaredField: Field?
                                try {
                                    // If another session's class lacks the field, the error goes
                                    // to the handler and the field is dropped from sharing rather
                                    // than failing the batch.
                                    declaredField = otherClass.getDeclaredField(name)
                                    declaredField.isAccessible = true
                                } catch (e: Exception) {
                                    (helper.errorHandler as ErrorHandler).handle(e)
                                    declaredField = null
                                }
                                if (declaredField == null) {
                                    continue@fields
                                }
                                val value = ReflectionUtils.getFieldValue(field, mainSession)
                                val otherValue = ReflectionUtils.getFieldValue(declaredField, otherSession)
                                if (value != null && value == otherValue) {
                                    continue
                                }
                                continue@fields
                            }
                            // The key is resolved only after all other sessions matched, using the
                            // first session's isUsersPageEnabled. For three sessions with equal os
                            // values, os lands in the shared map once.
                            val key = FieldNameResolver.resolveKey(field, mainSession.isUsersPageEnabled)
                            val value = ReflectionUtils.getFieldValue(field, mainSession)
                            if (value != null) {
                                sharedAttributes[key] = value
                            }
                        }
                    }

                    val remoteEntities = ArrayList<SessionRemoteEntity>()
                    for (session in batch) {
                        val sharedKeys = sharedAttributes.keys
                        val uniqueAttributes = HashMap<String, Any>()
                        for (field in session.javaClass.declaredFields) {
                            field.isAccessible = true
                            if (field.getAnnotation(SessionField::class.java) != null) {
                                val key = FieldNameResolver.resolveKey(field, session.isUsersPageEnabled)
                                // Keys already shared are skipped, so each attribute ends up
                                // either in the shared map or in a session's own map, never in
                                // both.
                                if (!sharedKeys.contains(key)) {
                                    val value = ReflectionUtils.getFieldValue(field, session)
                                    if (value != null) {
                                        uniqueAttributes[key] = value
                                    }
                                }
                            }
                        }
                        // Each remote entity carries the session id plus only the attributes that
                        // differ across the batch.
                        remoteEntities.add(SessionMapper.toRemoteEntity(session.id, uniqueAttributes))
                    }

                    SessionMapper.toDTO(sharedAttributes, remoteEntities)
                }
            }

            // An empty batch keeps the DTO's default productionUsage; otherwise it is copied from
            // the session that ListUtils.getFromEnd(1, batch) returns.
            if (batch.isNotEmpty()) {
                sessionsBatchDTO.productionUsage = (ListUtils.getFromEnd(1, batch) as CoreSession).productionUsage
            }

            batchMap.add(sessionsBatchDTO)
        }

        return batchMap
    }
}
