package app.analytics

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.upstream.experimental.a_2
import app.config.ConfigFetcher
import app.deferred.LazyProvider
import app.deferred.ProviderHandler
import app.events.DropReason
import app.guard.GuardedWork
import app.prefs.PrefsEditorHolder
import app.prefs.PrefsStore
import app.safety.SafeCall
import app.session.EventPayload
import app.store.EventDatabase
import app.store.StoreFunction
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.transport.TransportTarget
import app.upload.UploadRunner

/**
 * Shared holder for several small callbacks; [kind] selects the preference action in [run].
 */
class DroppedEventsWriter : ProviderHandler, SafeCall, ListenerSet.Event<AnalyticsListener>, GuardedWork,
    StoreFunction, TaskContinuation {
    /**
     * Only run() reads kind. Each override casts target and mobileFill to its own types, so using
     * an instance built for another callback throws ClassCastException.
     */
    val kind: Int
    val target: Any?
    val mobileTop: Long
    val mobileFill: Any?

    constructor(target: Any?, mobileTop: Long, mobileFill: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.mobileTop = mobileTop
        this.mobileFill = mobileFill
    }

    /**
     * Same fields as the first constructor with mobileFill and mobileTop swapped in the argument
     * order. The third constructor takes target as a String key.
     */
    constructor(target: Any?, mobileFill: Any?, mobileTop: Long, kind: Int) {
        this.kind = kind
        this.target = target
        this.mobileFill = mobileFill
        this.mobileTop = mobileTop
    }

    constructor(mobileFill: Any?, key: String, mobileTop: Long, kind: Int) {
        this.kind = kind
        this.mobileFill = mobileFill
        this.target = key
        this.mobileTop = mobileTop
    }

    // Inserts a dropped-events row for the source and reason, or adds to its existing count
    override fun apply(db: Any?): Any? {
        val database = db as SQLiteDatabase
        // The reason is stored as its numeric code and bound as a string in the WHERE clauses.
        val relinquish: Int = (this.mobileFill as DropReason).code
        val oldP = relinquish.toString()
        val relinquishStringValue: String = this.target as String
        val whereClause = arrayOf(relinquishStringValue, oldP)
        val query: Cursor =
            database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", whereClause)
        // The cursor is closed even if getCount throws.
        val isLocal: Boolean = try {
            query.getCount() > 0
        } finally {
            query.close()
        }
        if (!isLocal) {
            val local = ContentValues()
            local.put("log_source", relinquishStringValue)
            local.put("reason", relinquish)
            local.put("events_dropped_count", this.mobileTop)
            database.insert("log_event_dropped", null, local)
        } else {
            // Adds to the existing count, so a stored 3 with mobileTop 2 becomes 5. mobileTop is
            // concatenated as a number, while source and reason stay bound arguments.
            database.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + this.mobileTop + " WHERE log_source = ? AND reason = ?",
                arrayOf(relinquishStringValue, relinquish.toString())
            )
        }
        return null
    }

    override fun handle(provider: LazyProvider) {
        val handler = provider.get() as NativeSessionHandler
        val payload = this.mobileFill as EventPayload
        handler.prepareSession(this.target as String, this.mobileTop, payload)
    }

    override fun execute(): Any? {
        val runner = this.target as UploadRunner
        // Current time plus mobileTop, so a clock at 1000 with mobileTop 500 gives 1500.
        val relinquish = runner.clock.currentTime() + this.mobileTop
        val store = runner.eventStore as EventDatabase
        val transportTarget = this.mobileFill as TransportTarget
        store.runInTransaction(a_2(relinquish, transportTarget))
        return null
    }

    override fun invoke(listener: AnalyticsListener) {
        val eventTime = this.target as AnalyticsListener.EventTime
        DefaultAnalyticsCollector.u(eventTime, this.mobileFill, this.mobileTop, listener)
    }

    override fun run(): Any? {
        // Kind 1 writes mobileTop under the key and returns the holder. Any other kind reads the
        // long, with mobileTop as the default.
        return when (kind) {
            1 -> {
                val mobileFill2 = this.mobileFill as PrefsEditorHolder
                mobileFill2.editor.putLong(this.target as String, this.mobileTop)
                mobileFill2
            }
            else -> (this.mobileFill as PrefsStore).preferences.getLong(this.target as String, this.mobileTop)
        }
    }

    override fun then(task: PendingTask): Any? {
        // mobileFill must be a HashMap here.
        return (this.target as ConfigFetcher).fetchAfter(task, this.mobileTop, (this.mobileFill as HashMap<*, *>))
    }

}
