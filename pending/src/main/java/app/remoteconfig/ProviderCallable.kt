/*
 * Builds one of two objects from five untyped arguments, chosen by mode. Mode 0 asks the SdkUtils
 * task factory for a cache Runnable, passing a key, a JSON payload, an exec mode and an optional
 * intent. Any other mode builds an InstanceIdTask. It first gets the InstanceIdStore cached on its
 * class, or builds a new one over a shared preferences file, loads its topic queue and caches it.
 * The arguments must match each mode's expected types in order, or the casts throw.
 */
package app.remoteconfig

import android.content.Context
import app.cache.CacheExecMode
import app.parcel3.InstanceIdStore
import app.parcel3.InstanceIdTask
import app.sdk.util.SdkUtils
import app.search.ClearSearchIntent
import app.sync3.SyncCoordinator
import app.tasks.CacheTaskFactory
import app.upload.CrashReportUploader
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.json.JSONObject

class ProviderCallable(
    @JvmField val arg01: Any?,
    @JvmField val arg02: Any?,
    @JvmField val arg03: Any?,
    @JvmField val arg04: Any?,
    @JvmField val arg05: Any?,
    @JvmField val mode: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        when (mode) {
        0 -> {
            // arg05 may be null. The result is cast to Runnable, so a factory result of any other
            // type throws.
            return ((this.arg01 as SdkUtils).taskFactory as CacheTaskFactory).buildTask(
                this.arg02 as String,
                this.arg03 as JSONObject,
                this.arg04 as CacheExecMode,
                this.arg05 as ClearSearchIntent?
            ) as Runnable
        }
        else -> {
            val context = this.arg01 as Context
            val previousExecution = this.arg02 as ScheduledThreadPoolExecutor
            val instanceId = this.arg03 as FirebaseMessaging
            val normalizedRequest = this.arg04 as com.bravemex.core.graphics.b_2
            val taskListener = this.arg05 as CrashReportUploader
            // Reuses the weakly held store, creating and initialising it when it is gone
            val preferences = synchronized(InstanceIdStore::class.java) {
                    // Locking on the class makes the check and the creation one step, so
                    // concurrent callers share one store while it is still reachable.
                    InstanceIdStore.instanceRef?.get() as InstanceIdStore?
                        ?: context.getSharedPreferences("com.google.android.gms.appid", 0).let { sharedPreferences ->
                            InstanceIdStore(sharedPreferences, previousExecution).also { created ->
                                synchronized(created) {
                                    created.topicQueue = SyncCoordinator.loadTopicQueue(
                                        sharedPreferences,
                                        previousExecution
                                    )
                                }
                                InstanceIdStore.instanceRef = WeakReference(created)
                            }
                        }
                }
            // Each call returns a new InstanceIdTask, even when the store is reused.
            return InstanceIdTask(instanceId, normalizedRequest, preferences, taskListener, context, previousExecution)
        }
    }
    }
}
