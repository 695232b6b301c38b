/*
 * Packs many unrelated roles into one class with two untyped slots, primary and secondary, whose
 * contents depend on which constructor filled them. Each interface method and helper casts those
 * slots to the types it needs, so a method only works on an instance built by the matching
 * constructor. The roles include a lazily created announcements cache, a wrapper for a messenger
 * binder, a filter list that is turned into a query string, detection of the Unity or Flutter
 * platform, and a per-class cache behind a factory. Others are callbacks for a bug upload's
 * success and failure, parsing of rollout metadata, storage checks in a directory, and helpers
 * that erase type bounds.
 */
package app.core

import T5.Y3_2
import T5.s5_2

import U5.M6_2
import U5.i6_2

import V5.B2_2
import V5.Y2_2
import com.instabug.library.util.InstabugSDKLogger

import android.content.Context
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.instabug.library.networkv2.RateLimitedException

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.TreeMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

import kotlin.NoWhenBranchMatchedException

import org.json.JSONException

/**
 * Every cast of primary or secondary is unchecked, so a holder built by the wrong constructor
 * fails with a ClassCastException at the first cast and not at construction.
 */
@Suppress("UNCHECKED_CAST")
class SharedStateHolder :
    Hd.f,
    j6.h,
    h0.a_2,
    Wj.p0_2,
    com.google.android.gms.internal.measurement.B_2,
    io.split.android.client.storage.attributes.a_2,
    m6.c_2,
    j6.e_2 {
    /**
     * First slot. Depending on the constructor, it holds the announcements preferences object, a
     * Messenger, the kept filter list, a directory File, a platform name, a factory, or an object
     * such as a bug that the callbacks read.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. It is filled in the same way as primary, for example with the preferences
     * editor, a compat binder wrapper, a version string, the cache map or a Context.
     */
    @JvmField
    var secondary: Any? = null

    companion object {
        /**
         * Created on the first successful getAnnouncementCache call and returned by every later
         * call.
         */
        @JvmField
        var cachedInstance: SharedStateHolder? = null

        @JvmStatic
        fun hasBugsTable(): Boolean {
            val database = Xc.a_2.a().c()

            return try {
                val cursor = database.L(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name = 'bugs_table'",
                    null
                )
                // The use block closes the cursor. A null cursor or an empty result gives false,
                // and a single matching row gives true.
                val result = cursor.use { it?.moveToFirst() == true }
                result
            } catch (e: Exception) {
                InstabugSDKLogger.e(
                    "IBG-BR",
                    "can't check if plain Bugs Table exists",
                    e
                )
                i6_2.c(0, "can't check if plain Bugs Table exists due to: ${e.message}", e)
                // failsafe to avoid crash
                false
            }
        }

        @JvmStatic
        fun getAnnouncementCache(): SharedStateHolder? {
            if (cachedInstance == null && Bb.i.b() != null) {
                val context = Bb.i.b()
                val instance = SharedStateHolder()
                val prefs = Tc.g.g(context, "instabug_announcements")
                instance.primary = prefs

                // The editor is taken only when the "instabug_announcements" preferences exist, so
                // secondary stays null if primary is null.
                if (prefs != null) {
                    instance.secondary = prefs.edit()
                }

                cachedInstance = instance
            }

            return cachedInstance
        }

        @Throws(IOException::class)
        @JvmStatic
        fun readFileToString(file: File): String {
            val content = StringBuilder()
            var charactersRead = 0

            FileInputStream(file).use { fileInputStream ->
                val inputStreamReader = InputStreamReader(
                    fileInputStream, StandardCharsets.UTF_8
                )
                val buffer = CharArray(1024)
                charactersRead = inputStreamReader.read(buffer, 0, buffer.size)

                while (charactersRead > 0) {
                    content.append(buffer, 0, charactersRead)
                    charactersRead = inputStreamReader.read(buffer, 0, buffer.size)
                }
            }

            return content.toString()
        }
    }

    /**
     * Stores the arguments in order: the first goes to primary and the second to secondary.
     */
    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    /**
     * Assigns the slots in reverse order: the first argument goes to secondary and the second goes
     * to primary.
     */
    constructor(secondaryValue: Any?, primaryValue: Any?, marker: Any?) {
        secondary = secondaryValue
        primary = primaryValue
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
            return
        }
        if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
            throw RemoteException()
        }
        secondary = y5.h(binder)
        primary = null
    }

    constructor(source: Ua.b_2) {
        // primary gets a Kotlin lazy that resolveDefaultType later reads, and secondary gets the
        // function that getErasedTypeParameter calls with its key.
        val storage = sj.l_2("Type parameter upper bound erasure results")
        primary = lazy(pk.k_2(this, 15))
        secondary = storage.b(t2.c_2(this, 5))
    }

    /**
     * Keeps the usable filters in primary. Null entries are skipped. The first BY_SET filter
     * clears everything kept so far, and from then on only BY_SET filters are added. Example:
     * names(A), set(S1), prefix(P), set(S2) gives [A], then [S1], then P is dropped, then [S1,
     * S2].
     */
    constructor(filters: ArrayList<*>) {
        val validator = Z7.d(1)
        primary = ArrayList<Any?>()
        secondary = validator
        val types = HashSet<Any?>()
        val bySetType = ah.k_2.BY_SET
        // Once a set filter shows up, only set filters are kept.
        var hasSetFilter = false
        for (item in filters) {
            val filter = item as ah.l_2? ?: continue
            val type = filter.a
            types.add(type)
            val keptFilters = primary as ArrayList<Any?>
            if (type == bySetType) {
                if (!hasSetFilter) {
                    keptFilters.clear()
                    hasSetFilter = true
                }
                keptFilters.add(filter)
            }
            // When a set filter arrives, hasSetFilter is already true by this point, so it is
            // added once by the branch above and not again here.
            if (!hasSetFilter) {
                keptFilters.add(filter)
            }
        }
        // Only warns. The other filter kinds were already dropped in the loop, and the warning
        // fires only when a set filter came with at least one other type.
        if (types.contains(bySetType) && types.size > 1) {
            Sh.a_2.n("SDK Config: The Set filter is exclusive and cannot be used simultaneously with names or prefix filters. Ignoring names and prefixes")
        }
    }

    constructor(contextHolder: Fb.b_2) {
        // Checks first for the Unity version string resource. A nonzero id selects "Unity" and
        // stores the version in secondary. Otherwise a readable flutter_assets/NOTICES.Z selects
        // "Flutter". If neither is found, both slots stay null.
        val resourceId = Q6.g.e(contextHolder.s as Context?, "com.google.firebase.crashlytics.unity_version", "string")
        val context = contextHolder.s as Context
        if (resourceId != 0) {
            primary = "Unity"
            val version = context.resources.getString(resourceId)
            secondary = version
            val message = "Unity Editor version is: $version"
            // Log level 2 is Log.VERBOSE, so these messages appear only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            if (context.assets != null) {
                val flutterAssetsFound = try {
                    // The asset is opened only to test that it exists and is closed at once. An
                    // IOException means it is absent.
                    context.assets.open("flutter_assets/NOTICES.Z")?.close()
                    true
                } catch (e: IOException) {
                    false
                }
                if (flutterAssetsFound) {
                    primary = "Flutter"
                    secondary = null
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                    }
                    return
                }
            }
            primary = null
            secondary = null
        }
    }

    /**
     * secondary becomes the per-key cache that i() fills using this factory.
     */
    constructor(factory: pi.k_2<*, *>) {
        primary = factory
        secondary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Leaves both slots null. getAnnouncementCache fills them after construction.
     */
    constructor()

    /**
     * Records the "Disconnected" state for the bug id primary.t through the q9.b_2 instance.
     */
    override fun C() {
        (Y2_2.b() as q9.b_2).i((primary as A9.c_2).t, "Disconnected")
    }

    /**
     * Calls M() on primary, passes the secondary string and the argument to N on that result, and
     * returns it.
     */
    override fun b(argument: com.google.android.gms.internal.measurement.n_2?): ub.o_2 {
        val result: ub.o_2 =
            (primary as ub.o_2).M()
        result.N(secondary as String?, argument)
        return result
    }

    /**
     * Validates eventType first. If Y3_2.a yields no bytes, nothing is written and false is
     * returned. Otherwise the write runs while holding this object's lock, so writes made through
     * one holder are serialized, and the writer's answer is returned.
     */
    override fun c(writer: h0.b_2, k0: S0.k_2, eventType: Int): Boolean {
        ha.b_2.l(eventType, "eventType")
        val bytes = Y3_2.a(primary as na.b_2?, k0, secondary as d0.c_2?)
        if (bytes == null) {
            return false
        }
        synchronized(this) {
            return writer.a(h0.d(bytes, h0.d.c), eventType)
        }
    }

    /**
     * Builds the result from a Context reached through the nested t fields of primary and a
     * transport taken from the secondary provider's own zza().
     */
    override fun zza(): Any {
        val context = ((primary as ob.a_2).t as le.u_2).t as Context
        val transport = (secondary as m6.c_2).zza()
        return l6.j(context, transport as l6.k_2?)
    }

    /**
     * Records the class name of the IOException, such as java.net.SocketTimeoutException, only the
     * first time, because bug.H is set right after. e must be non-null.
     */
    override fun v(e: IOException?) {
        val bug = (primary as A9.c_2)
        if (bug.H == null) {
            val name = e!!.javaClass.name
            (Y2_2.b() as q9.b_2).i(bug.t, name)
            bug.H = name
        }
    }

    /**
     * Handles an upload failure. A rate limit stores limitedUntil as the last request start time
     * plus th.t seconds converted to milliseconds: a start of 1,000,000 ms with t = 60 gives
     * 1,060,000. With no saved start, the limit is just the period counted from 0. Every error is
     * passed on to K0, and only IOExceptions clear B9.d.c and record the class name once.
     */
    override fun j(o: Any?) {
        val th: Throwable = o as Throwable
        val bug = primary as A9.c_2
        if (th is RateLimitedException) {
            val period = th.t.toLong() * 1000
            val prefs = r9.a_2.f()
            val savedTime = prefs?.getLong("last_bug_reporting_request_started_at", 0L) ?: 0L
            val limitedUntil = savedTime + period
            val editor = r9.a_2.e()
            if (editor != null) {
                editor.putLong("bug_reporting_rate_limited_until", limitedUntil)?.apply()
            }
            InstabugSDKLogger.d(
                "IBG-BR", "You've reached the maximum number of requests in Bug Reporting. " +
                        "You can read more about our rate limiting policy at this link: " +
                        "https://docs.instabug.com/docs/rate-limits"
            )
            s5_2.a(bug, secondary as Context?)
        } else {
            InstabugSDKLogger.e("IBG-BR", "Something went wrong while uploading bug")
        }
        L9.a_2.u.K0(th)
        val isIoError = th is IOException
        if (isIoError) {
            B9.d.c = false
        }

        if (bug.H == null && isIoError) {
            val name = th.javaClass.name
            (Y2_2.b() as q9.b_2).i(bug.t, name)
            bug.H = name
        }
    }

    /**
     * Removes the completed source from the listener collection e while holding lock f, the same
     * lock that guards other changes to that collection.
     */
    override fun onComplete(task: j6.i) {
        val listeners = (primary as m6.n_2)
        val source = (secondary as j6.j)
        synchronized(listeners.f) { listeners.e.remove(source) }
    }

    /**
     * Handles an upload success. It stores the server token and moves the bug to
     * LOGS_READY_TO_BE_UPLOADED in memory, and persists the same values only when the bug has an
     * id. The token column is written only if non-null. The saved request start time is reset to
     * 0, and then B9.d.f continues with the bug and the Context held in secondary.
     */
    override fun q(o: Any?) {
        val token = o as String?
        InstabugSDKLogger.d(
            "IBG-BR",
            "Bug uploaded successfully, setting bug TemporaryServerToken"
        )

        val bug = (primary as A9.c_2)
        bug.u = token
        bug.y = A9.b_2.LOGS_READY_TO_BE_UPLOADED

        // The values object gets the token entry only when a token came back. The state entry is
        // always added.
        val contentValues = Ug.a_2(1).apply {
            if (token != null) {
                c("temporary_server_token", token, true)
            }
            c("bug_state", "LOGS_READY_TO_BE_UPLOADED", true)
        }

        if (bug.t != null) {
            Y2_2.b()
            q9.b_2.j(bug.t, contentValues)
        }

        val editor = r9.a_2.e()
        if (editor != null) {
            editor.putLong("last_bug_reporting_request_started_at", 0L).apply()
        }

        B9.d.f(bug, secondary as Context?)
    }

    /**
     * Null settings are logged and answered with M6_2.e(null), so nothing is sent. Otherwise the
     * two tasks built from secondary's w field, one of them run on the executor in primary, are
     * combined by M6_2.f.
     */
    override fun then(o: Any?): j6.i {
        val r: j6.i
        if ((o as X6.b_2?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            r = M6_2.e(null)
        } else {
            val w1 = (secondary as Q6.k_2).w
            r = M6_2.f(Arrays.asList(Q6.o_2.b(w1), w1.m.X(primary as ExecutorService?, null)))
        }
        return r
    }

    /**
     * Builds "&type=v1,v2" segments in the map order from groupFiltersByType. Example: names [b,
     * a, a] gives the sorted, de-duplicated set {a, b}, logs a duplicate warning and appends
     * "&<name>=a,b". No filters, or only empty value lists, give "".
     */
    fun buildFilterQuery(): String {
        // Base case: If there are no filters, return an empty string.
        if ((primary as ArrayList<*>).isEmpty()) return ""

        val sb = StringBuilder()

        // return@forEach skips only the current entry, not the whole method.
        groupFiltersByType().forEach { (_, filter) ->
            // Extract the filter type and its values.
            val filterType = filter.a
            val rawValues = filter.b
            val filterValues = TreeSet(rawValues)
            if (filterValues.size < rawValues.size) {
                Sh.a_2.z("Warning: Some duplicated values for $filterType filter ".plus(" were removed."))
            }
            if (filterValues.isEmpty()) {
                // If no values are associated with the filter, skip this entry.
                return@forEach
            }

            // Check if the number of different (distinct) filter values exceeds the allowed limit for its type.
            if (filterValues.size > when (filterType.ordinal) {
                    0 -> 400
                    1 -> 50
                    2 -> 999_999
                    else -> 0
                }
            ) {
                throw IllegalArgumentException(
                    "Error: ${
                        when (filterType.ordinal) {
                            0 -> 400
                            1 -> 50
                            2 -> 999_999
                            else -> 0
                        }
                    } different feature flag ${filterType.b()} can be specified at most. You passed ${filterValues.size}. Please consider reducing the amount or using prefixes to target specific groups of feature flags."
                )
            }

            // Append the query parameter to the StringBuilder.
            // Multiple values of the same type are merged by a comma (e.g., &names=name1,name2).
            sb.append("&")
                .append(filterType.b())
                .append("=")
                .append(filterValues.joinToString(","))
        }

        return sb.toString()
    }

    // Fails unless more than 10 MiB and more than 10% of the storage are free.
    @Throws(IOException::class)
    fun checkStorageSpace() {
        // primary must be the directory File whose volume is measured.
        val availableBytes: Long = (primary as File).getUsableSpace()
        val totalSpace: Long = (primary as File).getTotalSpace()
        val availablePercent = (primary as File).getUsableSpace().toDouble() / totalSpace
        // Both conditions are checked. For example, 50 MiB free of 1024 MiB passes the byte test
        // but 50/1024 ≈ 0.049 is at most 0.1, so it throws. When the check passes, the figures are
        // logged through the Ef.d in secondary.
        if (availableBytes <= 10485760L || availablePercent <= 0.1) {
            throw IOException("Not enough storage remaining - " + "availableBytes: " + availableBytes + ", availablePercent: " + availablePercent)
        }

        (secondary as Ef.d).b("availableBytes: " + availableBytes + ", availablePercent: " + availablePercent)
    }

    @Throws(IOException::class)
    fun createUniqueFile(): File {
        // Names the new file with a random UUID inside the primary directory. If primary is null,
        // the name is resolved against the working directory, as File(null, name) does.
        val uniqueId: String = UUID.randomUUID().toString()
        val file = File((primary as File?), uniqueId)
        // createNewFile returns false when the file already exists, which turns a name clash into
        // an IOException. A missing directory also throws an IOException from createNewFile.
        if (!file.createNewFile()) {
            throw IOException("UUID Collision! This should never happen.")
        }
        return file
    }

    @Throws(FirebaseRemoteConfigClientException::class)
    fun parseRolloutsState(fetchResponse: v7.d): y7.d {
        val rollouts = fetchResponse.g
        val fetchTime = fetchResponse.f
        val rolloutAssignments = HashSet<Any?>()

        // Loop executed to parse every rollout assignment inside the response.
        var i = 0
        while (i < rollouts.length()) {
            try {
                val currentRollout = rollouts.getJSONObject(i)
                val rolloutId = currentRollout.getString("rolloutId")
                val affectedParameterKeys = currentRollout.getJSONArray("affectedParameterKeys")
                if (affectedParameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys."
                                    + "Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys
                        )
                    )
                }
                // Only the first key is used. An empty array yields "".
                val affectedParameterKey = affectedParameterKeys.optString(0, "")

                // Checks if the active config map has the key, then the default one.
                var newValue: String? = null
                // The value comes from the active configs first, then from the defaults, and
                // finally falls back to "". Example: if key k is missing from the active configs
                // but holds "v" in the defaults, the value is "v". A missing key throws
                // JSONException inside getString, and the local catch turns that into the next
                // fallback.
                val activeConfigs = (primary as v7.c_2).c()
                if (activeConfigs != null) {
                    newValue = try {
                        activeConfigs.b.getString(affectedParameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (newValue == null) {
                    var defaultValue: String? = null
                    val defaultConfigs = (secondary as v7.c_2).c()
                    if (defaultConfigs != null) {
                        defaultValue = try {
                            defaultConfigs.b.getString(affectedParameterKey)
                        } catch (e: JSONException) {
                            null
                        }
                    }
                    newValue = defaultValue ?: ""
                }
                val builder = y7.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = currentRollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = affectedParameterKey
                builder.d = newValue
                builder.e = fetchTime
                builder.f = builder.f or 1
                rolloutAssignments.add(builder.a())
            } catch (exception: JSONException) {
                throw FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", exception
                )
            }
            i++
        }
        return y7.d(rolloutAssignments)
    }

    /**
     * Caches one wrapped result per key B2_2.b(kClass). On a miss the factory runs, and
     * putIfAbsent makes concurrent callers all return the first stored wrapper even if the factory
     * ran more than once.
     */
    override fun i(kClass: wi.d): Sj.b_2 {
        val store = secondary as ConcurrentHashMap<Any?, Any?>
        val key = B2_2.b(kClass)
        var cached = store[key]
        if (cached == null) {
            cached = Wj.k_2((primary as pi.k_2<Any?, Any?>).invoke(kClass) as Sj.b_2)
            val previous = store.putIfAbsent(key, cached)
            if (previous != null) {
                cached = previous
            }
        }
        return (cached as Wj.k_2).a
    }

    /**
     * Resolves Default Type of given [typeAttr]
     */
    fun resolveDefaultType(typeAttr: Si.a_2): tj.Z_2 {
        // A default type on the attribute wins when Vc.a_2.q maps it to a result. Otherwise the
        // value of primary, set by the Ua.b_2 constructor, is returned.
        val defaultType = typeAttr.g
        if (defaultType != null) {
            val replaced: tj.Z_2? = Vc.a_2.q(defaultType)
            if (replaced != null) return replaced
        }
        return (primary as ci.o_2<vj.i>)
            .value
    }

    /**
     * Get Cached type of given [typeParameter] using [typeAttr]
     */
    fun getErasedTypeParameter(typeParameter: Ei.T_2, typeAttr: Si.a_2): tj.v_2 {
        // The key pairs the parameter with the attribute, so the same parameter under different
        // attributes gives separate lookups in the secondary function.
        val key = tj.N_2(typeParameter, typeAttr)
        return (secondary as sj.e_2<tj.N_2, tj.v_2>).invoke(key)
    }

    /**
     * Merges the values of all filters of one type into one list in input order, keeping
     * duplicates. Types whose merged list is empty are dropped, and the result is sorted by the
     * A4.d(21) comparator. Example: names [a] and names [b, c] become names [a, b, c].
     */
    fun groupFiltersByType(): TreeMap<ah.k_2, ah.l_2> {
        val filtersMap = TreeMap<ah.k_2, ah.l_2>(A4.d(21)) // Ensure consistent order.
        val filters = (primary as ArrayList<ah.l_2>)
        // Values of all filters of the same type, merged.
        val stringFilters = HashMap<ah.k_2, MutableList<Any?>>()
        for (f in filters) {
            var list = stringFilters[f.a]
            if (list == null) {
                list = ArrayList<Any?>()
                stringFilters[f.a] = list
            }

            list.addAll(f.b)
        }

        val result = HashMap<ah.k_2, ah.l_2>()
        for ((currentK, currentV) in stringFilters) {
            if (currentV.size > 0) {
                result[currentK] = ah.l_2(currentK, currentV)
            }
        }

        filtersMap.putAll(result)

        return filtersMap
    }

    /**
     * Collects the erased first bound of [upperBounds] while evaluating it using [typeAttr]
     */
    fun collectUpperBoundTypes(
        substitutor: tj.U_2,
        upperBounds: List<*>,
        typeAttr: Si.a_2
    ): Set<Any?> = buildSet {
        // Only the first bound is examined, and an empty list gives an empty set. A class bound
        // has each type argument kept or replaced by tj.E_2 of its parameter. A type parameter
        // bound yields the default type if the parameter was already visited, or else recurses
        // into that parameter's own bounds.
        val iterator = upperBounds.iterator()
        if (iterator.hasNext()) {
            val bound = iterator.next() as tj.v_2
            val descriptor = bound.M().b()
            if (descriptor is Ei.e_2) {
                val visitedTypeParameters = typeAttr.f
                val unwrapped = bound.R()
                val erasedType: tj.Z_2
                // A q_2 bound has its lower and upper parts rebuilt separately and then joined by
                // tj.d.j. Any kind other than q_2 or z_2 throws NoWhenBranchMatchedException.
                if (unwrapped is tj.q_2) {
                    var lowerBound = unwrapped.t
                    // The arguments are rebuilt only when the constructor has parameters and b()
                    // is non-null. Otherwise the part is used as it is.
                    if (lowerBound.M().parameters.isNotEmpty() && lowerBound.M().b() != null) {
                        lowerBound = tj.c_2.p(
                            lowerBound,
                            (lowerBound.M().parameters as List<Ei.T_2>).map { parameter ->
                                val argument = bound.A().getOrNull(parameter.index) as tj.O?
                                // Keep the argument only if it is not visited and can be substituted.
                                if (argument != null &&
                                    !(visitedTypeParameters != null && visitedTypeParameters.contains(parameter)) &&
                                    substitutor.f().d(argument.b()) != null
                                ) argument else tj.E_2(parameter)
                            }, null, 2
                        )
                    }

                    var upperBound = unwrapped.u
                    if (upperBound.M().parameters.isNotEmpty() && upperBound.M().b() != null) {
                        upperBound = tj.c_2.p(
                            upperBound,
                            (upperBound.M().parameters as List<Ei.T_2>).map { parameter ->
                                val argument = bound.A().getOrNull(parameter.index) as tj.O?
                                if (argument != null &&
                                    !(visitedTypeParameters != null && visitedTypeParameters.contains(parameter)) &&
                                    substitutor.f().d(argument.b()) != null
                                ) argument else tj.E_2(parameter)
                            }, null, 2
                        )
                    }

                    erasedType = tj.d.j(lowerBound, upperBound)
                } else {
                    if (unwrapped !is tj.z_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    erasedType = if (unwrapped.M().parameters.isNotEmpty() && unwrapped.M().b() != null) {
                        tj.c_2.p(
                            unwrapped,
                            (unwrapped.M().parameters as List<Ei.T_2>).map { parameter ->
                                val argument = bound.A().getOrNull(parameter.index) as tj.O?
                                if (argument != null &&
                                    !(visitedTypeParameters != null && visitedTypeParameters.contains(parameter)) &&
                                    substitutor.f().d(argument.b()) != null
                                ) argument else tj.E_2(parameter)
                            }, null, 2
                        )
                    } else {
                        unwrapped
                    }
                }
                // The erased type is passed through tj.c_2.g together with the unwrapped bound,
                // then substituted with OUT_VARIANCE before it is added.
                add(
                    substitutor.g(
                        tj.c_2.g(
                            erasedType,
                            unwrapped
                        ),
                        tj.a0.OUT_VARIANCE
                    )
                )
            } else if (descriptor is Ei.T_2) {
                val visitedTypeParameters = typeAttr.f

                if (visitedTypeParameters != null && visitedTypeParameters.contains(descriptor)) {
                    add(resolveDefaultType(typeAttr))
                } else {
                    addAll(
                        collectUpperBoundTypes(
                            substitutor,
                            descriptor.upperBounds,
                            typeAttr
                        )
                    )
                }
            }
        }
    }

    fun createSuffixedNameType(name: cj.f, suffix: String): ub.o_2 {
        // Appends the suffix directly, so a name "Foo" with suffix "Impl" becomes "FooImpl". The
        // result is built with this holder and the Vi.o_2 wrapping the joined name.
        val fullName = name.b().plus(suffix)
        return ub.o_2(this, Vi.o_2(fullName))
    }
}
