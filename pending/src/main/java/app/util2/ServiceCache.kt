/*
 * Builds and caches the app flow object graph: config, database holder, repository, cache
 * controller, listener, executor and a per-call coordinator. Each getter reads its field without
 * the lock, then reads it again inside the lock before building, so only one caller builds each
 * object. When a provider in GlobalHolder returns null, the getter returns null and stores
 * nothing, so a later call tries again. Dependencies run one way: the repository needs the config
 * and database holder, the listener needs the executor and repository, and the coordinator needs
 * all of them.
 */
package app.util2

import app.anr.AnrsMigration
import app.anr2.AppManager
import app.appflow.AppFlowDatabaseHolder
import app.appflow.AppFlowRepository
import app.attributes.FlowAttributesRegistry
import app.cleanup.CacheController
import app.config.AppFlowsConfig
import app.config.AppFlowsFeature
import app.converters.TypeConverters
import app.coordinator.AppFlowCoordinator
import app.core.CoreServiceLocator
import app.dispatch2.SessionHandle
import app.dispatch2.SessionListener
import app.events.EventSink
import app.executor2.KeyedExecutorService
import app.executors.ExecutorProvider
import app.holder.Holder
import app.locator.GlobalHolder
import app.queue.BatchQueueFactory
import app.queue.DefaultBatchQueue
import app.queue.NetworkAdapter
import app.sync3.SyncCoordinator
import app.task.CoreTasks
import app.tasks6.SdkTaskHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService

// Lazily creates the app flow components; all creation is guarded by a lock on GlobalHolder's class
object ServiceCache {

    /**
     * Weakly held objects can be collected once no caller keeps them, and the next getter call
     * then builds a new one.
     */
    var syncManagerRef: WeakReference<AppFlowRepository>? = null
    var sessionBuilderRef: WeakReference<AppFlowDatabaseHolder>? = null
    var executorRef: WeakReference<ExecutorService>? = null
    var flowRunnerRef: WeakReference<SessionListener>? = null
    @Volatile var apmClientRef: AppFlowsConfig? = null
    @Volatile var sessionManagerRef: CacheController? = null
    var trackerRef: WeakReference<Any>? = null
    var storageRef: WeakReference<Any>? = null
    var metricsRef: WeakReference<Any>? = null
    @Volatile var flowRef: WeakReference<Any>? = null
    var configRef: WeakReference<Any>? = null

    /**
     * The config is stored only when it was built, so a missing prefs store leaves apmClientRef
     * null and the next call retries.
     */
    fun getApmClient(): AppFlowsFeature? = apmClientRef ?: synchronized(GlobalHolder::class.java) {
        apmClientRef ?: buildApmClient().also { if (it != null) apmClientRef = it }
    }

    /**
     * The repository is cached in syncManagerRef, while getSyncManager uses sessionManagerRef.
     */
    fun getSessionManager(): AppFlowRepository? = syncManagerRef?.get() ?: synchronized(GlobalHolder::class.java) {
        syncManagerRef?.get() ?: buildSessionManager()?.also { syncManagerRef = WeakReference(it) }
    }

    fun getSyncManager(): CacheController? = sessionManagerRef ?: synchronized(GlobalHolder::class.java) {
        sessionManagerRef ?: buildSyncManager()?.also { sessionManagerRef = it }
    }

    /**
     * A new coordinator is made on every call; a missing repository or config gives null, but a
     * null listener is passed on.
     */
    fun getFlowCoordinator(): AppFlowCoordinator? {
        val sessionManager = getSessionManager() ?: return null
        val client = getApmClient() ?: return null
        val flowRunner = getFlowRunner()
        // The registry is shared through a weak reference in GlobalHolder.DispatchQueue and is
        // created under the same lock when absent or collected.
        val registry = GlobalHolder.getReferent(GlobalHolder.DispatchQueue) as FlowAttributesRegistry?
            ?: synchronized(GlobalHolder::class.java) {
                GlobalHolder.getReferent(GlobalHolder.DispatchQueue) as FlowAttributesRegistry?
                    ?: FlowAttributesRegistry().also { GlobalHolder.DispatchQueue = WeakReference(it) }
            }
        return AppFlowCoordinator(sessionManager, client, flowRunner, registry)
    }

    /**
     * Calling getSessionManager and getFlowExecutor while holding the lock works because Java
     * monitors are reentrant.
     */
    fun getFlowRunner(): SessionListener? = flowRunnerRef?.get() ?: synchronized(GlobalHolder::class.java) {
        flowRunnerRef?.get() ?: getSessionManager()?.let { SessionListener(getFlowExecutor(), it) }?.also {
            flowRunnerRef = WeakReference(it)
        }
    }

    /**
     * This getter never returns null; a collected executor is replaced by a new
     * KeyedExecutorService over the ordered executor.
     */
    fun getFlowExecutor(): ExecutorService = executorRef?.get() ?: synchronized(GlobalHolder::class.java) {
        executorRef?.get() ?: KeyedExecutorService("app_flow_executor", ExecutorProvider.getInstance().orderedExecutor).also {
            executorRef = WeakReference(it)
        }
    }

    fun buildApmClient(): AppFlowsConfig? {
        val holder = GlobalHolder.getPrefsStore()?.let { Holder(it, 22) } ?: return null
        val appSession = GlobalHolder.getApmConfigurationProvider()
        return AppFlowsConfig(appSession, CoreServiceLocator.getAppConfig(), holder)
    }

    fun buildSyncManager(): CacheController? = getApmClient()?.let {
        CacheController(
            DefaultBatchQueue(0),
            SyncCoordinator(0),
            BatchQueueFactory(0),
            NetworkAdapter(0),
            CoreTasks(29),
            it,
            SessionHandle(AnrsMigration(29), SdkTaskHandler(29)),
            AppManager(29),
            GlobalHolder.getEventDispatcher(),
            SdkTaskHandler(28),
            GlobalHolder.getFlowAttributesHandler(),
            AnrsMigration(29),
        )
    }

    /**
     * Null is returned when the config, database holder or session provider is missing; the change
     * tracker and clock are not checked.
     */
    fun buildSessionManager(): AppFlowRepository? {
        val client = getApmClient() ?: return null
        val database = getBuilder() ?: return null
        val sessionProvider = GlobalHolder.getSessionProvider() ?: return null
        val appChangeTracker = GlobalHolder.getAppChangeTracker()
        val clock = GlobalHolder.getClock()
        return AppFlowRepository(database, sessionProvider, appChangeTracker, client, clock)
    }

    fun getBuilder(): AppFlowDatabaseHolder? {
        return sessionBuilderRef?.get() ?: synchronized(GlobalHolder::class.java) {
            val weakRef = sessionBuilderRef

            weakRef?.get() ?: run {
                val databaseHelper = GlobalHolder.getDatabaseHelperProvider() ?: return@run null
                val clock = GlobalHolder.getClock()

                val eventSink = EventSink(3)
                val typeConverters = TypeConverters(3)
                val networkAdapter = NetworkAdapter(4)

                val newBuilder = AppFlowDatabaseHolder(databaseHelper, clock, eventSink, typeConverters, networkAdapter)
                // The weak reference is stored before the holder is returned, so callers racing on
                // the lock reuse it.
                sessionBuilderRef = WeakReference(newBuilder)

                newBuilder
            }
        }
    }
}
