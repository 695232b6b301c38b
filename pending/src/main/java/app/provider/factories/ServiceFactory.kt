/*
 * Builds SDK services by integer index. Each ServiceFactory is a zero-argument function whose
 * invoke chooses one construction branch from its fixed index, and the companion holds one named
 * instance for each index from 0 to 18. Branches get their collaborators from dependency, either
 * by calling methods such as taskExecutor() or by reading .value properties. This lets later
 * services sit on earlier ones: the data hub feeds BridgeHandler, each DataStore feeds a
 * CompositeHandler, and Root feeds RootObserver. Some branches first read MARKER fields on the
 * reference classes, which forces those classes to initialize before the service is created.
 */
package app.provider.factories

import android.os.Build
import api34.Api34Adapter
import api34.Api34Feature
import components.DefaultComponent
import core.CoreState
import core.Root
import core.RootObserver
import executors.ExecutorProvider
import handlers.BridgeHandler
import handlers.CompositeHandler
import handlers.Handler
import hub.DataHubBridge
import kotlin.jvm.internal.Lambda
import network.NetworkAdapter
import prefs.PreferencesService
import prefsconfig.PreferencesConfig
import prefsholder.PreferencesHolder
import providers.IndexedProvider
import reprosteps.CompositeReproStepsProvider
import reprosteps.ReproStepsCaptor
import reprosteps.ReproStepsRegistry
import reprosteps.ReproStepsStore
import reprosteps.StoredReproStepsProvider
import app.dispatch.SdkCore
import storage.DataHub
import storage.DataHubOptions
import storage.DataStore
import storage.StoreHandler
import storage.StoreLimit
import stores.StoreLocator
import app.collections.ListUtils

// Creates the dependency selected by [index].
class ServiceFactory(arity: Int, @JvmField val index: Int) : Lambda<Any?>(arity), Function0<Any?> {
    /**
     * Every invoke runs the chosen constructor again and returns that new object. Any index
     * outside 0..17 falls to else, so SECONDARY_INDEXED_PROVIDER, with index 18, yields
     * IndexedProvider(1).
     */
    override fun invoke(): Any? = when (index) {
        0 ->
            run {
                // Below API 34 this branch returns null, so anything that calls API34_FEATURE must
                // accept a null result.
                if (Build.VERSION.SDK_INT < 34) null else {
                    val adapter = Api34Adapter(dependency.api34Source)
                    val feature = Api34Feature(adapter)
                    feature
                }
            }
        1 ->
            run {
                val root = dependency.root.value
                val reproStepsCaptor = dependency.reproStepsCaptor()
                NetworkAdapter(27)
            }
        2 ->
            run {
                val executor = dependency.taskExecutor()
                // These reads only force the two reference classes to initialize before DataHub is
                // built.
                AppContextReference.MARKER
                AttachmentDirectoryReference.MARKER
                val options = DataHubOptions()
                val entries = dependency.hubEntries()
                // The entries are fetched from dependency at call time, not captured when the
                // factory is created.
                DataHub(executor, options, entries)
            }
        3 ->
            run {
                IndexedProvider(0)
            }
        4 ->
            run {
                val executor = dependency.taskExecutor()
                val dataHub = dependency.dataHub.value
                // The hub comes from dependency.dataHub.value and is wrapped in a DataHubBridge
                // before BridgeHandler receives it.
                BridgeHandler(executor, DataHubBridge(dataHub))
            }
        5 ->
            run {
                val executor = dependency.taskExecutor()
                // The limit here is 1000 with a last DataStore argument of 0. Branch 9 uses 100
                // and 1 instead.
                val limit = StoreLimit(1000, dependency.limitProvider())
                DataStore(executor, limit, 0)
            }
        6 ->
            run {
                val dataStore = dependency.dataStore.value
                val extraHandlers = arrayOf<Handler>(StoreHandler(dataStore))
                val store = StoreLocator.store.value
                // The StoreHandler for StoreLocator's store comes first, and the local data
                // store's handler is appended through the vararg, giving two handlers in that
                // order.
                CompositeHandler(StoreHandler(store), *extraHandlers)
            }
        7 ->
            run {
                CoreState()
            }
        8 ->
            run {
                val executor = dependency.taskExecutor()
                val config = PreferencesConfig()
                AppContextReferenceCopy.MARKER
                val holder = PreferencesHolder()
                // If no application context exists, the safe calls leave both preferences and
                // editor null on the holder rather than throwing.
                val context = SdkCore.getApplicationContext()
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = context?.getSharedPreferences("instabug", 0)
                holder.preferences = sharedPreferences
                holder.editor = sharedPreferences?.edit()
                // Both executors come from the single ExecutorProvider instance.
                val scheduledExecutor = ExecutorProvider.getInstance().scheduledExecutor
                val mainExecutor = ExecutorProvider.getInstance().mainExecutor
                PreferencesService(executor, config, holder, scheduledExecutor, mainExecutor)
            }
        9 ->
            run {
                val executor = dependency.taskExecutor()
                val limit = StoreLimit(100, dependency.limitProvider())
                DataStore(executor, limit, 1)
            }
        10 ->
            run {
                val dataStore = dependency.auxiliaryDataStore.value
                val extraHandlers = arrayOf<Handler>(StoreHandler(dataStore))
                val store = StoreLocator.store.value
                // This is the same composition as branch 6, but built around auxiliaryDataStore
                // instead of dataStore.
                CompositeHandler(StoreHandler(store), *extraHandlers)
            }
        11 ->
            run {
                // The captor comes from a method call, while the stored provider is read through
                // .value.
                val providers = ListUtils.of(dependency.reproStepsCaptor(), dependency.storedReproStepsProvider.value)
                CompositeReproStepsProvider(providers)
            }
        12 ->
            run {
                val executor = dependency.taskExecutor()
                AppContextReferenceDuplicate.MARKER
                AttachmentDirectoryReferenceCopy.MARKER
                ReproStepsStore(executor)
            }
        13 ->
            run {
                StoredReproStepsProvider(dependency.reproStepsStore(), dependency.taskExecutor())
            }
        14 ->
            run {
                // The null check and the assignment run under one lock on the class, so two racing
                // invokes of this branch cannot both create a registry. Later calls reuse the
                // first one.
                val registry = synchronized(ReproStepsRegistry::class.java) {
                    if (ReproStepsRegistry.instance == null) {
                        ReproStepsRegistry.instance = ReproStepsRegistry()
                    }
                    ReproStepsRegistry.instance
                }
                ReproStepsCaptor(registry, dependency.taskExecutor())
            }
        15 ->
            run {
                // This observes the Root held by dependency.root, not a fresh Root from branch 16.
                RootObserver(dependency.root.value)
            }
        16 ->
            run {
                Root()
            }
        17 ->
            run {
                DefaultComponent()
            }
        else ->
            run {
                IndexedProvider(1)
            }
    }

    companion object {
        /**
         * The first argument is the Lambda arity, always 0 to match Function0. The second is the
         * index that invoke switches on.
         */
        @JvmField val API34_FEATURE = ServiceFactory(0, 0)
        @JvmField val NETWORK_ADAPTER = ServiceFactory(0, 1)
        @JvmField val DATA_HUB = ServiceFactory(0, 2)
        @JvmField val PRIMARY_INDEXED_PROVIDER = ServiceFactory(0, 3)
        @JvmField val BRIDGE_HANDLER = ServiceFactory(0, 4)
        @JvmField val DATA_STORE = ServiceFactory(0, 5)
        @JvmField val DATA_STORE_HANDLER = ServiceFactory(0, 6)
        @JvmField val CORE_STATE = ServiceFactory(0, 7)
        @JvmField val PREFERENCES_SERVICE = ServiceFactory(0, 8)
        @JvmField val AUXILIARY_DATA_STORE = ServiceFactory(0, 9)
        @JvmField val AUXILIARY_DATA_STORE_HANDLER = ServiceFactory(0, 10)
        @JvmField val COMPOSITE_REPRO_STEPS_PROVIDER = ServiceFactory(0, 11)
        @JvmField val REPRO_STEPS_STORE = ServiceFactory(0, 12)
        @JvmField val STORED_REPRO_STEPS_PROVIDER = ServiceFactory(0, 13)
        @JvmField val REPRO_STEPS_CAPTOR = ServiceFactory(0, 14)
        @JvmField val ROOT_OBSERVER = ServiceFactory(0, 15)
        @JvmField val ROOT = ServiceFactory(0, 16)
        @JvmField val DEFAULT_COMPONENT = ServiceFactory(0, 17)
        @JvmField val SECONDARY_INDEXED_PROVIDER = ServiceFactory(0, 18)
    }
}
