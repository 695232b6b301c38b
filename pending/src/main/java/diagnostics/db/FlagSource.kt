/*
 * Implements three interfaces in one class: a flag reader, a temporal query and an app token
 * source, with flagId choosing which value flag returns. Each flag branch first performs a get on
 * one static holder, then returns another object's value cast to Boolean, Long, Int or String. The
 * class also creates the single DiagnosticsDb and its open helper, guarded by the getter's own
 * lock and DiagnosticsDb.LOCK. Companion helpers fetch the IO executor and convert a java.net.URI
 * into a URL.
 */
package diagnostics.db

import analytics.AnalyticsEvents
import android.content.Context
import android.net.Uri
import chrono.ChronologyBase
import com.google.android.gms.internal.measurement.K2_2
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.R2_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.w3_2
import database.DiagnosticsOpenHelper
import app.dispatch.SdkCore
import executors.ExecutorProvider
import factory.DiagnosticsFactory
import flags.FlagProvider
import reporting.ErrorLogger
import scope.FlagScope
import temporal.TemporalAccessor
import temporal.TemporalField
import network.request.AppTokenProvider
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor

class FlagSource(@JvmField val flagId: Int) : TemporalField, FlagProvider, AppTokenProvider {

    /**
     * The scope argument is not used; every instance made this way has flagId 28, which falls to
     * the else branch of flag.
     */
    constructor(scope: FlagScope) : this(28)

    /**
     * Ids 6 to 22 each select a fixed source and result type; every other id, including 0 and 28,
     * uses the final branch and yields a Boolean.
     */
    override val flag: Any?
        get() = when (flagId) {
            6 -> {
                X2_2.t.get()
                Z2_2.a.a() as Boolean
            }

            // Here and for ids 10 and 12 the Long result is narrowed with toInt, so a value beyond
            // Int range wraps.
            7 -> {
                K2_2.t.get()
                (M2_2.N.a() as Long).toInt()
            }

            8 -> {
                K2_2.t.get()
                M2_2.W.a() as Long
            }

            9 -> {
                K2_2.t.get()
                M2_2.s.a() as Long
            }

            10 -> {
                K2_2.t.get()
                (M2_2.T.a() as Long).toInt()
            }

            11 -> {
                K2_2.t.get()
                M2_2.x.a() as Long
            }

            12 -> {
                K2_2.t.get()
                (M2_2.n.a() as Long).toInt()
            }

            13 -> {
                K2_2.t.get()
                M2_2.E.a() as Long
            }

            14 -> {
                K2_2.t.get()
                M2_2.B.a() as String?
            }

            15 -> {
                K2_2.t.get()
                M2_2.i.a() as String?
            }

            16 -> {
                R2_2.t.get()
                T2_2.c.a() as Boolean
            }

            17 -> {
                f4_2.t.get()
                h4_2.a.a() as Boolean
            }

            18 -> {
                S3_2.t.get()
                U3_2.b.a() as Boolean
            }

            19 -> {
                p3_2.t.get()
                r3_2.a.a() as Boolean
            }

            20 -> {
                N3_2.t.get()
                P3_2.f.a() as Boolean
            }

            21 -> {
                T3_2.t.get()
                V3_2.a.a() as Boolean
            }

            22 -> {
                c3_2.t.get()
                e3_2.d.a() as Boolean
            }

            else -> {
                u3_2.t.get()
                w3_2.d.a() as Boolean
            }
        }

    /**
     * Passes this object to the accessor's query and casts the outcome to ChronologyBase?, so a
     * non-null result of another type throws.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any? {
        return temporal.query(this) as ChronologyBase?
    }

    /**
     * Read on every access; no value is cached here.
     */
    override val appToken: String?
        get() = AnalyticsEvents.getInstance().safeBrowsingTokenField

    /** Returns the diagnostics database, creating it on first use. */
    @get:Synchronized
    val diagnosticsDb: DiagnosticsDb
        get() {
            // Fast path: an existing instance is returned without entering the LOCK block.
            var db = DiagnosticsDb.instance
            if (db == null) {
                val context: Context? = SdkCore.getApplicationContext()
                if (context != null) {
                    val lock = DiagnosticsDb.LOCK
                    // The helper is built before taking LOCK and is stored only if this call
                    // creates the instance; if another caller got there first, it is dropped.
                    val helper = DiagnosticsOpenHelper(context, "ibg_diagnostics.db", null, 3, 1)
                    synchronized(lock) {
                        // Checked again inside LOCK so that callers on different FlagSource
                        // objects never create two instances.
                        if (DiagnosticsDb.instance == null) {
                            // Creating the instance does not open the database; db stays null
                            // until openDatabase is called.
                            DiagnosticsDb.instance = DiagnosticsDb()
                            DiagnosticsDb.helper = helper
                        }
                    }
                    db = DiagnosticsDb.instance
                } else {
                    db = null
                }
                if (db == null) {
                    // Reached only when no application context is available and no instance exists
                    // yet.
                    throw IllegalStateException("IBG-Core is not initialized, call init(..) method first.")
                }
            }
            return db
        }

    companion object {
        @JvmStatic
        val ioExecutor: ThreadPoolExecutor
            get() {
                // The executor is fetched under DiagnosticsFactory.lock, and the lock is released
                // as soon as the reference is returned.
                synchronized(DiagnosticsFactory.lock) {
                    return ExecutorProvider.getInstance().ioExecutor
                }
            }

        /**
         * @param uri URI
         * @return URL, or null if it cannot be built
         */
        @JvmStatic
        fun toUrl(uri: URI): URL? {
            val builder = Uri.Builder()
            builder.encodedAuthority(uri.authority)
                .encodedFragment(uri.fragment).scheme(uri.scheme)
                .encodedQuery(uri.query)
            try {
                // A path the builder rejects is logged and left out, and the URL is still built
                // from the remaining parts.
                builder.encodedPath(uri.path)
            } catch (e: IllegalArgumentException) {
                ErrorLogger.logException(e)
            }
            try {
                // A malformed result is logged, and null is returned instead of throwing.
                return URL(builder.build().toString())
            } catch (e: MalformedURLException) {
                ErrorLogger.logError(e.message)
            }
            return null
        }
    }
}
