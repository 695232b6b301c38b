/*
 * Sets up the application process: at creation it starts analytics, restores any signed-in user
 * from the GraphQL client's cached MeQuery, and then loads the cached account config for that
 * user. It also tracks whether the app is in the foreground. Each cached read is first tried
 * directly, then retried inside a read transaction, and is treated as absent if both attempts
 * throw. onCreate and the lifecycle callbacks use the five lateinit fields without checks, so all
 * of them must be assigned before onCreate runs. The process lifecycle observer is added last, so
 * foreground tracking starts only after the session restore.
 */
package com.mireno.app

import android.app.Application
import android.content.Context
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.fullstory.instrumentation.InstrumentInjector
import services.AnalyticsBackend
import app.user.model.LifeCycleState
import app.graphql.EnvoyAccountConfigQuery
import app.graphql.MeQuery
import timber.log.Timber
import graphql.CachedUserRetriever
import account.EnvoyAccountConfig
import account.EnvoyAccountConfigLoader
import account.MeQueryLoader
import account.UserInfo
import app.accounts.result.UserManager
abstract class BaseApplication : Application(), CameraXConfig.Provider, LifecycleObserver {

    lateinit var analyticsBackend: AnalyticsBackend

    lateinit var cachedUserRetriever: CachedUserRetriever

    lateinit var envoyAccountConfig: EnvoyAccountConfig

    lateinit var lifeCycleState: LifeCycleState

    lateinit var userManager: UserManager

    /**
     * Runs on the process ON_STOP event once this object is registered as an observer at the end
     * of onCreate, and marks the app as backgrounded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        lifeCycleState.isForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        lifeCycleState.isForeground = true
    }

    /**
     * CameraX asks the Application for its configuration through this provider, and the stock
     * Camera2 configuration is returned.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onCreate() {
        super.onCreate()
        analyticsBackend.start()

        val meStore = cachedUserRetriever.client.store
        val meQuery = MeQuery()
        // If both the direct read and the transactional read throw, meData is null and the whole
        // session-restore block below is skipped.
        val meData: MeQuery.Data? = try {
            meStore.read(meQuery).execute()
        } catch (e: Exception) {
            // Fall back to reading the cached query inside a transaction
            try {
                meStore.readTransaction(MeQueryLoader(meQuery, meStore, cachedUserRetriever))
            } catch (e2: Exception) {
                Timber.w(e2, "Unable to load MeQuery from cache")
                null
            }
        }

        // A UserInfo is built only when both data and data.me are non-null; in any other case
        // login and logout are not called and the user state is left as it was.
        meData?.let { data ->
            data.me?.let { me ->
                UserInfo(me, data.timestamp)
            }
        }?.let { userInfo ->
            val isTokenValid = userManager.isTokenValid(userInfo.token)
            // A cached user whose token fails validation is logged out, and no config is loaded
            // for them.
            if (!isTokenValid) {
                userManager.logout()
            } else {
                userManager.login(userInfo)
                // The config is loaded only after a successful login, using the same
                // direct-then-transaction fallback as the MeQuery read.
                val configStore = cachedUserRetriever.client.store
                val configQuery = EnvoyAccountConfigQuery()
                val data: EnvoyAccountConfigQuery.Data? = try {
                    configStore.read(configQuery).execute()
                } catch (e: Exception) {
                    // Fall back to reading the cached query inside a transaction
                    try {
                        configStore.readTransaction(
                            EnvoyAccountConfigLoader(configQuery, configStore, cachedUserRetriever)
                        )
                    } catch (e2: Exception) {
                        Timber.w(e2, "Unable to load EnvoyAccountConfig from cache")
                        null
                    }
                }
                // update runs even when both config reads failed, and in that case it receives
                // null.
                envoyAccountConfig.update(data?.config)
            }
        }

        // Registering here, after the restore, means the foreground/background callbacks never run
        // while onCreate is still restoring the session.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Android calls this before onCreate, so the injector is initialised before any of the setup
     * in onCreate.
     */
    public override fun attachBaseContext(base: Context?) {
        InstrumentInjector.init(this, base)
        super.attachBaseContext(base)
    }

}
