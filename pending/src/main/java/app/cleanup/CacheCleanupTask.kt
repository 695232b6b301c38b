/*
 * Runs one of three cleanup routines on a CacheController, chosen by mode. Mode 0 cleans up when
 * the feature state is enabled. Otherwise it detaches the controller's session listener, callback
 * and handle from their registries, then invokes a shared EngineAction. Mode 1 only invokes a
 * second shared EngineAction. Any other mode cleans up only when enabled. Both shared actions sit
 * in ServiceCache behind weak references, so each is rebuilt after it has been collected.
 */
package app.cleanup

import app.engine.EngineAction
import app.engine.EngineTask
import app.global.GlobalHolder
import app.state.FeatureState
import app.util2.ServiceCache
import java.lang.ref.WeakReference

class CacheCleanupTask(
    @JvmField val owner: CacheController,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
        0 -> {
            val controller = owner

            // The cast assumes the controller's state is a FeatureState; any other type throws
            // ClassCastException.
            if ((controller.state as FeatureState).isEnabled()) {

                controller.cleanUp()
            } else {

                (GlobalHolder.getListenerRegistry().listeners as MutableSet<Any?>).remove(controller.sessionListener)
                controller.sessionCallback?.let { (controller.callbackRegistry.callbacks as MutableSet<Any?>).remove(it) }
                // The fields are cleared after removal, so a later disabled run finds them null
                // and skips both registries.
                controller.sessionCallback = null
                controller.sessionHandle?.let { controller.handleRegistry.handles.remove(it) }
                controller.sessionHandle = null

                // Double-checked lazy creation of the shared action, held only weakly
                val budgetReached = (
                    ServiceCache.metricsRef?.get()
                        ?: synchronized(GlobalHolder::class.java) {
                            // This is re-read under the lock. If the session manager is null,
                            // nothing is cached and the invoke below is skipped.
                            ServiceCache.metricsRef?.get()
                                ?: ServiceCache.getSessionManager()
                                    ?.let { sessionManager -> EngineAction(sessionManager, 1) }
                                    ?.also { created ->
                                        ServiceCache.metricsRef = WeakReference(created)
                                    }
                        }
                    ) as EngineTask?

                budgetReached?.invoke(Unit)
            }
        }
        1 -> {
            // Double-checked lazy creation of the shared action, held only weakly
            (
                (
                    ServiceCache.configRef?.get()
                        ?: synchronized(GlobalHolder::class.java) {
                            ServiceCache.configRef?.get()
                                ?: ServiceCache.getSessionManager()
                                    ?.let { sessionManager -> EngineAction(sessionManager, 0) }
                                    ?.also { created ->
                                        ServiceCache.configRef = WeakReference(created)
                                    }
                        }
                    ) as EngineTask?
                )?.invoke(Unit)
        }
        else -> {
            val controller = owner

            // Unlike mode 0, a disabled state here does nothing at all.
            if ((controller.state as FeatureState).isEnabled()) {

                controller.cleanUp()
            }
        }
    }
    }
}
