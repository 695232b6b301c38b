/*
 * A single shared factory that, on each call, creates a new keyed executor named
 * ComposeEventDispatcher over the SDK's ordered executor.
 */
package app.compose.events

import app.executor2.KeyedExecutorService
import app.dispatch.SdkExecutors

class ComposeDispatcherFactory private constructor() : () -> KeyedExecutorService {

    companion object {
        @JvmField
        val INSTANCE = ComposeDispatcherFactory()
    }

    override operator fun invoke(): KeyedExecutorService =
        KeyedExecutorService("ComposeEventDispatcher", SdkExecutors.getInstance().orderedExecutor)
}
