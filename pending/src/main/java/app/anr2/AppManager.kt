/*
 * Collects behaviour for many SDK interfaces in one class, where the `type` fixed at construction
 * picks the branch taken by the report name, schema migration, `run`, `toString` and
 * enabled-supplier methods. Crash rate limiting is kept in a `PrefsStore` reached through
 * `SharedStateHolder`. `setLastRequestStartedAt` must run before `onTimeout`, because the limit's
 * end is computed from the stored start, and `isCancelled` reads both values back. The companion
 * holds two lazily created instances and stateless helpers that decode Base64 or hex into okio
 * `ByteString`s, launch the debug menu and test file paths. Most remaining overrides store nothing
 * and return 0, null or an empty value.
 */
package app.anr2

import app.action.Action
import app.analytics2.AnalyticsEvents
import app.announcements.AnnouncementsPreferences
import app.anr.provider.AnrEnabledSupplier
import app.apm.model.AttributeRecord
import app.apm.model.ExecutionInfo
import app.apm.model.FragmentInfo
import app.apm.model.LaunchInfo
import app.apm.model.MemoryInfo
import app.apm.model.NetworkSummary
import app.logging2.SessionInfo
import app.apm.model.SessionRecord
import app.apm.model.TraceEvent
import app.apm.store.SessionStore
import app.apm.ui.ScreenRecord
import app.apm.ui.UiEvent
import app.cache.CoreComponent
import app.graphql.fragment.Channel2
import app.calendar.DayOfWeekFormatter
import crashreporting.CrashConfigurationHolder
import app.core.SharedStateHolder
import app.core4.EventDispatcher
import app.crash.ReportTypeProvider
import app.database.migration.DatabaseMigration
import app.features.FeatureConfigManager
import app.logging.Logger
import app.metrics.MetricsReporter
import app.modules.ModuleLoader
import app.modules.ModuleVersions
import app.ndk.provider.NdkEnabledSupplier
import app.parser.ValueExtractor
import app.parsing.ParsedNode
import app.profile.UserInfoProvider
import app.provider.EnabledSupplier
import app.provider.factories.ConfigFactory
import app.ratelimit.CrashRateLimiter
import app.sdk.util.SdkUtils
import app.session.SessionMetrics
import app.settings.SdkSettings
import app.settings.SettingsApplier
import app.state.SdkStateProvider
import app.dispatch.SdkState
import app.styles.SdkStyle
import app.tasks.StartupTask
import app.theme.ThemeColors
import app.trace.StackTraceFilter
import app.tracing.TraceStore
import app.user.UserInfo
import checkin.CollectionFormatter
import crashreporting.PrefsStore
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import com.mireno.app.ui.screens.debug.DebugMenuActivity
import okio.ByteString
import okio.Path
import okio.checkOffsetAndCount
import okio.internal.BACKSLASH
import okio.internal.SLASH
import okio.internal.decodeHexDigit
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.ChronoField
import java.util.Locale

class AppManager : UserInfoProvider, ReportTypeProvider, StackTraceFilter, CrashRateLimiter, DayOfWeekFormatter,
    SessionMetrics, Action, ValueExtractor, ModuleVersions, Logger, TraceStore, SessionStore, StartupTask,
    DatabaseMigration {

    /**
     * Every type-based `when` below branches on this value, and any value a method does not list
     * goes to that method's else branch.
     */
    @JvmField
    val type: Int

    constructor(type: Int) {
        this.type = type
    }
    /**
     * Fixes the type at 23, which no `when` in this class matches, so this instance reports
     * "crash", runs the apm migration, disables the SDK in `run` and uses the ANR supplier.
     */
    constructor(cacheHandler: CoreComponent, metricsReporter: MetricsReporter?, configurationProvider: CrashConfigurationHolder, sdkUtils: SdkUtils?) {
        type = 23
    }
    /**
     * Type 18 is likewise unmatched anywhere, so it behaves exactly like type 23.
     */
    constructor(channel: Channel2) {
        type = 18
    }

    /**
     * Only type 1 yields "ndk"; 0 and every other value give "crash".
     */
    override fun getTypeName(): String {
        return when (type) {
            0 -> "crash"
            1 -> "ndk"
            else -> "crash"
        }
    }

    /**
     * Builds a new formatter on each call that prints only the day-of-week field in short text
     * form for the default locale, e.g. Monday gives "Mon" under an English locale.
     */
    override fun format(dayOfWeek: DayOfWeek): CharSequence {
        val style = TextStyle.SHORT
        val locale = Locale.getDefault()
        val formatterBuilder: DateTimeFormatterBuilder = DateTimeFormatterBuilder()
        formatterBuilder.appendText(ChronoField.DAY_OF_WEEK, style)
        return formatterBuilder.toFormatter(locale).format(dayOfWeek)
    }

    /**
     * Arrays of 1024 frames or fewer come back as the same instance; larger ones are rebuilt into
     * a new 1024-slot array.
     */
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val result: Array<StackTraceElement?>

        if (elements.size > 1024) {
            // Keep the first and the last 512 frames.
            result = arrayOfNulls(1024)
            System.arraycopy(elements, 0, result, 0, 512)
            // With 3000 frames, source indices 2488..2999 fill slots 512..1023; the two copies
            // cover every slot, so `requireNoNulls` cannot fail here.
            System.arraycopy(elements, elements.size - 512, result, 512, 512)
            return result.requireNoNulls()
        }
        return elements
    }

    /**
     * Each type maps to one schema step, and the caller picks the step by choosing the instance's
     * type.
     */
    override fun migrate(database: SQLiteDatabase?) {
        when(type) {
            25 -> {
            }
            26 -> {
                // The statements run in this order: the new table is created, rows are copied,
                // then the old table is dropped and the new one renamed, so data is copied before
                // its source is removed. `in_app_rating` is absent from the copy and takes its
                // default of 0.
                CollectionFormatter.executeAll(
                    database,
                    "CREATE TABLE IF NOT EXISTS surveys_table_temp ( survey_id INTEGER PRIMARY KEY," + "survey_type INTEGER," + "in_app_rating INTEGER DEFAULT 0 ," + "survey_title TEXT," + "survey_token TEXT," + "conditions_operator TEXT," + "answered INTEGER," + "dismissed_at INTEGER," + "shown_at INTEGER," + "isCancelled INTEGER," + "attemptCount INTEGER," + "eventIndex INTEGER," + "shouldShowAgain INTEGER," + "paused INTEGER," + "sessionCounter INTEGER," + "questions TEXT," + "thanks_list TEXT," + "targetAudiences TEXT," + "customAttributes TEXT," + "userEvents TEXT," + "surveyState TEXT," + "surveyTargeting TEXT," + "surveyTriggerEvent TEXT," + "isLocalized BOOLEAN," + "currentLocale TEXT," + "supportedLocales TEXT" + ")",
                    "INSERT INTO surveys_table_temp(" + "survey_id," + "survey_type," + "survey_title," + "survey_token," + "conditions_operator," + "answered," + "dismissed_at," +
                    "shown_at," + "isCancelled," + "attemptCount," + "eventIndex," + "shouldShowAgain," + "paused," + "sessionCounter," + "questions," + "thanks_list," + "targetAudiences," + "customAttributes," + "userEvents," +
                            "surveyState," + "surveyTargeting," +"surveyTriggerEvent" + "," + "isLocalized" + "," + "supportedLocales" + "," + "currentLocale" + ")" +
                            " SELECT " + "survey_id," + "survey_type," + "survey_title," + "survey_token," + "conditions_operator," + "answered,"+ "dismissed_at,"+
                            "shown_at," + "isCancelled," + "attemptCount," + "eventIndex," + "shouldShowAgain," + "paused," + "sessionCounter," + "questions," + "thanks_list," + "targetAudiences," + "customAttributes," +
                            "userEvents," + "surveyState," + "surveyTargeting,"+ "surveyTriggerEvent" + "," + "isLocalized" + "," + "supportedLocales" + "," + "currentLocale"
                            + " FROM " + "surveys_table",

                    "DROP TABLE IF EXISTS surveys_table",

                    "ALTER TABLE surveys_table_temp RENAME TO surveys_table"
                )
            }

            // Existing rows read `isDismissible` as 1 from the default; a null database throws
            // here because of `!!`.
            27 -> {
                /**Add isDismissible**/
                database!!.execSQL("ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1")
            }

            else -> {
                // Reached by every type other than 25 to 27, including the type 0 instance from
                // `getInstance`. A null database is skipped silently. The new table's `session_id`
                // is unique and cascades deletes from `apm_session_table`.
                if (database != null) {
                    CollectionFormatter.executeAll(
                        database,
                        "CREATE TABLE IF NOT EXISTS apm_experiment ( id INTEGER PRIMARY KEY AUTOINCREMENT," + "experiment_array BLOB," + "session_id INTEGER UNIQUE , " +
                                "CONSTRAINT session_id_foreign_key FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE " + ")",

                        "ALTER TABLE apm_session_meta_data ADD COLUMN experiments_total_count  INTEGER DEFAULT 0",

                        "DROP TABLE IF EXISTS sdk_api",

                        "DROP TABLE IF EXISTS sdk_event",
                    )
                }
            }
        }
    }

    /**
     * Type 3 re-applies settings and theme colours; every other type turns the SDK off.
     */
    override fun run() {
        when (type) {
            // Observers are notified after both the primary and the background color are set.
            3 -> {
                SdkSettings.getInstance()
                SettingsApplier.applyCurrentSettings()
                // The style always resolves to the first declared SdkStyle.
                when (SdkStyle.values()[0]) {
                    SdkStyle.AMOLED -> {
                        ThemeColors.getInstance().primaryColor = -9580554
                        ThemeColors.getInstance().backgroundColor = -16119286
                        ConfigFactory.themeObserver?.notifyChanged()
                    }
                    SdkStyle.LIGHT -> {
                        ThemeColors.getInstance().primaryColor = -15893761
                        ThemeColors.getInstance().backgroundColor = -3815737
                        ConfigFactory.themeObserver?.notifyChanged()
                    }
                    else -> {}
                }
            }
            else -> {
                (SdkStateProvider.getState() as SdkState).isEnabled = false
                // The flag is cleared before dispatch, so any handler that reads the state while
                // handling the event already sees it disabled.
                EventDispatcher.dispatch(FeatureConfigManager.configEvent)
            }
        }
    }

    /**
     * Only type 9 has a fixed name; the others use the default object string.
     */
    override fun toString(): String = when (type) {
        9 -> "EmptyAction"
        else -> super.toString()
    }

    /**
     * Ends the limit `value` seconds after the last recorded request start. The multiply is done
     * in Long, so large values do not overflow Int. Example: start 50_000 ms and value 30 give
     * 80_000. If no start was stored, the base is 0 and the limit is ignored by `isCancelled`.
     */
    @Synchronized
    override fun onTimeout(value: Int) {
        if (SharedStateHolder.getInstance() == null) return
        (SharedStateHolder.getInstance()!!.secondary as PrefsStore?)?.also {
            val f = 1000 * value.toLong()

            it.edit()
                .putLong(
                    "crashes_rate_limited_until",
                    it.getLong("last_crash_request_started_at", 0) + f
                )
                .apply()
        }
    }

    @Synchronized
    override fun setLastRequestStartedAt(time: Long) {
        if (SharedStateHolder.getInstance() == null) return
        (SharedStateHolder.getInstance()!!.secondary as PrefsStore?)?.also {

            it.edit()
                .putLong(
                    "last_crash_request_started_at",
                    time
                )
                .apply()
        }
    }


    /**
     * Uses the same guards as the writers above: nothing is stored if the holder or its store is
     * absent.
     */
    @Synchronized
    fun setLastCrashTime(time: Long) {
        if (SharedStateHolder.getInstance() == null) return
        (SharedStateHolder.getInstance()!!.secondary as PrefsStore?)?.also {

            it.edit()
                .putLong(
                    "last_crash_time",
                    time
                )
                .apply()
        }
    }

    /**
     * Example: start 50_000 and until 80_000 give true at now 60_000, but false at 80_000 (strict
     * bound) and at 40_000. A stored 0 means unset, and any 0 yields false.
     */
    @Synchronized
    override fun isCancelled(): Boolean {
        if (SharedStateHolder.getInstance() == null) return false
        val last = (SharedStateHolder.getInstance()!!.secondary as PrefsStore?)?.getLong("last_crash_request_started_at", 0) ?: 0
        val until = (SharedStateHolder.getInstance()!!.secondary as PrefsStore?)?.getLong("crashes_rate_limited_until", 0) ?: 0
        val now = System.currentTimeMillis()

        return last != 0L && until != 0L && (now > last && now < until)
    }

    /**
     * Type 1 selects the NDK supplier; every other type selects the ANR one.
     */
    override fun getEnabledSupplier(): EnabledSupplier {
        return when (type) {
            1 -> NdkEnabledSupplier.INSTANCE
            else -> AnrEnabledSupplier.INSTANCE
        }
    }


    /**
     * Returns a fresh, unshared `UserInfo` on each call.
     */
    override fun getUserInfo(): UserInfo {
        return UserInfo()
    }

    override fun getVersion(): String {
        return ""
    }

    override fun extract(node: ParsedNode): Any? {
        return node.value
    }

    /**
     * Both version lookups pass their arguments unchanged to `ModuleLoader`.
     */
    override fun getRemoteVersion(context: Context, moduleId: String, forceLoad: Boolean): Int {
        return ModuleLoader.getRemoteVersion(context, moduleId, forceLoad)
    }

    override fun getLocalVersion(context: Context, moduleId: String): Int {
        return ModuleLoader.getLocalVersion(context, moduleId)
    }

    /**
     * From here on, setters discard their input and getters return 0L or null, so a time given to
     * `setStartTime` is not seen by `getStartTime`.
     */
    override fun setStartTime(time: Long) {}

    override fun getStartTime(): Long {
        return 0L
    }

    override fun insertTrace(trace: TraceEvent?): Long {
        return 0L
    }

    override fun errorWithException(exception: Exception?, tag: String?, message: String?, vararg args: Any?) {}

    override fun setEndTime(time: Long) {}

    override fun warnWithException(exception: Exception?, tag: String?, message: String?, vararg args: Any?) {}

    override fun getCurrentSession(): SessionInfo? {
        return null
    }

    override fun getTraces(): List<Any?>? {
        return null
    }

    override fun getNetworkSummary(): NetworkSummary? {
        return null
    }

    override fun getExperiments(): List<Any?>? {
        return null
    }

    override fun getEndTime(): Long {
        return 0L
    }

    override fun setMaxCount(count: Int) {}

    override fun getLaunchInfo(): LaunchInfo? {
        return null
    }

    override fun setDuration(duration: Long) {}

    override fun getMemoryInfo(): MemoryInfo? {
        return null
    }

    override fun updateSessionCount(session: SessionRecord?, count: Int?) {}

    override fun debug(tag: String?, message: String?, vararg args: Any?) {}

    override fun getDuration(): Long {
        return 0L
    }

    override fun getFragmentInfo(): FragmentInfo? {
        return null
    }

    override fun updateAttribute(record: AttributeRecord?) {}

    override fun info(tag: String?, message: String?, vararg args: Any?) {}

    override fun getSyncTime(): Long {
        return 0L
    }

    override fun verbose(tag: String?, message: String?, vararg args: Any?) {}

    override fun clear() {}

    override fun deleteById(id: String?) {}

    override fun setSyncTime(time: Long) {}

    override fun reset() {}

    override fun getLastSyncTime(): Long {
        return 0L
    }

    override fun release() {}

    override fun trimToSize(limit: Int) {}

    override fun updateStartTime(session: SessionRecord?, time: Long) {}

    override fun warn(tag: String?, message: String?, vararg args: Any?) {}

    override fun insertAttribute(record: AttributeRecord?): Long {
        return 0L
    }

    override fun updateDuration(session: SessionRecord?, time: Long) {}

    override fun addScreen(screen: ScreenRecord?) {}

    override fun addEvent(event: UiEvent?) {}

    override fun getCount(): Long {
        return 0L
    }

    override fun flush() {}

    override fun getTotalDuration(): Long {
        return 0L
    }

    override fun getMaxDuration(): Long {
        return 0L
    }

    override fun getExecutionInfo(): ExecutionInfo? {
        return null
    }

    private fun resetDatabase(database: SQLiteDatabase) {
    }

    /**
     * Both instance fields are public and writable, so callers can replace them outside the
     * accessors below.
     */
    companion object {
        @JvmField
        var INSTANCE: AppManager? = null
        @JvmField
        var fallbackInstance: AppManager? = null

        /**
         * Locks on the class object, so concurrent first calls share one type 0 instance.
         */
        @JvmStatic
        fun getInstance(): AppManager {
            synchronized(AppManager::class.java) {
                return INSTANCE ?: AppManager(0).also {
                        INSTANCE = it
                    }
            }
        }

        /**
         * Created lazily with type 8, without the class lock that `getInstance` takes.
         */
        @JvmStatic
        fun getFallbackInstance(): AppManager {
            return fallbackInstance ?: AppManager(8).also {
                    fallbackInstance = it
                }
        }

        /**
         * If the preferences instance or its editor is missing, nothing is saved; otherwise the
         * value is written and applied at once.
         */
        @JvmStatic
        fun saveAnnouncementsLastFetchTime(time: Long) {
            (AnnouncementsPreferences.getInstance()?.editor as SharedPreferences.Editor?)?.let {
                it.putLong(
                    "announcements_last_fetch_time", time
                )
                it.apply()
            }
        }

        /**
         * Accepts both the standard ('+', '/') and URL-safe ('-', '_') alphabets and skips
         * whitespace inside the text. Any other character, including an '=' before the end,
         * returns null. An empty or all-padding input returns an empty `ByteString`.
         */
        @JvmStatic
        fun decodeBase64(input: String): ByteString? {
            // Ignore trailing '=' padding and whitespace.
            var limit = input.length
            while (limit > 0) {
                val c = input[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // `limit` × 6 / 8 is computed in Long and is never smaller than the output: "TWFu"
            // gives 3 and "TWE" gives 2. Inner whitespace only makes it larger, which the trim at
            // the end fixes.
            val out = ByteArray(((limit * 6L / 8L)).toInt())
            var outCount = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c = input[pos]
                val bits: Int
                if (c in 'A'..'Z') {
                    // char ASCII value
                    // 65 = A
                    // 90 = Z
                    bits = c.toInt() - 65
                } else if (c in 'a'..'z') {
                    // char ASCII value
                    // 97 = a
                    // 122 = z
                    bits = c.toInt() - 97 + 26
                } else if (c in '0'..'9') {
                    // char ASCII value
                    // 48 = 0
                    // 57 = 9
                    bits = c.toInt() - 48 + 52
                } else if (c == '+' || c == '-') {
                    bits = 62
                } else if (c == '/' || c == '_') {
                    bits = 63
                } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                    // Whitespace is not counted in `inCount`, so the four-character grouping
                    // ignores it.
                    continue
                } else {
                    return null
                }
                // Append this char to the accumulator.
                word = (word shl 6) or bits
                inCount++
                // Emit a new byte for every 4 input chars.
                if (inCount % 4 == 0) {
                    // `word` is never cleared; older bits move above bit 24, and each `toByte`
                    // keeps only the 8 bits selected by its shift.
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
            when (inCount % 4) {
                1 ->
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                // "TQ" gives word 19 shl 6 or 16 = 0x4D0; shifting left 12 then right 16 leaves
                // 0x4D, the byte 'M'.
                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }
                // "TWE" gives word 0x13584; after shifting left 6 it is 0x4D6100, so the bytes are
                // 0x4D and 0x61, "Ma".
                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }
            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)
            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            // Needed only when skipped whitespace left unused slots at the end of `out`.
            return ByteString(prefix)
        }


        /**
         * An odd length throws `IllegalArgumentException` before decoding. Each pair forms one
         * byte with the first digit high, e.g. "4d" gives 4 shl 4 + 13 = 77.
         */
        @JvmStatic
        fun decodeHex(input: String): ByteString {
            require(input.length % 2 == 0) { "Unexpected hex string: $input" }
            val result = ByteArray(input.length / 2)
            for (i in result.indices) {
                val d1 = decodeHexDigit(input[i * 2]) shl 4
                val d2 = decodeHexDigit(input[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }


        /**
         * Stores the source string in the `ByteString`, so a later `utf8()` call can return it
         * instead of decoding the bytes again.
         */
        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            byteString.utf8 = s
            return byteString
        }

        /**
         * Copies the whole array, so later changes to `bs` do not reach the result; the bounds
         * check uses offset 0 and the full length.
         */
        @JvmStatic
        fun fromBytes(bs: ByteArray): ByteString {
            val length = bs.size
            checkOffsetAndCount(bs.size.toLong(), 0L, length.toLong())
            return ByteString(bs.copyOfRange(0, length))
        }

        /**
         * Dismiss-after-success is on unless bit value 2 is set in `flags`: flags 1 gives true,
         * flags 3 gives false. The analytics event is tracked before the activity starts, and the
         * result returns to `activity` under request code 100.
         */
        @JvmStatic
        fun startDebugMenu(activity : FragmentActivity, flags: Int) {
            val dismissOnSuccess = (flags and 2) == 0
            val intent = Intent(activity, DebugMenuActivity::class.java)
            intent.putExtra("EXTRA_DISMISS_AFTER_SUCCESS", dismissOnSuccess)
            intent.putExtra("EXTRA_SKIP_ON_BOARDING", false)

            AnalyticsEvents.DEBUG_ACTIVITY_IDLE.track()
            activity.startActivityForResult(intent, 100)
        }

        /**
         * Takes the name after the last '/' or, failing that, the last '\'. A bare volume such as
         * "C:" becomes an empty name and counts as not a class file. The suffix test ignores case,
         * so "a/B.CLASS" gives false.
         */
        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            var name = path.bytes
            var index = name.lastIndexOf(SLASH)
            if (index == -1) {
                index = name.lastIndexOf(BACKSLASH)
            }

            if (index != -1) {
                name = name.substring(index + 1)
            } else if (path.volumeLetter != null && name.size == 2) {
                name = ByteString.EMPTY
            }

            return !name.utf8().endsWith(".class", true)
        }
    }
}
