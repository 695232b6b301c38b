/*
 * Android Application base that sets up process-wide clients and tracks whether the app is in the
 * foreground. onCreate installs the analytics singleton, the image loader and the Intercom client,
 * then observes the process lifecycle. After that, onAppForegrounded runs on each process start
 * and onAppBackgrounded on each process stop. Going to the foreground registers activity callbacks
 * and the network status receiver and starts a status check; going to the background undoes each
 * of these and clears currentActivity. Every lateinit field that onCreate or the hooks read must
 * be set first, since reading an unset one throws.
 */
package app.graphql

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.repository.EnvoyApiRepository
import app.account.DeskConfig
import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import app.account.SessionManager2
import app.accounts.result.UserManager
import app.models.parcelable.Location
import com.segment.analytics.Analytics
import app.analytics2.AnalyticsTracker
import app.core.ConfigMapSyncer
import app.network3.NetworkStatusReceiver
import app.signin.StatusPageChecker
import app.user.model.LifeCycleState
import app.util2.logStateEvent
import com.mireno.network.models.ApiEnvironment
import graphql.CachedUserRetriever
import io.intercom.android.sdk.Intercom
import coil.Coil
import coil.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseEnvoyApplication : Application(), CameraXConfig.Provider, LifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmStatic
        val flagsDefault: Int = 0

        /**
         * Leaves the feature config state untouched when the fetch returns null.
         */
        @JvmStatic
        suspend fun loadFeatureConfig(app: BaseEnvoyApplication, id: String) {
            val featureConfigData = app.cachedUserRetriever.fetchFeatureConfig(id)
            if (featureConfigData != null) {
                val manager = app.featureConfigManager
                manager.updateState(featureConfigData.featureConfig)
            }
        }

        // Replaces the known office locations only when the repository returned any.
        @JvmStatic
        suspend fun loadOfficeLocations(app: BaseEnvoyApplication, id: String) {
            @Suppress("UNCHECKED_CAST")
            val locations = app.networkRepository.findLocation(id) as List<Location>?
            val collection = locations ?: emptyList()
            // Clears and refills the existing list rather than assigning a new one, so every
            // holder of availableLocations sees the new entries.
            if (!collection.isEmpty()) {
                val manager = app.officeLocationManager
                val available = manager.availableLocations
                available.clear()
                available.addAll(collection)
            }
        }
    }

    lateinit var apiEnvironment: ApiEnvironment
    lateinit var imageLoader: ImageLoader
    lateinit var statusCheckManager: StatusPageChecker
    lateinit var networkRepository: EnvoyApiRepository
    var currentActivity: Activity? = null
    /**
     * The value is created on its first read in onAppForegrounded. Because the Lazy caches it,
     * onAppBackgrounded unregisters that same instance.
     */
    val networkStatusReceiver: Lazy<Any> = lazy(DefaultProviderFactory)
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others launched in this
     * scope.
     */
    val appScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + SupervisorJob())
    lateinit var analyticsBackend: ConfigMapSyncer
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var cachedUserRetriever: CachedUserRetriever
    lateinit var userManager: UserManager
    lateinit var officeLocationManager: LocationManager2
    lateinit var featureConfigManager: RoomMeetingsState
    lateinit var envoyAccountConfig: DeskLocator
    lateinit var lifeCycleState: LifeCycleState

    /**
     * The id may be null and is passed as is; if the fetch or its envoyAccountConfig is null, the
     * desk locator keeps its current config.
     */
    suspend fun loadAccountConfig(id: String?) {
        val envoyAccountConfigData = this.cachedUserRetriever.fetchEnvoyAccountConfig(id)
        val accountConfig = envoyAccountConfigData?.envoyAccountConfig
        if (accountConfig != null) {
            val deskLocator = this.envoyAccountConfig
            deskLocator.config = DeskConfig(accountConfig.desksConfig)
        }
    }

    /**
     * Gives CameraX the Camera2 backend with its default settings.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Callbacks registered during the first activity's start miss its onActivityStarted.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Set on start or resume; cleared when the whole app goes to the background, not when an
        // activity stops.
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Runs on the process ON_STOP, after the last activity stops. With the callbacks unregistered,
     * currentActivity stays null in the background until onAppForegrounded registers them again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        unregisterActivityLifecycleCallbacks(this)
        this.lifeCycleState.isForeground = false
        this.analyticsManager.logStateEvent("MOBILE_APP_BACKGROUNDED")
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(this.networkStatusReceiver.value as NetworkStatusReceiver)
        // Stops the status checker's job; the next onAppForegrounded calls launchStatusCheck
        // again.
        this.statusCheckManager.scopeJob.cancel(null)
        this.currentActivity = null
    }

    /**
     * Runs on the process ON_START, and each registration here pairs with an unregister in
     * onAppBackgrounded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        registerActivityLifecycleCallbacks(this)
        this.lifeCycleState.isForeground = true
        this.analyticsManager.logStateEvent("MOBILE_APP_FOREGROUNDED")
        // The receiver hears only these three actions, delivered within this process through
        // LocalBroadcastManager.
        val filter = IntentFilter()
        filter.addAction("com.mireno.app.NETWORK_MAINTENANCE")
        filter.addAction("com.mireno.app.NETWORK_OUTAGE")
        filter.addAction("com.mireno.app.NETWORK_OPERATIONAL")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(this.networkStatusReceiver.value as NetworkStatusReceiver, filter)
        this.statusCheckManager.launchStatusCheck()
    }

    override fun onCreate() {
        super.onCreate()
        // The Segment key comes from the backend's environment, so analyticsBackend must be set
        // before onCreate.
        val backend = this.analyticsBackend
        val aClientBuilder = Analytics.Builder(
            backend.context,
            backend.environment.segmentKey
        )
        // Makes the client record app install, update, open and background events by itself.
        aClientBuilder.trackApplicationLifecycleEvents()
        // One client per process: a second install throws "Singleton instance already exists."
        Analytics.setSingletonInstance(aClientBuilder.build())

        val loader = this.imageLoader
        // Makes this loader Coil's default for image requests across the process.
        Coil.setImageLoader(loader)
        val companion = Intercom.Companion
        val environment = this.apiEnvironment
        val intercomKey = environment.intercomKey
        val environment2 = this.apiEnvironment
        companion.initialize(this, intercomKey, environment2.intercomApplicationId)
        // Registered last so the hooks run only after the clients above exist. The observer is
        // brought up to the current state, so ON_START can arrive right away.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // No signed-in user yet: refresh in the background.
        if ((userManager as SessionManager2).currentUser == null) {
            this.appScope.launch { refreshOfficeLocation(this@BaseEnvoyApplication) }
        }
    }
}
