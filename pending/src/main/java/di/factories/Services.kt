/*
 * Holds the lazily created core component and crash configuration repository, and builds uploaders
 * on demand. Each holder runs its ServiceFactory once, on first access, in Kotlin's default
 * synchronized lazy mode. getCore and getRepository cast the stored value.
 */
package di.factories

import com.instabug.library.networkv2.NetworkManager
import core.CoreComponent
import app.anr2.AppManager
import network.NetworkAdapter
import crashreporting.CrashConfigurationHolder
import app.settings.SessionConfigLoader
import upload.Uploader

/**
 * Service graph: lazily created singletons and the uploader factory.
 */
object Services {
    @JvmField
    val coreHolder: Lazy<Any?> = lazy(ServiceFactory.CORE)

    @JvmField
    val repositoryHolder: Lazy<Any?> = lazy(ServiceFactory.SERVICE)

    /**
     * repositoryHolder uses the SERVICE factory, while this holder uses CACHE_STORE, which calls
     * getRepository while building.
     */
    @JvmField
    val repositoryWrapperHolder: Lazy<Any?> = lazy(ServiceFactory.CACHE_STORE)

    @JvmStatic
    fun getCore(): CoreComponent {
        return coreHolder.value as CoreComponent
    }

    @JvmStatic
    fun getRepository(): CrashConfigurationHolder {
        return repositoryHolder.value as CrashConfigurationHolder
    }

    @JvmStatic
    fun createUploader(): Uploader {
        val core = getCore()
        val sessionConfig = SessionConfigLoader.getInstance()
        val networkAdapter = NetworkAdapter(sessionConfig)
        val networkManager = NetworkManager()
        val appManager = AppManager.getInstance()
        return Uploader(core, networkAdapter, networkManager, appManager)
    }
}
