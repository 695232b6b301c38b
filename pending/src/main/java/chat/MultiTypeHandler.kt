/*
 * One class implements many callback, provider and visitor interfaces, and the integer type chosen
 * at construction decides which branch of each shared method runs. The target field holds what a
 * branch works on, such as a reporter, crash record, chat message, serializer, suspended
 * continuation, Uri or header. Most methods cast target to the one type they expect, so a handler
 * needs a type and target that fit each other. Error callbacks (j) log and usually pass the
 * throwable on to target, and success callbacks (q) log, update stored state and pass the result
 * on. The companion object keeps two lazily built shared instances.
 */
package chat

import com.instabug.apm.APMPlugin
import com.instabug.library.networkv2.RequestResponse
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared implementation of several callback and visitor interfaces; [type] selects the behaviour.
 */
class MultiTypeHandler(val type: Int) : Hd.f, G0.a_2, Fg.a_2, Vi.l_2, dd.a_2, m6.c_2, se.o_2, Callback<Any?> {
    var target: Any? = null

    /**
     * The primary constructor runs first, so type is fixed before target is assigned.
     */
    constructor(target: Any?, type: Int) : this(type) {
        this.target = target
    }

    /**
     * Pairs type 6 with the crash record, which is the target that the type 6 branches of j and q
     * expect.
     */
    constructor(crash: Ra.b_2, context: Context) : this(6) {
        this.target = crash
    }

    /**
     * Pairs type 4 with the serializer, which f delegates to.
     */
    constructor(source: je.a_2, serializer: K9.c_2) : this(4) {
        this.target = serializer
    }

    override fun accept(o: Any?) {
        when (type) {
            7 -> {
                val action = o as I9.d?
                val reporter = target as W9.b_2
                // The counter goes down for every action, including actions that are neither
                // completed nor failed.
                reporter.x--
                com.instabug.library.util.InstabugSDKLogger.d("IBG-BR", "Received a view hierarchy inspection action, action value: $action")
                if (action == I9.d.COMPLETED || action == I9.d.FAILED) {
                    // Only a completed or failed action reaches here; a referent that has already
                    // been cleared is passed on as null.
                    val reference = reporter.t as WeakReference<*>?
                    if (reference != null) {
                        W9.b_2.V0(reporter, reference.get() as V9.z_2?)
                    }
                }
            }
            else -> {
                if (o == null) {
                    (target as APMPlugin).sessionHandler
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
    }

    /**
     * Sends [event] as JSON through the "FIREBASE_APPQUALITY_SESSION" transport.
     */
    fun uploadSession(event: z7.F) {
        val factory = (target as j7.b_2).get() as g5.g
        val encoding = g5.c_2("json")
        // This handler, wrapped with code 26, is the transformer for the transport lookup below,
        // and the event is then sent wrapped with g5.d.DEFAULT and no extra value.
        val transformer = j3.n_2(this, 26)
        (factory as j5.p_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
                .a(g5.a_2(event, g5.d.DEFAULT, null), com.google.gson.internal.f(7))
    }

    override fun e() {}

    /**
     * Turns the event into a string by delegating to the serializer target that the type 4
     * constructor sets.
     */
    override fun f(o: Any?): String? {
        val event = o as S0.k_2
        return (target as K9.c_2).f(event)
    }

    /**
     * Stores [value], notifies the pending listeners and then clears them.
     */
    fun clearListeners(value: apm.traces.A_2) {
        // The value is stored before the listeners run, so a listener that reads t inside b() sees
        // the new value. The list is cleared afterwards so the same listeners are not notified a
        // second time.
        val holder = target as B0.k_2
        holder.t = value
        val iterator = (holder.v as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as L5.f).b()
        }
        (holder.v as LinkedList<*>).clear()
        holder.u = null
    }

    /**
     * Returns true only when t is empty and c1(3) passes. A non-empty t returns false without
     * calling d or c1.
     */
    fun isAttachmentReady(): Boolean {
        val t = target as f6.b0_2
        if (TextUtils.isEmpty(t.t)) {
            val logger = app.bitmapcache.A
            f6.b0_2.d(logger)
            if (logger.c1(3)) {
                return true
            }
        }
        return false
    }

    /**
     * The type picks the log tag, the message and the receiver of the error. Type 6 only casts its
     * argument, and type 14 logs without passing the error on.
     */
    override fun j(o: Any?) {
        when(type) {
            1 -> {
                val e = o as Throwable
                com.google.firebase.concurrent.j.r(e, StringBuilder("uploading bug logs got error: "), e, 0)
                com.instabug.library.util.InstabugSDKLogger.e("IBG-BR", "uploading bug logs got error", e)
                (target as B9.c_2).j(e)
            }
            6 -> {
                o as Ra.b_2?
            }
            14 -> {
                o as ha.g?
                com.instabug.library.util.InstabugSDKLogger.e("IBG-BR", "Something went wrong while uploading message attachments")
            }
            15 -> {
                val e = o as Throwable
                com.instabug.library.util.InstabugSDKLogger.v("IBG-BR", "syncMessages request got error: ${e.message}")
                (target as ub.o_2).j(e)
            }
            else -> {
                val e = o as Throwable
                com.instabug.library.util.InstabugSDKLogger.e("IBG-FR", e.message ?: "something went wrong while trying to add new comment", e)
                (target as rb.g).onError(e)
            }
        }
    }

    /**
     * Ignores every name and value.
     */
    override fun l(name: cj.f, value: hj.f) {}

    /**
     * Supplies no nested visitor for any id or name.
     */
    override fun n(id: cj.b_2, name: cj.f): Vi.l_2? {
        return null
    }

    override fun o(bitmap: Bitmap?) {
        if (bitmap != null) {
            // Walks a chain of casts from target down to the image view, and the bitmap is set
            // only when that view exists.
            val imageView = ((((target as if_.a_2).u as ra.j).b as Al.b_2).u as ra.l_2).i
            if (imageView != null) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Resumes the suspended caller with the failure, so the throwable is rethrown where the caller
     * awaits.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Retrofit also calls this for non-2xx HTTP codes. The caller therefore gets the whole
     * Response as a success and must check its code and body itself.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>?) {
        (target as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    /**
     * Reads the file at the [Uri] target as UTF-8 text, or returns an empty string when it has no path.
     */
    override fun p(o: Any?): Any {
        o as Void?
        val uri = target as Uri
        val s: String
        // A Uri without a path yields an empty string and no file is opened.
        if (uri.path == null) {
            s = ""
        } else {
            val builder = StringBuilder()
            val file = File(uri.path!!)
            // A missing file throws here, and the exception propagates to the caller.
            val stream = FileInputStream(file)
            val reader = InputStreamReader(stream, Charset.forName("UTF8"))
            val bufferedReader = BufferedReader(reader)
            try {
                while (true) {
                    // readLine strips line endings, and the loop appends "\n" after each line, so
                    // "a\r\nb" becomes "a\nb\n".
                    val line = bufferedReader.readLine() ?: break
                    builder.append(line)
                    builder.append("\n")
                }
            } finally {
                // Closing the buffered reader also closes the wrapped stream, even when reading
                // fails.
                bufferedReader.close()
            }
            s = builder.toString()
        }
        return s
    }

    /**
     * Success counterpart of j, split by the same type values.
     */
    override fun q(o: Any?) {
        when(type) {
            1 -> {
                val response = o as RequestResponse
                com.instabug.library.util.InstabugSDKLogger.v("IBG-BR",
                        S0.h.l(response, StringBuilder("uploading bug logs succeeded, Response code: "),
                        "IBG-BR", "uploading bug logs onNext, Response body: ").append(response.responseBody)
                        .toString())
                (target as B9.c_2).q(true)
            }
            6 -> {
                o as Boolean?
                val crash = target as Ra.b_2
                // The state is set on the object first and then written to storage, but only when
                // the crash has an id.
                crash.x = 3
                val contentValues = ContentValues()
                contentValues.put("crash_state", "ATTACHMENTS_READY_TO_BE_UPLOADED")
                val id = crash.s
                if (id != null) {
                    Na.b_2.g(id, contentValues)
                }
                // A JSONException from h is logged after the state change has been written.
                try {
                    Sa.b_2.h(crash)
                } catch (e: JSONException) {
                    com.instabug.library.util.InstabugSDKLogger.e("IBG-CR", "Something went wrong while processing crash after attachments upload", e)
                }
            }
            14 -> {
                o as Boolean?
                com.instabug.library.util.InstabugSDKLogger.d("IBG-BR", "Message attachments uploaded successfully")
                val message = target as ha.g
                val chat = fa.a_2.a(message.t)
                if (chat != null) {
                    // The message is taken out before its state and attachments change and is put
                    // back afterwards.
                    chat.v.remove(message)
                    message.D = 4
                    // Marks every attachment of the message as synced.
                    for (i in 0 until message.A.size) {
                        (message.A[i] as ha.a_2).w = "synced"
                    }
                    com.instabug.library.util.InstabugSDKLogger.v("IBG-BR", "Caching sent message:" + message.toString())
                    chat.v.add(message)
                    val cache = fa.a_2.d()
                    if (cache != null) {
                        cache.d(chat.t, chat)
                    }
                    fa.a_2.j()
                    // The locale does not change the millisecond value recorded here.
                    V5.F.a(Calendar.getInstance(Locale.ENGLISH).time.time)
                    // Creates the shared instance on first use, with code 4.
                    if (ga.a_2.u == null) {
                        ga.a_2.u = ga.a_2(4)
                    }
                    ga.a_2.u.J0(System.currentTimeMillis())
                } else {
                    com.instabug.library.util.InstabugSDKLogger.e("IBG-BR", "Chat is null so can't remove message from it")
                }
            }
            15 -> {
                val response = o as RequestResponse
                com.instabug.library.util.InstabugSDKLogger.v("IBG-BR",
                        S0.h.l(response, StringBuilder("syncMessages request Succeeded, Response code: "),
                        "IBG-BR", "syncMessages request Succeeded, Response body: ")
                        .append(response.responseBody).toString())
                (target as ub.o_2).q(response)
            }
            else -> {
                // A null JSON object is dropped and nothing is forwarded.
                val json = o as JSONObject?
                if (json != null) {
                    (target as rb.g).m(json)
                }
            }
        }
    }

    /**
     * Returns a new Wi.b_2 for "d1" (0) and "d2" (1) on each call, and null for any other name.
     */
    override fun r(name: cj.f): Vi.m_2? {
        val key = name.b()
        if ("d1" == key) {
            return Wi.b_2(this, 0)
        }
        if ("d2" == key) {
            return Wi.b_2(this, 1)
        }
        return null
    }

    /**
     * Fills the header from name/value pairs. A value of the wrong type, or an empty string for
     * "xs", leaves the field unchanged. For example, "xi" with a String is ignored.
     */
    override fun t(name: cj.f, value: Any?) {
        val key = name.b()
        val isKind = "k" == key
        val header = target as Wi.d
        if (isKind) {
            if (value is Int) {
                // An integer with no entry falls back to UNKNOWN.
                val kind = Wi.a_2.u[value] as Wi.a_2?
                header.g = kind ?: Wi.a_2.UNKNOWN
            }
        } else if ("mv" == key) {
            if (value is IntArray) {
                header.a = value
            }
        } else if ("xs" == key) {
            if (value is String) {
                if (value.isNotEmpty()) {
                    header.b = value
                }
            }
        } else if ("xi" == key) {
            if (value is Int) {
                header.c = value
            }
        } else if ("pn" == key && value is String && value.isNotEmpty()) {
            // the package name is not stored
        }
    }

    /**
     * Ignores every entry.
     */
    override fun z(name: cj.f, id: cj.b_2, entry: cj.f) {}

    override fun zza(): Any {
        // Passes on a non-null value from the wrapped provider and turns a null one into a
        // NullPointerException with a message.
        val value = (target as m6.c_2).zza() as l6.e_2?
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return value
    }

    companion object {
        /**
         * The lock makes concurrent first calls build only one type 0 handler, whose settings have
         * s, t and u set to true. Type 0 uses the fallback branches of j and q.
         */
        @Synchronized
        fun getDefaultInstance(): MultiTypeHandler {
            if (defaultInstance == null) {
                val handler = MultiTypeHandler(0)
                val settings = na.a_2()
                settings.s = true
                settings.t = true
                settings.u = true
                handler.target = settings
                defaultInstance = handler
            }
            return defaultInstance!!
        }

        /**
         * Builds a new type 21 handler on every call; nothing is cached.
         */
        fun of(target: Any?): MultiTypeHandler {
            val handler = MultiTypeHandler(21)
            handler.target = target
            return handler
        }

        private var defaultInstance: MultiTypeHandler? = null

        private var chatInstance: MultiTypeHandler? = null

        /**
         * No lock is taken here. While Bb.i.b() returns null, this returns null and tries again on
         * the next call, and once built, the type 17 handler is reused.
         */
        fun getChatInstance(): MultiTypeHandler? {
            if (chatInstance == null && Bb.i.b() != null) {
                val preferences = Tc.g.g(Bb.i.b(), "instabug_chat")
                val handler = MultiTypeHandler(17)
                handler.target = preferences
                chatInstance = handler
            }
            return chatInstance
        }
    }
}
