/*
 * Builds the service objects that Services holds lazily, choosing by kind. Kind 0 makes a
 * CoreComponent. Kind 1 wraps the crash configuration repository from Services in a
 * RepositoryWrapper. Any other value builds a CrashConfigurationHolder from context storage and
 * the config source. Each companion constant fixes one kind.
 */
package di.factories

import config.ConfigSourceFactory
import core.CoreComponent
import app.dispatch.SdkCore
import providers.IndexedProvider
import crashreporting.CrashConfigurationHolder
import crashreporting.RepositoryWrapper
import storage.ContextStorage

/** Creates the instances held lazily by [Services]. */
class ServiceFactory(
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Loads the provider references before the core component is created.
            ApplicationContextGetter
            // These expressions only touch the getter objects and an IndexedProvider; their values
            // are discarded.
            AttachmentDirectoryGetter
            IndexedProvider(23)
            CoreComponent()
        }

        1 -> {
            val repository = Services.getRepository()
            RepositoryWrapper(repository)
        }

        else -> {
            val context = SdkCore.getApplicationContext()
            val storage = ContextStorage(context)
            val configSource = ConfigSourceFactory.getConfigSource()
            CrashConfigurationHolder(storage, configSource)
        }
    }

    companion object {
        @JvmField
        val CORE = ServiceFactory(0)

        @JvmField
        val CACHE_STORE = ServiceFactory(1)

        @JvmField
        val SERVICE = ServiceFactory(2)
    }
}
