/*
 * Zero-argument factory whose type picks what it builds: 0 gives a new CallbackRegistry, and any
 * other value initializes the locator and gives a new StateProvider(0). The companion holds one
 * factory of each kind.
 */
package crash.fatal

import callbacks.CallbackRegistry
import locator.CrashLocator
import providers.StateProvider
import kotlin.jvm.internal.Lambda

internal class ProviderFactory(
    arity: Int,
    private val type: Int,
) : Lambda<Any>(arity), () -> Any {

    override operator fun invoke(): Any = when (type) {
        0 -> CallbackRegistry()
        else -> {
            // touches the locator so that it is initialized
            CrashLocator.initializer
            StateProvider(0)
        }
    }

    companion object {

        @JvmField
        val callbackRegistry = ProviderFactory(0, 0)

        @JvmField
        val stateProvider = ProviderFactory(0, 1)
    }
}
