/*
 * Runs one of many unrelated jobs as a Callable, chosen by the integer kind given at construction,
 * with first and second as that job's two inputs. Each branch casts its inputs up front, so a kind
 * paired with inputs of other types fails with a ClassCastException when call runs. Results differ
 * per branch: a file, a Boolean, a rect list, a crash upload result, a status code, a canvas, or
 * null. Any kind not matched by a numbered branch, negatives included, falls to the final branch
 * that saves session state to a file.
 */
package app.tasks3

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSourceBitmapLoader
import app.anr2.AppManager
import app.background.BackgroundTaskRunner
import app.callbacks.SpansCallback
import app.core3.CoreHolder
import app.core4.FlagScope
import app.core5.IbgLogger
import app.core5.ScreenUtils
import app.crash.DeferredCallable
import app.data.DataCollector
import app.data.DataReadinessChecker
import app.dispatch.SdkCore
import app.dispatch.TaskRunnable
import app.filters.SpanFileFilter
import app.instabug.core.InstabugTaskHolder
import app.logging.InstabugSrLogger
import app.parcel3.MultiRoleHandler
import app.parcel3.WakefulServiceStarter
import app.provider.factories.ConfigFactory
import background.TaskDispatcher
import app.sdk.util.SdkUtils
import app.session.SessionStore
import app.norlavo.MonitoringDataStore
import app.norlavo.OperationsDirectory
import app.state.ComponentRegistry
import app.state.SessionState
import app.trace.CrashInfo
import app.tracing.SpanDirectory
import app.tracing.SpansDirectory
import app.views.RootView
import app.views.RootViewsFinder
import app.visitor.AnnotationVisitorResult
import com.instabug.library.util.TimeUtils
import java.util.ArrayDeque
import java.util.concurrent.Callable

class TaskCallable(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        when (kind) {
            // Resolves the second argument as a file name against the visual user steps directory
            // for the given context.
            0 -> return FlagScope.resolveFile(first as Context, second as String, ConfigFactory.getInstance().getVisualUserStepsDirectory())
            1 -> {
                first as CoreHolder
                val context = SdkCore.getContext()
                // The array acts as an out-parameter: each exit writes a status message into
                // out[0] beside the Boolean result.
                val out = second as Array<String>
                if (context == null) { out[0] = "Couldn't execute deleteFile(). Context is null"; return false }
                val dir = ConfigFactory.getInstance().getVisualUserStepsDirectory()
                if (dir == null) { out[0] = "Couldn't execute deleteFile(). directory is null"; return false }
                if (dir.exists()) {
                    // Each listed entry name is passed to deleteScreenshot before the directory
                    // itself is deleted; a directory that still holds files cannot be deleted,
                    // which leads to the false result below.
                    dir.list()?.forEach { CoreHolder.deleteScreenshot(it) }
                    if (dir.delete()) { out[0] = "VisualUserStep screenshot directory {$dir} deleted"; IbgLogger.logVerbose("IBG-Core", out[0]); return true }
                    out[0] = "Couldn't delete directory $dir. Something went wrong"; return false
                }
                out[0] = "Couldn't execute deleteFile(). Directory does not exist"; return false
            }
            2 -> { first as CoreHolder; return CoreHolder.deleteScreenshot(second as String) }
            // Draws the root view's content onto the supplied canvas; this branch returns null.
            3 -> { (first as RootView).view.draw(second as Canvas); return null }
            // Saves the list under the visitor result's key in its session store.
            4 -> { val st = first as AnnotationVisitorResult; val store = st.store as SessionStore; store.save(st.key as String, second as List<*>); return null }
            5 -> {
                val activity = first as Activity
                val flags = second as SdkUtils
                // Collects the visible rectangles of every root view of the activity into one list
                // before any shifting happens.
                val list = RootViewsFinder.find(activity, ConfigFactory.rootViewsFilter)
                val rects = ArrayList<Rect>()
                for (b in list as ArrayList<RootView>) {
                    flags.collectVisibleRects(b.view, rects)
                }
                // Shift each rect by the activity's horizontal inset
                for (r in rects) {
                    // The inset is fetched anew for each rect; with an inset of 40, a rect
                    // spanning 100 to 300 ends up spanning 60 to 260, top and bottom unchanged.
                    val offset = ScreenUtils.getHorizontalInset(activity)
                    r.left -= offset
                    r.right -= offset
                }
                return rects
            }
            6 -> {
                val holder = first as InstabugTaskHolder
                val crash = second as CrashInfo
                val manager = holder.quaternary as AppManager
                // When the manager is rate limited, no upload is made and a task wrapping the
                // holder and crash is returned in place of a result.
                if (manager.isRateLimited()) return TaskRunnable(23, holder, crash)
                manager.setLastRequestStartedAt(TimeUtils.currentTimeMillis())
                IbgLogger.logDebug("IBG-CR", "Uploading crash: ${crash.id} is handled: ${crash.isHandled}")
                val job = DeferredCallable(holder, crash)
                (holder.tertiary as TaskDispatcher).reportCrash(crash, job, false)
                val listener = BackgroundTaskRunner(18)
                val future = job.future
                // A completion listener is attached only while the future is still running;
                // job.get() then blocks the calling thread until the job yields its value.
                if (!future.isDone) {
                    future.addListener(listener)
                }
                return job.get()
            }
            // Kinds 7 to 10 delegate straight to the first argument with the second as input and
            // return its result.
            7 -> return (first as DataReadinessChecker).isDataReady(second as ArrayList<*>)
            8 -> return (first as DataCollector).collect(second as ArrayList<*>)
            9 -> return DataSourceBitmapLoader.a(first as DataSourceBitmapLoader, second as ByteArray)
            10 -> return DataSourceBitmapLoader.c(first as DataSourceBitmapLoader, second as Uri)
            11 -> {
                val action = first as SpansCallback
                val dirRef = second as SpansDirectory
                val base = dirRef.getDirectory()
                // Lists only files accepted by the span filter; when the directory or its listing
                // is null, the callback receives an empty list.
                val files = if (base != null) base.listFiles(SpanFileFilter(dirRef, 1)) else null
                val list = if (files != null) {
                    // Each file is rewrapped as a SpanDirectory built from the base directory and
                    // the file's name.
                    ArrayList<SpanDirectory>(files.size).also { out -> for (f in files) { out.add(SpanDirectory(base!!, f.name)) } }
                } else emptyList()
                return action.invoke(list)
            }
            12 -> {
                val store = first as MonitoringDataStore
                val operationsDirectory = second as OperationsDirectory
                InstabugSrLogger.log("[Monitoring] Initializing data store", "IBG-SR")
                // Stores the operations directory on the data store and reports success with true.
                store.operationsDirectory = operationsDirectory
                return true
            }
            13 -> {
                val context = first as Context
                val intent = second as Intent
                val service = MultiRoleHandler.getInstance()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                (service.pendingIntents as ArrayDeque<Intent>).offer(intent)
                val serviceIntent = Intent("com.google.firebase.MESSAGING_EVENT")
                serviceIntent.setPackage(context.packageName)
                // Resolve and cache the class name of the app's messaging service
                val className: String? = synchronized(service) {
                    var resolved = service.serviceClassName as String?
                    if (resolved == null) {
                        // Resolution runs only while no class name is cached; the lookup and
                        // caching happen inside a lock on the handler, so concurrent callers
                        // resolve once and then reuse the result.
                        val resolveInfo: ResolveInfo? = context.packageManager.resolveService(serviceIntent, 0)
                        val serviceInfo: ServiceInfo? = resolveInfo?.serviceInfo
                        if (serviceInfo == null) {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                        } else if (context.packageName == serviceInfo.packageName && serviceInfo.name != null) {
                            // A relative name is prefixed with the package name, e.g. package
                            // com.example with name .MsgService gives com.example.MsgService.
                            if (serviceInfo.name.startsWith(".")) {
                                service.serviceClassName = context.packageName + serviceInfo.name
                            } else {
                                service.serviceClassName = serviceInfo.name
                            }
                            resolved = service.serviceClassName as String?
                        } else {
                            // A service from another package is not cached, so the intent stays
                            // unrestricted and resolution is tried again on the next call.
                            Log.e(
                                "FirebaseMessaging",
                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
                                    serviceInfo.packageName + "/" + serviceInfo.name
                            )
                        }
                    }
                    resolved
                }
                // With a class name, the intent is pinned to that component in this package;
                // otherwise it is sent by action and package only.
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: ".concat(className))
                    }
                    serviceIntent.setClassName(context.packageName, className)
                }
                val result: Int = try {
                    // With the wake lock permission the start goes through the wakeful starter;
                    // without it, a plain startService is used.
                    val component: ComponentName? = if (service.hasWakeLockPermission(context)) {
                        WakefulServiceStarter.startService(context, serviceIntent)
                    } else {
                        val started = context.startService(serviceIntent)
                        Log.d("FirebaseMessaging", "Missing wake lock permission, service start may be delayed")
                        started
                    }
                    // Result codes: -1 when a component started, 404 when none matched, 401 after
                    // a SecurityException, 402 after an IllegalStateException.
                    if (component == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
                    402
                }
                return result
            }
            // Sizes the drawable to the full canvas, e.g. a 1080 by 1920 canvas gives bounds
            // 0,0,1080,1920, draws it and returns the same canvas.
            14 -> { val canvas = second as Canvas; val w = canvas.getWidth(); val h = canvas.getHeight(); val d = first as Drawable; d.setBounds(0, 0, w, h); d.draw(canvas); return canvas }
            else -> {
                // Every kind not matched above, including negative values, ends here.
                val ref = first as ComponentRegistry
                val state = second as SessionState
                val store = ref.stateFile
                // Locking on the state file keeps concurrent writers from interleaving;
                // MODE_PRIVATE replaces any earlier content with the state's JSON encoded as
                // UTF-8.
                synchronized(store) {
                    val out = store.context.openFileOutput(store.fileName, Context.MODE_PRIVATE)
                    // The stream is closed in finally so a failed write does not leave the file
                    // open; the write error still propagates to the caller.
                    try { out.write(state.json.toString().toByteArray(Charsets.UTF_8)) } finally { out.close() }
                }
                return null
            }
        }
    }
}
