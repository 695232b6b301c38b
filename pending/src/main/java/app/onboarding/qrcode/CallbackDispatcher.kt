/*
 * Routes callbacks from many listener interfaces to one target object, with the integer kind
 * choosing which branch runs and what type target is cast to. Each interface method switches on
 * kind, and any kind not named in a branch falls to that method's else branch, so a dispatcher
 * built with a kind meant for another interface casts target to the wrong type and throws
 * ClassCastException. The branches turn a messaging registration Bundle into a token, handle
 * camera-permission and photo-crop results, map toolbar and pull-to-refresh actions to view-model
 * intents, react to finished tasks, run database jobs inside transactions, serialize session
 * events and format calendar titles. The only state is the target and kind fixed at construction.
 */
package app.onboarding.qrcode

import C5.C_2
import com.google.android.gms.tasks.Tasks
import com.instabug.library.util.InstabugSDKLogger
import Y.w_2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.info.SwitchLayout
import app.info.ToggleQuietCheckIn
import app.locationpicker.RefreshLocations
import app.navigation.FirebaseTokenHandler
import app.profile.PhotoCropIntent
import app.visitor.filter.OpenFilter
import app.visitor.list.RefreshVisitors
import app.visitor.menu.Close
import app.visitor.menu.DeleteQuietCheckInCard
import app.visitor.menu.Sync
import app.visitor.menu.ToggleHostNotification
import app.visitor.menu.ToggleQuietCheckInSetting
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerFragment
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment
import com.mireno.app.ui.screens.visitor.VisitorActivity
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment
import com.mireno.app.ui.views.CalendarView
import com.google.android.gms.tasks.RuntimeExecutionException
import app.reporting.t_2
import app.parcel3.y_2
import timber.log.Timber
import z7.F
import z7.G
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture

class CallbackDispatcher(
    private val target: Any,
    private val kind: Int,
) : j6.g<Any?>, ActivityResultCallback<Any?>, Fg.a_2<Any?>, j6.e_2<Any?>, Toolbar.OnMenuItemClickListener,
    r5.a_2<Any?>, j6.c_2<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener, Of.b_2, N7.s_2<Any?>,
    j6.h<Any?, Any?>, g5.e_2<Any?, Any?> {

    /**
     * Continuation that returns the Bundle's registration_id, or its unregistered value when there
     * is no id. Cancellation throws CancellationException, a non-IO failure is wrapped in
     * RuntimeExecutionException, and an IO failure, an error entry or a Bundle with none of the
     * expected keys throws IOException.
     */
    @Throws(IOException::class)
    override fun then(task: j6.i<Any?>): Any? {
        val completedTask = task as j6.r_2<*>
        // Reads the finished task's result, rethrowing an IOException failure as it is
        val result = synchronized(completedTask.a) {
            C_2.m(completedTask.c, "Task is not yet complete")
            if (completedTask.d) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(completedTask.f)) {
                throw IOException::class.java.cast(completedTask.f)
            }
            val failure = completedTask.f
            if (failure != null) {
                throw RuntimeExecutionException(failure)
            }
            completedTask.e
        }
        // A null result is reported as SERVICE_NOT_AVAILABLE, the same error as a Bundle that has
        // none of the three keys read below.
        val bundle = result as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                // An error of RST is reported as INSTANCE_ID_RESET, and any other error string
                // becomes the exception message as it stands, so error TIMEOUT throws
                // IOException("TIMEOUT").
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The new Throwable is only there so the log carries a stack trace showing where
                // the unexpected Bundle arrived.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Continuation that ignores the incoming result and returns a task that is already complete,
     * holding target.
     */
    override fun then(result: Any?): j6.i<Any?> = Tasks.forResult(target as v7.f)

    /**
     * Consumer callback. Kinds 3, 4 and 5 react to stream values, and any other kind stores the
     * value, as a nullable Boolean, on target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val state = value as vd.b_2
                val manager = target as R6.n_2
                // Cleanup runs only for the FINISH state and only when both guards pass. The
                // disposable is disposed only if it is not already disposed.
                if (state == vd.b_2.FINISH) {
                    if (!manager.s && R6.n_2.l()) {
                        Eb.a_2.W0().J0(kd.c_2.STOP_DELETE)
                        je.a_2.t()
                        je.d.a().l = false
                        if (!(manager.u as Dg.b_2).isDisposed()) {
                            (manager.u as Dg.b_2).dispose()
                        }
                    }
                }
            }
            4 -> {
                val event = value as kd.a_2
                val handler = target as ub.o_2
                val type = event.a
                var uri: Uri? = event.b
                // Type 2 passes the event's Uri to the handler without the extra call. Type 0
                // passes the Uri and type 4 passes null, and both are followed by the extra call.
                // Any other type returns before handler.B() runs.
                if (type == 2) {
                    handler.i(uri)
                } else {
                    if (type != 0) {
                        if (type != 4) {
                            return
                        }
                        uri = null
                    }
                    handler.i(uri)
                    u9.c_2.a().b()
                }
                handler.B()
            }
            5 -> {
                val state = value as vd.b_2
                val owner = target as K9.c_2
                if (state == vd.b_2.FINISH) {
                    // Reading the Lazy value creates the holder on first access if it does not
                    // exist yet. A null holder skips the unregister step.
                    val receiverHolder = (owner.t as Lazy<*>).value as le.d?
                    if (receiverHolder != null) {
                        val receiver = receiverHolder as t_2
                        // The field is cleared before unregistering, so a repeated FINISH skips
                        // the call. An exception from unregisterReceiver, such as for a receiver
                        // that is not registered, is logged and swallowed.
                        if (receiver.t != null) {
                            receiver.t = null
                            try {
                                receiver.s.unregisterReceiver(receiver)
                            } catch (e: Exception) {
                                InstabugSDKLogger.e("IBG-Core", "couldn't unregister Screen off receiver", e)
                            }
                        }
                    }
                }
            }
            else -> {
                val enabled = value as Boolean?
                val settings = target as u9.c_2
                settings.c = enabled
            }
        }
    }

    /**
     * Activity result callback. Kind 1 receives a permission grant flag, and any other kind
     * receives a result for the profile photo.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> {
                val granted = result as Boolean
                val frag = target as CameraFragment
                // A denied permission pops the back stack, which leaves the camera screen. The
                // view is null-checked because the fragment may have no view when the result
                // arrives.
                if (granted) {
                    frag.startCamera()
                } else {
                    frag.view?.findNavController()?.popBackStack()
                }
            }
            else -> {
                val res = result as w_2
                val frag = target as ProfileFragment
                if (res.u == null) {
                    frag.viewModel.dispatch(PhotoCropIntent(res.t))
                }
            }
        }
    }

    /**
     * Toolbar handler. Kind 8 serves the visitor screen and any other kind serves the info screen,
     * with each item id mapped to one action. It returns true for every item, including ids that
     * match no branch, so every click is reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            8 -> {
                val a = target as VisitorActivity
                when (item.itemId) {
                    // The up button goes to the activity's own back handling rather than to a
                    // view-model intent.
                    android.R.id.home -> a.handleBack()
                    2131362066 ->
                        a.visitorMenuViewModel.dispatch(ToggleQuietCheckInSetting)
                    2131362485 ->
                        a.visitorMenuViewModel.dispatch(Sync)
                    2131362710 ->
                        a.visitorFilterViewModel.updateFilter(OpenFilter)
                    2131363525 ->
                        a.visitorMenuViewModel.dispatch(Close)
                    2131363714 ->
                        a.visitorMenuViewModel.dispatch(DeleteQuietCheckInCard)
                    2131363716 ->
                        a.visitorMenuViewModel.dispatch(ToggleHostNotification)
                }
            }
            else -> {
                val a = target as DefaultInfoActivity
                when (item.itemId) {
                    2131362102 ->
                        a.viewModel.dispatch(SwitchLayout)
                    2131364013 ->
                        a.viewModel.dispatch(ToggleQuietCheckIn)
                }
            }
        }
        return true
    }

    /**
     * Pull-to-refresh handler. Kind 18 refreshes the visitor list, and any other kind refreshes
     * the location list.
     */
    override fun onRefresh() {
        when (kind) {
            18 -> {
                val f = target as VisitorListFragment
                f.listViewModel.dispatch(RefreshVisitors)
            }
            else -> {
                val f = target as LocationPickerFragment
                f.viewModel.dispatch(RefreshLocations)
            }
        }
    }

    /**
     * Task completion handler. Kinds 6 and 9 read the task, and kinds 7, 15 and 16 ignore it. Any
     * other kind cancels target as a ScheduledFuture without interrupting it if it is running.
     */
    override fun onComplete(task: j6.i<Any?>) {
        when (kind) {
            6 -> {
                val reviewer = target as na.b_2
                try {
                    // When task.j() is true, the task's h() value is stored on the reviewer and
                    // the method returns. Otherwise the outcome is logged with that value, and any
                    // exception from these calls is logged rather than propagated.
                    if (task.j()) {
                        val reviewInfo = task.h() as q6.a_2
                        (reviewer.t as Ye.f).v = reviewInfo
                        InstabugSDKLogger.d("IBG-Surveys", "Google Play In-app review task succeeded")
                        return
                    }
                    InstabugSDKLogger.e(
                        "IBG-Surveys",
                        "Requesting Google Play In-app review failed",
                        Exception("GooglePlay in-app review task did not succeed, result: ${task.h()}")
                    )
                } catch (e: Exception) {
                    sk.a_2.i(e, StringBuilder("Couldn't get GooglePlay in-app review request result"), "IBG-Surveys")
                }
            }
            7 -> InstabugSDKLogger.d("IBG-Surveys", "Google Play In-app review ready to show")
            9 -> {
                val handler = target as FirebaseTokenHandler
                // When task.j() is false, the exception from task.g() is logged and no token is
                // delivered. Otherwise a null h() throws IllegalStateException through error()
                // before the String cast.
                if (!task.j()) {
                    Timber.e(task.g(), "Unable to fetch Firebase instanceId")
                    return
                }
                handler.onToken((task.h() ?: error("No result on successful task?")) as String)
            }
            15 -> q7.w_2.b(target as Intent)
            16 -> (target as y_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Success listener. Every kind calls target as a one-argument function with the data.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(data: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?)(data)
            else -> (target as (Any?) -> Any?)(data)
        }
    }

    /**
     * Database jobs, each run in a transaction that commits only if setTransactionSuccessful is
     * reached. An exception skips that call, so endTransaction in finally rolls the work back.
     */
    override fun execute(): Any? = when (kind) {
        10 -> {
            val store = target as q5.g
            val metricsBuilder = ub.o_2(23, false)
            metricsBuilder.t = null
            metricsBuilder.u = ArrayList<Any?>()
            metricsBuilder.v = null
            metricsBuilder.w = ""
            val droppedBySource = HashMap<Any?, Any?>()
            val db = store.e()
            db.beginTransaction()
            try {
                val metrics = q5.g.L(
                    db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                    Cb.b_2(store, droppedBySource, metricsBuilder, 13)
                ) as m5.a_2
                db.setTransactionSuccessful()
                metrics
            } finally {
                db.endTransaction()
            }
        }
        11 -> {
            val self = target as q5.g
            // Rows older than the cutoff are first counted per transport and recorded as
            // MESSAGE_TOO_OLD, then deleted. For example, values of 100000 and 40000 give a cutoff
            // of 60000, so rows with timestamp_ms below 60000 are counted and removed.
            val cutoff = self.t.e() - self.v.d
            val db = self.e()
            db.beginTransaction()
            try {
                val args = arrayOf(cutoff.toString())
                val cursor = db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args)
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0).toLong()
                        val name = cursor.getString(1)
                        self.z(count, m5.c_2.MESSAGE_TOO_OLD, name)
                    }
                } finally {
                    // Closing in finally releases the cursor even when recording a count throws.
                    cursor.close()
                }
                // The delete reuses the same condition and argument array inside the same
                // transaction, so it removes the rows just counted. The number of deleted rows is
                // the job's result.
                val deleted = db.delete("events", "timestamp_ms < ?", args)
                db.setTransactionSuccessful()
                deleted
            } finally {
                db.endTransaction()
            }
        }
        12 -> {
            val self = (target as p5.g).i as q5.g
            val db = self.e()
            db.beginTransaction()
            try {
                // Clearing log_event_dropped and setting last_metrics_upload_ms to self.t.e()
                // share one transaction, so either both changes land or neither does.
                db.compileStatement("DELETE FROM log_event_dropped").execute()
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=${self.t.e()}"
                ).execute()
                db.setTransactionSuccessful()
                null
            } finally {
                db.endTransaction()
            }
        }
        else -> {
            // Reads the distinct transport contexts that still have events and commits that read.
            // Then, outside the transaction, it passes each context to p.c.a with 1 and false.
            val p = target as p5.i
            val db = (p.b as q5.g).e()
            db.beginTransaction()
            val contexts = try {
                val found = q5.g.L(
                    db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf<String>()),
                    com.google.gson.internal.f(19)
                ) as List<*>
                db.setTransactionSuccessful()
                found
            } finally {
                db.endTransaction()
            }
            for (context in contexts) {
                p.c.a(context as j5.o_2, 1, false)
            }
            null
        }
    }

    /**
     * Converts a session event to text with G.b.p, logs that text, and returns it as UTF-8 bytes,
     * the default for Kotlin's toByteArray.
     */
    override fun apply(value: Any?): ByteArray =
        G.b.p(value as F)
            .also { Log.d("EventGDTLogger", "Session Event: $it") }
            .toByteArray()

    /**
     * Formats the full month name (pattern MMMM) in the device's default locale, such as March in
     * English, and passes it to the calendar's formatTitle. A new formatter is built on each call.
     */
    override fun e(day: Nf.b_2): CharSequence {
        val sdf: DateFormat = SimpleDateFormat("MMMM", Locale.getDefault())
        val d = day.s
        return (target as CalendarView).formatTitle(sdf.format(T5.G.H(d)))
    }
}
