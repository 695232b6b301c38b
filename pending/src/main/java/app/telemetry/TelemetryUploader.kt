/*
 * Bundles several jobs on one class: building and POSTing a log batch and mapping the HTTP status
 * to a result object, building an identify record from a user id and traits, recording
 * feature-flag impressions, keeping UI-load traces keyed by activity name, assembling a
 * device-state value, and file-system helpers. All state lives in six untyped fields that each
 * method casts to the type it needs, so a method works only when the fields hold what it expects;
 * any other type throws ClassCastException. Batch sending runs a(...) then uploadBatch(...), and
 * a(...) turns build and send failures into result objects.
 */
package app.telemetry

import Bb.t_2
import Bf.e_2
import Ef.d
import S6.U_2
import T5.z5_2
import U5.d6_2
import app.telemetry2.x_2
import lk.A_2
import lk.G
import lk.J_2
import lk.K_2
import lk.M_2
import lk.r_2
import app.config3.c_2
import app.config3.h
import app.config3.i
import app.config3.j
import app.config3.k_2
import app.config3.l_2
import app.config3.m_2
import app.config3.n_2
import app.config3.p_2
import android.app.Activity
import android.net.TrafficStats
import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.bravemex.core.BraveMexCore
import io.split.android.client.dtos.KeyImpression
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Locale

class TelemetryUploader : c_2, vh.c_2 {

    /**
     * The same field means different things per method; client, for example, is a trace map in
     * startTrace, a Boolean in deviceState, a call factory in uploadBatch and a base File in
     * getFile.
     */
    @JvmField
    var logger: Any? = null
    @JvmField
    var traits: Any? = null
    @JvmField
    var client: Any? = null
    @JvmField
    var identifyCount: Any? = null
    @JvmField
    var delegate: Any? = null
    @JvmField
    var encoder: Any? = null

    /**
     * Returns null and stores nothing when either dependency from w8.c_2 is missing; otherwise the
     * new trace replaces any earlier one under the same activity name, null included.
     */
    fun startTrace(tracePoint: Long?, activityName: String?, webViewProvider: l9.b_2): H8.b_2? {
        val misc = w8.c_2.e()
        val eventBus = w8.c_2.D()
        if (misc == null || eventBus == null) return null
        val uiLoadingTrace = H8.b_2(tracePoint, misc, eventBus, w8.c_2.t(), webViewProvider)
        (client as HashMap<String?, H8.b_2>)[activityName] = uiLoadingTrace
        return uiLoadingTrace
    }

    /**
     * The key comes from getActivityName, so it finds a trace only if startTrace used the same
     * simple class name. A slot is replaced only when the index is in range and it currently holds
     * an N8.d; otherwise nothing changes.
     */
    fun replaceListener(activity: Activity?, tracerIndex: Int, listener: Ck.d?) {
        val name = getActivityName(activity)
        val tracker = (client as HashMap<String?, H8.b_2>)[name]
        val listeners = tracker?.f?.let { it.u as Array<Ck.d?> }
        if (listeners != null && tracerIndex in listeners.indices && listeners[tracerIndex] is N8.d) {
            listeners[tracerIndex] = listener
        }
    }

    /**
     * Posts a G8.e_2 task built with this instance to the named executor and returns without
     * waiting.
     */
    fun flushPendingTraces() {
        w8.c_2.x("ui_trace_thread_executor").execute(G8.e_2(this, 0))
    }

    /**
     * The action is passed to a t_2 task on the UiTracesExecutor executor rather than run on the
     * calling thread.
     */
    fun runOnUiThread(activity: Activity, action: Runnable) {
        xe.a_2.g("UiTracesExecutor")
            .execute(t_2(this, activity, action, 2))
    }

    /**
     * Gathers every null required field into one message, so a single exception reports all gaps;
     * with orientation and diskUsed unset it reads "Missing required properties: orientation
     * diskUsed". logger, read as a Double, is optional and may pass through as null.
     */
    fun deviceState(): U_2 {
        val missing = buildString {
            if ((traits as Int?) == null) append(" batteryVelocity")
            if ((client as Boolean?) == null) append(" proximityOn")
            if ((identifyCount as Int?) == null) append(" orientation")
            if ((delegate as Long?) == null) append(" ramUsed")
            if ((encoder as Long?) == null) append(" diskUsed")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return U_2(
            logger as Double?,
            traits as Int?,
            client as Boolean?,
            identifyCount as Int?,
            delegate as Long?,
            encoder as Long?,
        )
    }

    /**
     * A build failure is logged to user and telemetry targets and returns l_2.c; any Throwable
     * while sending becomes k_2.c, so the caller always gets a result. Each outcome is then logged
     * with request.a and the payload size, e.g. "Batch 7 [512 bytes] (Logs Request)".
     */
    override fun a(metadata: e0.a_2, events: List<Any>, batchMeta: ByteArray?): p_2 {
        val request = try {
            (logger as Q0.a_2).a(metadata, events)
        } catch (e: Exception) {
            d6_2.b(traits as d0.c_2, 5, listOf(d0.b_2.USER, d0.b_2.TELEMETRY), o0.a_2.u, e, 48)
            return l_2.c
        }
        val option = try {
            uploadBatch(request)
        } catch (e: Throwable) {
            d6_2.a(traits as d0.c_2, 5, d0.b_2.USER, o0.a_2.v, e, false, 48)
            k_2.c
        }
        val batchDesc = "Batch ${request.a} [${request.d.size} bytes] (Logs Request)"
        val msg = batchDesc
        val log = traits as d0.c_2
        // m_2, the 202 case, logs at level 3, k_2 and h at 4, the rest at 5; only o0.g and h also
        // reach the telemetry target.
        when (option) {
            is k_2 -> d6_2.a(log, 4, d0.b_2.USER, B0.c_2(msg, 14), null, false, 56)
            is j -> d6_2.a(log, 5, d0.b_2.USER, B0.c_2(msg, 15), null, false, 56)
            is o0.g -> d6_2.b(log, 5, listOf(d0.b_2.USER, d0.b_2.TELEMETRY), B0.c_2(msg, 16), null, 56)
            is h -> d6_2.b(log, 4, listOf(d0.b_2.USER, d0.b_2.TELEMETRY), B0.c_2(msg, 17), null, 56)
            is i -> d6_2.a(log, 5, d0.b_2.USER, B0.c_2(msg, 18), null, false, 56)
            is n_2 -> d6_2.a(log, 5, d0.b_2.USER, W2.i(25, msg, option), null, false, 56)
            is l_2 -> d6_2.a(log, 5, d0.b_2.USER, B0.c_2(msg, 19), null, false, 56)
            is m_2 -> d6_2.a(log, 3, d0.b_2.USER, B0.c_2(msg, 20), null, false, 56)
            else -> Unit
        }
        return option
    }

    /**
     * Every call is counted, rejected ones too: the 10th proceeds after a warning, and from the
     * 11th on it returns null. An id over 1024 characters returns null before any state changes,
     * and a null isAnonymous throws at the !!.
     */
    fun identify(userUuid: String, traits: MutableMap<String, String>?, isAnonymous: Boolean?): ck.v_2? {
        delegate = (delegate as Int) + 1
        if (delegate as Int > 10) {
            BraveMexCore.k("Max identify calls reached")
            return null
        }
        val reporter = encoder as d
        if (delegate == 10) {
            reporter.h("More than 10identify calls on this page. Ignoring future calls.")
        }
        if (userUuid.length > 1024) {
            BraveMexCore.k("Too large userID passed to identify() (max 1024 characters)")
            reporter.c("Too large userID passed to identify() (max 1024 characters)")
            return null
        }

        val builder = x_2.x()
        builder.c()
        x_2.r(builder.t as x_2, userUuid)
        val anonymous = isAnonymous!!
        builder.c()
        x_2.s(builder.t as x_2, anonymous)

        val identifiedUsers = logger as HashSet<String>
        // True only when an earlier non-anonymous identify added this same id.
        val existingUser = identifiedUsers.isNotEmpty() && identifiedUsers.contains(userUuid)
        builder.c()
        x_2.u(builder.t as x_2, existingUser)

        // Anonymous calls change only the state and keep the earlier id and traits; identified
        // calls store the id, the state and a reference to the caller's traits map.
        if (isAnonymous == true) {
            this.client = e_2.ANONYMOUS
        } else {
            identifiedUsers.add(userUuid)
            this.traits = userUuid
            this.client = e_2.IDENTIFIED
            this.identifyCount = traits
        }
        if (traits == null) return builder

        // Values over 1024 characters and keys over 128 UTF-8 bytes are skipped with a warning;
        // "é" counts as 2 bytes, so the key limit can trip before 128 characters. name and email
        // go to their own setters, other keys to the custom-trait map.
        for ((key, value) in traits) {
            if (value.length > 1024) {
                reporter.h("Ignoring large user trait value for key $key (max 1024 characters)")
                (this.identifyCount as MutableMap<String, String>?)?.remove(key)
                continue
            }
            if (key.toByteArray(StandardCharsets.UTF_8).size > 128) {
                reporter.h("Ignoring large user trait key $key")
                (this.identifyCount as MutableMap<String, String>?)?.remove(key)
                continue
            }
            when (key) {
                "name" -> { builder.c(); x_2.t(builder.t as x_2, value) }
                "email" -> { builder.c(); x_2.v(builder.t as x_2, value) }
                else -> { builder.c(); x_2.w(builder.t as x_2)[key] = value }
            }
        }
        return builder
    }

    /**
     * The tracker is handed to client, together with a value from delegate, only when it accepts
     * the derived KeyImpression; IMPRESSIONS_QUEUED is signalled either way.
     */
    override fun w(impression: hh.a_2) {
        impression.g = (logger as Sd.c_2).d(impression)
        val impressionsTracker = traits as Ch.c_2
        if (impressionsTracker.a(KeyImpression.fromImpression(impression))) {
            (client as ph.a_2).l((delegate as z5_2).e(), impressionsTracker)
        }
        (identifyCount as Rh.d).X(Ph.g.IMPRESSIONS_QUEUED)
    }

    /**
     * c, y and flush each forward unchanged to the r_2 held in encoder.
     */
    override fun c() {
        (encoder as r_2).c()
    }

    override fun y() {
        (encoder as r_2).y()
    }

    override fun flush() {
        (encoder as r_2).flush()
    }

    fun uploadBatch(batchRequest: g0.a_2): p_2 {
        val headers = batchRequest.c as Map<String, String>
        // A missing DD-API-KEY header is allowed; the check below runs only on a header that is
        // present, matched in any letter case, and rejects it before any network call.
        val apiKey: String? = headers.entries.firstOrNull { it.key.equals("DD-API-KEY", true) }?.value

        // An empty API key, or one with characters not allowed in a header value, is rejected.
        if (apiKey != null && (apiKey.isEmpty() || apiKey.any { it != '\t' && (it < ' ' || it >= '\u007f') })) {
            return j(false, 0)
        }

        val jsonType: A_2 = V5.r_2.b("application/json")
        val request = W7.b_2()
        request.x0(batchRequest.b)
        request.i0("POST", J_2.c(K_2.Companion, batchRequest.d, jsonType, 0, 6))
        // User-Agent headers from the batch, in any letter case, are dropped and logged, so the
        // only User-Agent sent is the value held in encoder.
        for ((key, value) in headers) {
            if (key.lowercase(Locale.US) == "user-agent") {
                d6_2.a(traits as d0.c_2, 4, d0.b_2.MAINTAINER, o0.a_2.t, null, false, 56)
            } else {
                request.o(key, value)
            }
        }
        request.o("User-Agent", (encoder as ci.o_2<*>).value as String)
        val apiRequest: G = request.y()
        // Tags this thread's sockets with its id so Android traffic statistics can attribute the
        // upload.
        TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
        val callFactory = client as lk.E_2
        val response: M_2 = FirebasePerfOkHttpClient.execute(callFactory.a(apiRequest))
        response.close()

        val statusCode = response.v
        // The first argument is true only for 408, 429, 500, 502, 503, 504 and 507. Any unlisted
        // code, such as 200 or 404, is logged and mapped to n_2.
        return when (statusCode) {
            202 -> m_2(false, statusCode)
            403 -> j(false, statusCode)
            408 -> h(true, statusCode)
            413 -> o0.g(false, statusCode)
            500, 507 -> i(true, statusCode)
            502, 503, 504 -> i(true, statusCode)
            429 -> h(true, statusCode)
            400 -> o0.g(false, statusCode)
            401 -> j(false, statusCode)
            else -> {
                d6_2.b(traits as d0.c_2, 4, listOf(d0.b_2.MAINTAINER, d0.b_2.TELEMETRY),
                    k0.c_2(statusCode, batchRequest), null, 56)
                n_2(false, statusCode)
            }
        }
    }

    fun stopAllTraces() {
        // Values are copied before iterating so the map can be cleared afterwards; a trace gets a
        // G8.d task only if le.c_2.h_2.a() returns an activity, but every trace is removed.
        val traces = client as HashMap<*, H8.b_2>
        traces.values.toTypedArray().forEach { trace ->
            le.c_2.h_2.a()?.let { activity ->
                trace.k.execute(G8.d(trace, activity, System.nanoTime(), 1))
            }
        }
        traces.clear()
    }

    /**
     * Creates the subdirectory under the base directory on each call, ignores a mkdirs failure,
     * and returns the path without creating the file.
     */
    fun getFile(dirName: String, fileName: String): File =
        File(File(client as File, dirName).apply { mkdirs() }, fileName)

    /**
     * True only when traits is non-null and the shared je.d value equals 2; traits is read only
     * for the null check.
     */
    fun isSessionActive(): Boolean {
        return (traits as je.a_2?)?.let {
            je.d.a().u == 2
        } ?: false
    }

    companion object {
        @JvmStatic
        fun getActivityName(activity: Activity?): String {
            return activity?.javaClass?.simpleName.orEmpty()
        }

        @JvmStatic
        fun deleteStaleFileSystem(file: File) {
            // Logs only when the top-level delete succeeds and debug logging is enabled for the
            // tag.
            if (!file.exists()) return
            if (deleteRecursively(file)) {
                val message = "Deleted previous Crashlytics file system: " + file.path
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
            }
        }

        @JvmStatic
        @Synchronized
        fun ensureDirectory(dir: File) {
            if (dir.exists()) {
                if (dir.isDirectory) return
                val warning =
                    "Unexpected non-directory file: " + dir + "; deleting file and creating new directory."
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", warning, null)
                }
                dir.delete()
            }
            if (!dir.mkdirs()) {
                Log.e("FirebaseCrashlytics", "Could not create Crashlytics-specific directory: $dir", null)
            }
        }

        @JvmStatic
        fun deleteRecursively(fileOrDirectory: File): Boolean {
            fileOrDirectory.listFiles()?.forEach { child ->
                deleteRecursively(child)
            }
            return fileOrDirectory.delete()
        }

        @JvmStatic
        fun toListOrEmpty(objects: Array<Any?>?): List<Any?> {
            return objects?.asList() ?: emptyList()
        }
    }
}
