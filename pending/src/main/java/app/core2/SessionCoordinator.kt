/*
 * Implements several unrelated callback interfaces in one class, with two untyped fields, holder
 * and payload, whose meaning depends on the constructor used; each method casts them to the type
 * it needs, so an instance works only with the methods that match its constructor arguments.
 * Static helpers read a session row from a cursor, flatten GraphQL selections, decrypt and parse
 * split entities, and build SQL placeholder groups. mergeTypeData and convertValue call each other
 * to turn a GraphQL response map into cache records stored in payload. Other methods write
 * encrypted logs, read Gservices values through a shared cache, send geofencing requests and open
 * the bug reporting screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core2

import B4.p_2
import B5.n_2
import Cb.d
import com.apollographql.apollo3.api.InterfaceType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.UnionType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection
import Fb.j
import Hh.c_2
import R5.B_2
import R5.f
import R5.i
import T5.U4_2
import com.apollographql.apollo3.api.CompiledType
import U5.L6_2
import U5.i6_2
import com.instabug.library.util.InstabugSDKLogger
import V5.o4_2
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Parcelable
import android.util.Log
import app.core.DateSelectionListener
import app.userdocument.review.DateSelectedIntent
import com.mireno.app.ui.screens.userdocument.fragments.review.ReviewFragment
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.t1_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.measurement.zzgg
import com.google.gson.JsonSyntaxException
import com.instabug.bug.internal.video.ScreenRecordingService
import com.instabug.bug.view.reporting.ReportingContainerActivity
import io.split.android.client.dtos.Split
import io.split.android.client.storage.db.SplitEntity
import app.tasks4.h
import app.config2.e_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KProperty
import app.reporting.u_2
import wl.m_2

/**
 * Shared implementation of several callbacks; what [holder] and [payload] contain
 * depends on the constructor that was used.
 */
class SessionCoordinator :
    Qd.a_2,
    d,
    h<Any?, Any?>,
    n_2<Any?, Any?>,
    p_2,
    dd.a_2,
    DateSelectionListener,
    wl.g<Any?, Any?>
{
    /**
     * Second untyped slot. Depending on the caller it holds a preference key, a decryptor, an
     * executor, a record map, a string id or a service; methods cast it without checks, so a
     * mismatched instance fails with ClassCastException.
     */
    @JvmField
    var payload: Any? = null

    /**
     * First untyped slot, cast by each method to what it expects: a File, SharedPreferences, a
     * WeakReference to a Context, a variables holder, a Type and so on.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Mode 3 stores a new single-thread scheduled executor in holder. Mode 12 leaves both slots
     * null. Any other mode puts a new Qd.b_2 in payload and passes e_2(this, 4) to j.V0().R0.
     */
    constructor(mode: Int) {
        when (mode) {
            3 -> {
                holder = Executors.newSingleThreadScheduledExecutor()
            }
            12 -> {
                holder = null
                payload = null
            }
            else -> {
                payload = Qd.b_2()
                j.V0().R0(e_2(this, 4))
            }
        }
    }

    /**
     * Pairs a SharedPreferences instance with the key that saveInt writes.
     */
    constructor(preferences: SharedPreferences?, prefName: String) {
        holder = preferences
        payload = prefName
    }

    constructor(first: Any?, second: Any?) {
        holder = first
        payload = second
    }

    /**
     * Assigns in the opposite order to the two-argument constructor: first goes to payload and
     * second to holder. The Boolean only selects this overload.
     */
    constructor(first: Any?, second: Any?, marker: Boolean) {
        payload = first
        holder = second
    }

    /**
     * Leaves both slots null.
     */
    constructor()

    companion object {
        @JvmField
        var instance: SessionCoordinator? = null

        @JvmStatic
        fun sessionFromCursor(cursor: Cursor): n8.e_2 {
            // Columns are located by name, so the query's column order does not matter.
            val sessionIdIndex = cursor.getColumnIndex("session_id")
            val coreSessionIdIndex = cursor.getColumnIndex("core_session_id")
            val coreSessionVersionIndex = cursor.getColumnIndex("core_session_version")
            val osIndex = cursor.getColumnIndex("os")
            val appVersionIndex = cursor.getColumnIndex("app_version")
            val uuidIndex = cursor.getColumnIndex("uuid")
            val durationIndex = cursor.getColumnIndex("duration")
            val startedAtIndex = cursor.getColumnIndex("started_at")
            val terminationCodeIndex = cursor.getColumnIndex("termination_code")
            val syncStatusIndex = cursor.getColumnIndex("sync_status")
            val sessionId = cursor.getString(sessionIdIndex)
            val coreSessionId = cursor.getString(coreSessionIdIndex)
            val os = cursor.getString(osIndex)
            val appVersion = cursor.getString(appVersionIndex)
            val uuid = cursor.getString(uuidIndex)
            val duration = cursor.getLong(durationIndex)
            val startedAt = cursor.getLong(startedAtIndex)
            val coreSessionVersion = cursor.getString(coreSessionVersionIndex)
            val terminationCode = cursor.getInt(terminationCodeIndex)
            cursor.getInt(syncStatusIndex)
            // The argument order differs from the read order: the literal 0L sits eighth, and
            // coreSessionVersion follows it.
            return n8.e_2(
                sessionId, coreSessionId, os, appVersion, uuid,
                duration, startedAt, 0L, coreSessionVersion, terminationCode,
            )
        }

        /**
         * Collects the fields of [selections] into the collector, descending into fragments
         * that apply to [parentType] or [typename].
         */
        @JvmStatic
        fun collectLeafNodes(selections: List<CompiledSelection>, parentType: String?, typename: String?, collector: u_2) {
            // Depth-first and order-preserving. For selections [a, fragment on User {b}, c] with
            // typename "User", the collector ends up with [a, b, c]. parentType and typename are
            // passed unchanged into each nested fragment.
            for (selection in selections) {
                if (selection is CompiledField) {
                    (collector.t as ArrayList<Any?>).add(selection)
                    continue
                }
                if (selection is CompiledFragment) {
                    // A fragment is skipped unless its possibleTypes contain the object's typename or its
                    // typeCondition equals parentType. Selections that are neither fields nor fragments are ignored.
                    if (!selection.possibleTypes.contains(typename) && selection.typeCondition != parentType) {
                        continue
                    }
                    collectLeafNodes(selection.selections, parentType, typename, collector)
                }
            }
        }

        /**
         * Decrypts the given split entities and parses them into splits. Entities whose name or
         * body cannot be decrypted are omitted.
         */
        @JvmStatic
        fun parseSplits(entities: List<*>?, decryptor: c_2?): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            if (entities == null) {
                return result
            }
            // Elements that are not SplitEntity raise a ClassCastException, which is not caught
            // here.
            for (entity in entities as List<SplitEntity>) {
                try {
                    // A null decryptor throws only when the list has at least one entity. A null
                    // or empty list returns an empty result first.
                    val decryptedName = decryptor!!.f(entity.name)
                    val decryptedBody = decryptor.f(entity.body)
                    if (decryptedName != null && decryptedBody != null) {
                        val split = io.split.android.client.utils.c_2.a.d(Split::class.java, decryptedBody) as Split
                        split.name = decryptedName
                        result.add(split)
                    }
                } catch (e: JsonSyntaxException) {
                    Sh.a_2.n("Could not parse entity to split: " + entity.name)
                }
            }
            return result
        }

        /** Builds a SQL placeholder group such as "(?,?,?)". */
        @JvmStatic
        fun placeholders(count: Int): String {
            // A count of 0 or less yields "()", and a count of 1 yields "(?)".
            val builder = StringBuilder("(")
            for (index in 0 until count) {
                builder.append("?")
                if (index < count - 1) {
                    builder.append(",")
                }
            }
            return builder.append(")").toString()
        }
    }

    override fun A(e: Throwable?) {
        // The throwable itself is not inspected. The branch is taken only when holder's a equals
        // 1, and h() is called only when the service's u is set.
        if ((holder as kd.a_2).a == 1) {
            val recordingController = (payload as ScreenRecordingService).u
            recordingController?.h()
        }
    }

    /**
     * Sends the geofencing request to the location service, using the callback variant
     * when the service supports it.
     */
    override fun accept(client: Any?, source: Any?) {
        val completionSource = source as j6.j
        val gmsClient: C5.e_2 = client as i
        val features = gmsClient.l()
        val request = holder as Z5.b_2
        val pendingIntent = payload as PendingIntent?
        if (features != null) {
            // Searches the client's feature list for the entry named "geofences_with_callback". If
            // the list is empty, or no entry has that name, feature ends up null.
            var index = 0
            var feature: z5.d?
            while (true) {
                if (index >= features.size) {
                    feature = null
                    break
                }
                val candidate = features[index]
                feature = candidate
                if ("geofences_with_callback" == candidate.s) {
                    break
                }
                index++
            }
            // The first path runs only when that feature's a() is at least 1. It uses transaction
            // code 97 and a stub built by f(null, completionSource). Otherwise, including when the
            // feature list is null, the path below uses code 57 with an R5.e_2 stub. Both paths
            // report back to the same completion source.
            if (feature != null && feature.a() >= 1L) {
                val geofenceService: O5.a_2 = gmsClient.t() as B_2
                val callbackStub = f(null, completionSource)
                val parcel = geofenceService.J()
                // The parcel layout is request, then pending intent, then the callback binder; the
                // receiving service reads them in this order.
                R5.b_2.b(parcel, request)
                R5.b_2.b(parcel, pendingIntent)
                parcel.writeStrongBinder(callbackStub)
                geofenceService.N(parcel, 97)
                return
            }
        }
        val geofenceService: O5.a_2 = gmsClient.t() as B_2
        val resultStub = R5.e_2(0, completionSource)
        val parcel = geofenceService.J()
        R5.b_2.b(parcel, request)
        R5.b_2.b(parcel, pendingIntent)
        parcel.writeStrongBinder(resultStub)
        geofenceService.N(parcel, 57)
    }

    override fun adapt(call: wl.e_2<Any?>): Any? {
        // Without an executor in payload, the call is returned as is, unwrapped.
        val executor = payload as Executor?
        return if (executor != null) m_2(executor, call) else call
    }

    /**
     * Encrypts the logs and appends them to the log file.
     *
     * @param context Context needed to check the available storage
     * @throws IOException if an I/O error occurs while writing to file
     */
    @Throws(IOException::class)
    fun writeLogToFile(context: Context?, logs: String?) {
        if (context == null) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to null context")
            return
        }
        // Writing is skipped when o4_2.a reports true for this context; the log message attributes
        // this to low memory.
        if (o4_2.a(context)) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to low memory")
            return
        }
        // The file is opened in append mode before the try block. A failure to open therefore
        // propagates as an IOException, while write errors below are only logged.
        val writer = FileOutputStream(holder as File?, true)
        try {
            // When encryption returns null, nothing is written and the error is reported through
            // i6_2.c.
            val encryptedLogs = pc.a_2.e(logs)
            if (encryptedLogs != null) {
                writer.write(encryptedLogs.toByteArray(charset("UTF-8")))
                // Each encrypted chunk is followed by the bytes "\n\r" as a separator.
                val newLine = "\n\r"
                writer.write(newLine.toByteArray(charset("UTF-8")))
            } else {
                i6_2.c(
                    0,
                    "Couldn't write logs to file due to error in encryption", Exception("Error writing logs exception"),
                )
            }
        } catch (e: Throwable) {
            InstabugSDKLogger.e(
                "IBG-Core", "Error while attamp to write log disk operator" +
                        e.message,
            )
            Log.e("IBG-Core", "Couldn't write logs to disk due to " + e.message)
        } finally {
            writer.close()
        }
    }

    /**
     * Converts a JSON object into a cache record and merges it into the collected records.
     *
     * @param parentData      the fields data of this object (json).
     * @param parentKey       the cache key of this object.
     * @param outerFields     the selections applied on this object.
     * @param parentTypeName  the name of the parent type, used to resolve inline fragments.
     * @return the cache key of this object.
     */
    fun mergeTypeData(
        parentData: Map<*, *>, parentKey: String?,
        outerFields: List<CompiledSelection>, parentTypeName: String?,
    ): K.b_2 {
        // Null when the map has no "__typename" or its value is not a String. In that case only
        // fragments whose typeCondition equals parentTypeName are descended into.
        val typename = parentData["__typename"] as? String
        val collector = u_2(6)
        collectLeafNodes(outerFields, parentTypeName, typename, collector)
        val objFields = collector.t as ArrayList<*>

        val fieldToValueList = ArrayList<Pair<String, Any?>>()
        // Response keys that match no collected field are dropped from the record.
        for (entry in parentData.entries) {
            val fields = ArrayList<CompiledField>()
            for (candidate in objFields) {
                val field = candidate as CompiledField
                // A field's response name is its alias when set, otherwise its name.
                val responseName = field.alias ?: field.name
                if (responseName == entry.key) {
                    fields.add(field)
                }
            }
            var fieldEntry: Pair<String, Any?>? = null
            if (fields.isNotEmpty()) {
                val variables = holder as Wc.f
                val nonIgnoredFields = ArrayList<CompiledField>()
                for (field in fields) {
                    // Fields for which U4_2.a returns true under the current variables are left
                    // out. If every matching field is left out, the key is dropped.
                    if (!U4_2.a(field, variables.t as Map<String, Any?>?)) {
                        nonIgnoredFields.add(field)
                    }
                }
                if (nonIgnoredFields.isNotEmpty()) {
                    // Several selections can share one response name, for example the same field
                    // from two fragments. The last one supplies name, type, alias and arguments,
                    // and the selections of all of them are concatenated in order.
                    val primaryField = nonIgnoredFields.last()
                    val type = primaryField.type
                    val mergedSelections = ArrayList<CompiledSelection>()
                    for (field in nonIgnoredFields) {
                        mergedSelections.addAll(field.selections)
                    }
                    val objField = CompiledField(primaryField.name, type, primaryField.alias, emptyList(), primaryField.arguments, mergedSelections)
                    // The record key of the field includes its resolved arguments, so the same
                    // field with different arguments is stored under different keys.
                    val identifier = objField.nameWithArguments(variables)
                    // When parentKey equals K.b_2.c.a, child paths start fresh. Otherwise they are
                    // prefixed: parentKey "user" and identifier "friends" give "user.friends".
                    val scope = if (parentKey == K.b_2.c.a) null else parentKey
                    val convertedValue = convertValue(
                        entry.value, objField, type,
                        if (scope == null) identifier else "$scope.$identifier",
                    )
                    fieldEntry = Pair(identifier, convertedValue)
                }
            }
            if (fieldEntry != null) {
                fieldToValueList.add(fieldEntry)
            }
        }
        val newRecord = K.h(parentKey, fieldToValueList.toMap())
        val records = payload as LinkedHashMap<String?, K.h>
        val oldRecord = records[parentKey]
        // An existing record under the same key is combined with the new one through b(newRecord,
        // null), and the first element of the returned pair is stored. Repeated objects therefore
        // accumulate fields instead of replacing them.
        records[parentKey] = if (oldRecord != null) oldRecord.b(newRecord, null).first else newRecord
        // The returned reference takes the place of the nested object in the parent's record.
        return K.b_2(parentKey)
    }

    /**
     * Given a JSON value and its type, recursively caches the object and all nested
     * objects. If the value is a list, each item is converted.
     */
    fun convertValue(value: Any?, field: CompiledField, type: CompiledType, path: String?): Any? {
        var result = value
        var currentType = type
        // A non-null type rejects null and is unwrapped to its inner type. For any other type, null
        // passes through unchanged.
        if (currentType is CompiledNotNullType) {
            // Null under a non-null type fails with IllegalStateException. A list or object type
            // with a value of the wrong shape fails the same way further down.
            if (result == null) throw IllegalStateException("Check failed.")
            currentType = currentType.ofType
        } else if (result == null) {
            return null
        }
        if (currentType is com.apollographql.apollo3.api.CompiledListType) {
            if (result !is List<*>) throw IllegalStateException("Check failed.")
            val items = ArrayList<Any?>(result.size)
            var index = 0
            for (item in result) {
                val itemType = currentType.ofType
                // Each list item extends the path with its index. Path "user.friends" gives
                // "user.friends.0", "user.friends.1", and so on; a null path gives just "0".
                var itemPath = index.toString()
                if (path != null) {
                    itemPath = "$path.$itemPath"
                }
                items.add(convertValue(item, field, itemType, itemPath))
                index++
            }
            result = items
        } else if (currentType is com.apollographql.apollo3.api.CompiledNamedType) {
            // Only objects, interfaces and unions are stored as records.
            if (currentType is UnionType || currentType is InterfaceType || currentType is ObjectType) {
                if (result !is Map<*, *>) throw IllegalStateException("Check failed.")
                // The type name comes from the field's leaf type, not from currentType, so for a
                // list of objects it is the element's named type.
                val typeName = field.type.leafType().name
                // The object's path becomes its cache key. Scalars and enums are returned
                // unchanged.
                result = mergeTypeData(result, path, field.selections, typeName)
            }
        }
        return result
    }

    /**
     * Writes an integer to shared preferences under the configured preference name.
     *
     * @param property the delegated property
     * @param newValue the value to apply
     */
    fun saveInt(property: KProperty<*>, newValue: Int) {
        // The key is taken from payload, not from the property's name. apply() commits the change
        // asynchronously.
        val dataEditor = (holder as SharedPreferences).edit()
        dataEditor.putInt(payload as String?, newValue)
        dataEditor.apply()
    }

    /**
     * Parses the split entities, in parallel batches when there are more entities than the
     * read query limit.
     */
    fun batchSplits(entities: List<*>?): ArrayList<Any?> {
        if (entities == null) {
            return ArrayList()
        }

        val count = entities.size
        val splitExecutor = holder as Sh.a_2
        val readQueryLimit = splitExecutor.t
        // Example: 250 entities with a limit of 100 pass 250 / 100 = 2 to L6_2.b. A limit of 0 or
        // less sends every non-empty list down this path, with 1 as the argument.
        if (count > readQueryLimit) {
            val batchedEntities = L6_2.b(if (readQueryLimit > 0) count / readQueryLimit else 1, entities)
            val tasks = ArrayList<Any?>(batchedEntities.size)
            for (batch in batchedEntities as List<List<*>>) {
                // Each batch becomes a task built from Nh.c_2(0, this, batch). All tasks are
                // handed to splitExecutor.q, and their results are concatenated in batch order.
                tasks.add(Q6.j(Nh.c_2(0, this, batch), 12))
            }
            val batchResults = splitExecutor.q(tasks)
            val result = ArrayList<Any?>()
            for (batchResult in batchResults as ArrayList<List<*>>) {
                result.addAll(batchResult)
            }
            return result
        }
        return parseSplits(entities, payload as c_2?)
    }

    fun getGservicesValue(): Any? {
        val gservicesSupplier = holder as C1_2
        val key = payload as String?
        val contentResolver = (gservicesSupplier.t as Context).contentResolver
        // Process-wide state shared by all callers; every read and write of it below happens while
        // holding its lock.
        val state = u1_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        synchronized(state) {
            // On first use, the cache is created, a new version token is set, and a content
            // observer is registered on t1_2.a with descendants included.
            if (state.u as HashMap<String, String?>? == null) {
                (state.t as AtomicBoolean).set(false)
                state.u = HashMap<String, String?>(16, 1.0f)
                state.z = Any()
                contentResolver.registerContentObserver(t1_2.a, true, w1_2(state, 0))
            } else if ((state.t as AtomicBoolean).getAndSet(false)) {
                (state.u as HashMap<String, String?>).clear()
                (state.v as HashMap<String, String?>).clear()
                (state.w as HashMap<String, String?>).clear()
                (state.x as HashMap<String, String?>).clear()
                (state.y as HashMap<String, String?>).clear()
                state.z = Any()
                state.s = false
            }
            // The token is kept so the result of the unlocked query below can be discarded if the
            // cache was reset in the meantime.
            version = state.z
            // A cached null is returned as null without querying again.
            if ((state.u as HashMap<String, String?>).containsKey(key)) {
                val cachedValue = (state.u as HashMap<String, String?>)[key]
                return cachedValue
            }
            for (prefix in state.A as Array<String>) {
                if (key!!.startsWith(prefix)) {
                    // Keys with a preloaded prefix are answered from the cache only.
                    if (!state.s) {
                        val prefixes = state.A as Array<String>
                        try {
                            // Entries with the configured prefixes are loaded in one call. Keys
                            // already present in the four side maps are removed before merging
                            // into the main cache.
                            val preloadedEntries = a2_2.d(contentResolver, prefixes, a2_2(2)) as HashMap<String, String?>
                            if (!preloadedEntries.isEmpty()) {
                                val preloadedKeys = preloadedEntries.keys
                                preloadedKeys.removeAll((state.v as HashMap<String, String?>).keys)
                                preloadedKeys.removeAll((state.w as HashMap<String, String?>).keys)
                                preloadedKeys.removeAll((state.x as HashMap<String, String?>).keys)
                                preloadedKeys.removeAll((state.y as HashMap<String, String?>).keys)
                            }
                            if (!preloadedEntries.isEmpty()) {
                                if ((state.u as HashMap<String, String?>).isEmpty()) {
                                    state.u = preloadedEntries
                                } else {
                                    (state.u as HashMap<String, String?>).putAll(preloadedEntries)
                                }
                            }
                            // On a zzgg failure, s stays false and the preload is attempted again
                            // on a later matching lookup.
                            state.s = true
                        } catch (e: zzgg) {
                        }

                        if ((state.u as HashMap<String, String?>).containsKey(key)) {
                            val preloadedValue = (state.u as HashMap<String, String?>)[key]
                            return preloadedValue
                        }
                    }
                    // A key with a preloaded prefix that is still not cached yields null, without
                    // a direct query.
                    return null
                }
            }
        }

        // Not cached - we'll have to read it the old-fashioned way.
        var value: String?
        try {
            // The key is passed as the selection argument, and the value is read from column 1 of
            // the first row; an empty cursor gives null.
            val cursor = contentResolver.query(t1_2.a, null, null, arrayOf(key), null)
            value = cursor.use {
                if (cursor == null) {
                    // A null cursor is turned into zzgg, which the catch below turns into a null
                    // result.
                    throw zzgg("Failed to connect to GservicesProvider")
                }
                if (cursor.moveToFirst()) cursor.getString(1) else null
            }
        } catch (e: zzgg) {
            return null
        }

        if (value != null && value.equals(null)) {
            value = null
        }

        // Cache the value unless the cache was reset in the meantime.
        synchronized(state) {
            // Compared by identity. A new token means the cache was cleared during the query, so
            // the value is not stored.
            if (version === state.z) {
                (state.u as HashMap<String, String?>)[key] = value
            }
        }

        return value
    }

    @Synchronized
    override fun d() {
        (payload as Qd.b_2).f()
        val contextRef = holder as WeakReference<*>?
        if (contextRef != null) {
            // If the weak reference is cleared, no screen is opened and nothing is reported.
            val context = contextRef.get() as Context?
            if (context != null) {
                val intent = Intent(context, ReportingContainerActivity::class.java)
                intent.putExtra("com.instabug.library.process", 167)
                intent.addFlags(65536)
                intent.addFlags(268435456)
                // No screenshot is attached on this path, unlike the Uri path below.
                intent.putExtra("screenshot_uri", null as Parcelable?)
                context.startActivity(intent)
            }
        }
    }

    @Synchronized
    override fun e(uri: Uri?) {
        InstabugSDKLogger.v("IBG-BR", "Extra screenshot captured, Uri: $uri")
        (payload as Qd.b_2).f()
        // The Uri is attached as an extra image to the current bug before the screen opens.
        // Without a current bug, only a warning is logged and no activity starts.
        val bug = com.instabug.bug.i.d().a
        if (bug != null) {
            bug.c(uri, td.c_2.EXTRA_IMAGE, false)
            val contextRef = holder as WeakReference<*>?
            if (contextRef != null) {
                val context = contextRef.get() as Context?
                if (context != null) {
                    InstabugSDKLogger.d("IBG-BR", "starting feedback activity")
                    val intent = Intent(context, ReportingContainerActivity::class.java)
                    intent.putExtra("com.instabug.library.process", 167)
                    intent.addFlags(65536)
                    intent.addFlags(268435456)
                    intent.putExtra("screenshot_uri", uri)
                    context.startActivity(intent)
                }
            }
        } else {
            InstabugSDKLogger.w("IBG-BR", "Bug has been released")
        }
    }

    override fun onDateSelected(date: Date) {
        (holder as ReviewFragment).viewModel().process(DateSelectedIntent(payload as String, date))
    }

    override fun p(context: Any?): Any? {
        try {
            // Write failures are logged, and the file Uri is returned whether or not the write
            // succeeded.
            writeLogToFile(context as Context?, payload as String?)
        } catch (e: IOException) {
            Log.e("IBG-Core", "Error while writing logsto disk: ", e)
        }
        return Uri.fromFile(holder as File?)
    }

    override fun responseType(): Type {
        return holder as Type
    }

    override fun run() {
        // The task is queued only when Bb.i.a() returns non-null. The debug log below is emitted
        // either way.
        if (Bb.i.a() != null) {
            xe.a_2.g("user-actions-executor").execute(z6.u_2(2, holder as String?, payload as String?))
        }
        InstabugSDKLogger.d("IBG-Core", "setUserAttribute")
    }

    override fun then(result: Any?): j6.i<Any?> {
        // A null result is passed on as null inside the Nh.c_2 task that is handed to payload's
        // e.H.
        val isEnabled = result as Boolean?
        return (payload as Q6.o_2).e.H(Nh.c_2(2, this, isEnabled))
    }
}
