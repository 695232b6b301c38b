/*
 * Bundles five unrelated zero-argument actions behind one Function0, choosing the action by
 * caseIndex and reading its inputs from four untyped slots that each branch casts to its own
 * types. Case 0 passes a chosen date to a callback. Case 1 hands a DispatchRunnable to an
 * executor. Case 2 reads a GraphQL operation's data out of a normalized cache one level at a time.
 * Case 3 writes records into an SQL-backed record store and reports the changed field keys. Case 4
 * asks the view model to open a single-option picker, and any other index decodes an element and
 * reads it. Each slot must hold the type the chosen branch expects, or the casts fail with
 * ClassCastException when invoke runs.
 */
package unnamed

import adapters.AdapterContextBuilder
import app.core4.LiveDataUtils
import adapters.RecordSerializer
import app.core4.SplitMatcher
import android.app.Activity
import app.cache.CacheEntry
import app.cache.CacheHeaders
import app.cache.CacheKey
import cache.CacheResolver
import cache.CacheRecord
import cache.ChainedCache
import cache.WebViewTracker
import app.cache.ApolloResponseHolder
import callbacks.DefaultCallback
import app.core.DispatchingLambda
import app.core.SessionCallback
import channel.ChannelStatus
import ci.Pair2
import clock.CacheClock
import com.apollographql.apollo3.exception.CacheMissException
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.views.ItemLineTextView
import decoding.ElementDecoder
import descriptors.ElementDescriptor
import di.CollectionMutator
import di.CollectionUtils
import di.CollectionUtils2
import di.EmptyDateList
import di.MapCapacity
import di.MapUtils
import executors.ExecutorProvider
import java.util.Date
import jsonreader.Fragment3
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import operation.ApolloRequest
import com.apollographql.apollo3.api.CustomScalarAdapters
import operation.ResponseData
import com.apollographql.apollo3.api.CompiledField
import reading.Reader
import reading.ReaderFunctions
import runnables.DispatchRunnable
import sqlcache.SqlRecordStore
import sqldb.RecordBinder
import sqldb.RecordQueries
import sqldb.RecordQueryNotifier
import app.sync3.SyncCoordinator
import variables.ConfigHolder
import app.card.VisitorField
import app.sydalia.InviteVisitorLambda
import app.sydalia.SydaLiaState
import app.sydalia.PickSingleOptionIntent
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Its inputs are immutable fields set once in a constructor, so each instance performs the same
 * action with the same arguments on every invoke; the arity passed to Lambda is 0 to match
 * Function0.
 */
class DispatchLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Selects the branch in invoke: 0 to 4 pick a specific action, and every other value falls
     * through to the element-decoding branch.
     */
    val caseIndex: Int
    /**
     * The four slots have no fixed meaning, because each branch of invoke casts them to different
     * types; for example, primary is a CalendarDate in case 0 but a SqlRecordStore in case 3.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(date: CalendarDate?, scheduleDate: ScheduleDate?, onDateSelected: Function2<Date, AttendanceDayType, Any?>, dayType: AttendanceDayType) : super(0) {
        // This constructor only builds case 0: primary and secondary are the two date sources,
        // tried in that order, tertiary is the callback and quaternary is the day type passed to
        // it.
        caseIndex = 0
        primary = date
        secondary = scheduleDate
        tertiary = onDateSelected
        quaternary = dayType
    }

    /**
     * General constructor for every case; the caller must put in each slot the type that the
     * chosen branch casts it to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, caseIndex: Int) : super(0) {
        this.caseIndex = caseIndex
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
    }

    override fun invoke(): Any? {
        // Floor for the map capacity; it is used only in case 3.
        val minCapacity = 16
        val unit = Unit
        val primaryValue = primary
        val quaternaryValue = quaternary
        val secondaryValue = secondary
        val tertiaryValue = tertiary
        when (caseIndex) {
            0 -> {
                // The date comes from the CalendarDate first, and the ScheduleDate is tried only
                // if that is null or has no date. If both give null, an IllegalStateException is
                // thrown, so the callback is never called with a null date.
                val date = primaryValue as CalendarDate?
                var selectedDate: Date?
                if (date == null || run { selectedDate = date.getDate(); selectedDate } == null) {
                    val scheduleDate = secondaryValue as ScheduleDate?
                    selectedDate = scheduleDate?.getDate()
                    val message = ComposeHelpers.withClassName(Date::class.java, " is not found.")
                    if (selectedDate == null) {
                        throw IllegalStateException(message)
                    }
                }
                (tertiaryValue as Function2<Any?, Any?, Any?>).invoke(selectedDate, quaternaryValue as AttendanceDayType)
                return unit
            }
            1 -> {
                val items = tertiaryValue as List<*>
                // Skips the first item and passes the rest to the runnable, so the list must hold
                // at least one item; the subList is a view backed by items.
                val remaining = items.subList(1, items.size)
                val activity = secondaryValue as Activity
                val dispatcher = quaternaryValue as DispatchingLambda
                val channelStatus = primaryValue as ChannelStatus
                // invoke returns Unit once the runnable has been passed to
                // ExecutorProvider.execute; it does not wait for any result.
                ExecutorProvider.execute(DispatchRunnable(channelStatus, remaining, activity, dispatcher, 4))
                return unit
            }
            2 -> {
                // Reads the operation data from the normalized cache, following references level by level.
                val coordinator = tertiaryValue as SyncCoordinator
                val cache = SyncCoordinator.getCache(coordinator)
                val request = primaryValue as ApolloRequest
                val adapters = secondaryValue as CustomScalarAdapters
                val resolver = coordinator.cacheResolver as CacheResolver
                val cacheHeaders = quaternaryValue as CacheHeaders
                val root = CacheKey.rootKey
                // The variables are resolved with the custom scalar adapters once and reused below
                // for every field's skip check and storage key.
                val variables = AdapterContextBuilder.resolveVariables(request, adapters)
                val rootKey = root.key
                val rootField = request.rootField()
                val rootTypename = request.rootField().type.rawType().name
                val rootSelections = rootField.selections
                // The holder carries all of the read's state: the cache, variables, resolver,
                // headers, the data map keyed by path and the list of references still to load.
                val reader = ApolloResponseHolder()
                reader.cache = cache
                reader.variables = variables
                reader.cacheResolver = resolver
                reader.cacheHeaders = cacheHeaders
                reader.rootSelections = rootSelections
                reader.data = LinkedHashMap<Any?, Any?>()
                reader.pendingReferences = ArrayList<Any?>()
                val pending = reader.pendingReferences as ArrayList<Any?>
                val emptyPath = emptyList<Any?>()
                // Seeds the queue with the root record at the empty path; from here, each pass of
                // the loop handles one level of references.
                pending.add(CacheRecord(rootKey, rootTypename, emptyPath, rootSelections))
                var data: LinkedHashMap<Any?, Any?>
                // Breadth-first: each pass loads every pending key with one loadRecords call and
                // then processes the loaded records. The loop ends when pending is empty at the
                // top of a pass.
                while (true) {
                    val empty = pending.isEmpty()
                    data = reader.data as LinkedHashMap<Any?, Any?>
                    if (empty) {
                        break
                    }
                    val keyCount = CollectionUtils2.sizeOrDefault(pending, 10)
                    val keys = ArrayList<Any?>(keyCount)
                    for (reference in pending as ArrayList<CacheRecord>) {
                        keys.add(reference.key)
                    }
                    val loaded = (reader.cache as ChainedCache).loadRecords(keys, reader.cacheHeaders as CacheHeaders)
                    // Sized for the loaded records, but never below 16.
                    var capacity = MapCapacity.capacity(CollectionUtils2.sizeOrDefault(loaded, 10))
                    if (capacity < 16) {
                        capacity = 16
                    }
                    val recordsByKey = LinkedHashMap<Any?, Any?>(capacity)
                    for (o in loaded) {
                        recordsByKey.put((o as CacheEntry).key, o)
                    }
                    // The queue is copied before it is cleared, so entries added to pending while
                    // this level is processed go into the emptied list and are loaded in the next
                    // pass.
                    val references = CollectionUtils.toList(pending)
                    pending.clear()
                    for (reference in references as List<CacheRecord>) {
                        var record = recordsByKey.get(reference.key)
                        // A missing record is a cache miss, except for the root key; in that case
                        // a CacheEntry is built from EmptyDateList.instance instead of throwing.
                        if (record == null) {
                            val rootCacheKey = CacheKey.rootKey.key
                            val missingKey = reference.key
                            if (missingKey != rootCacheKey) {
                                throw CacheMissException(missingKey, null, false)
                            }
                            val emptyFields = EmptyDateList.instance
                            record = CacheEntry(missingKey, emptyFields)
                        }
                        val entry = record as CacheEntry
                        // __typename is used only when it is stored as a String, and it is passed
                        // with the parent type to collectFields, which fills the collector.
                        val typenameValue = entry.get("__typename")
                        val typename = if (typenameValue is String) typenameValue else null
                        val collector = WebViewTracker()
                        val parentType = reference.parentType
                        ApolloResponseHolder.collectFields(reference.selections, parentType, typename, collector)
                        val collectedFields = collector.collected
                        // Fields are grouped under a Pair2 of response name (the alias, or the
                        // name when there is no alias) and arguments. Fields whose keys are equal
                        // share one group, so a field requested from several selection sets is
                        // read once.
                        val fieldsByKey = LinkedHashMap<Any?, Any?>()
                        for (item in collectedFields) {
                            val fieldItem = item
                            val field = fieldItem as CompiledField
                            var responseName = field.alias
                            if (responseName == null) {
                                responseName = field.name
                            }
                            val arguments = field.arguments
                            val groupKey = Pair2(responseName, arguments)
                            var group = fieldsByKey.get(groupKey)
                            if (group == null) {
                                group = ArrayList<Any?>()
                                fieldsByKey.put(groupKey, group)
                            }
                            (group as MutableList<Any?>).add(fieldItem)
                        }
                        val groups = fieldsByKey.values
                        val groupCount = CollectionUtils2.sizeOrDefault(groups, 10)
                        // Each group becomes one field. It keeps the first field's name, type,
                        // alias, condition and arguments, but carries the selections of every
                        // field in the group, concatenated in group order.
                        val mergedFields = ArrayList<Any?>(groupCount)
                        val groupIterator = groups.iterator()
                        while (groupIterator.hasNext()) {
                            val group = groupIterator.next() as List<CompiledField>
                            val firstField = CollectionUtils.first(group) as CompiledField
                            val name = firstField.name
                            val type = firstField.type
                            val groupFields = group as Iterable<CompiledField>
                            val selections = ArrayList<Any?>()
                            val fieldIterator = groupFields.iterator()
                            while (fieldIterator.hasNext()) {
                                val groupField = fieldIterator.next()
                                CollectionMutator.addAll(groupField.selections as Iterable<Any?>, selections)
                            }
                            val alias = firstField.alias
                            val arguments = firstField.arguments
                            val condition = firstField.condition
                            mergedFields.add(CompiledField.Builder(name, type).alias(alias).condition(condition).arguments(arguments).selections(selections as List<CompiledSelection>).build())
                        }
                        val values = ArrayList<Any?>()
                        val mergedIterator = mergedFields.iterator()
                        var path: Any?
                        while (true) {
                            val hasNext = mergedIterator.hasNext()
                            path = reference.path
                            if (!hasNext) {
                                break
                            }
                            val field = mergedIterator.next() as CompiledField
                            val fieldVariables = reader.variables as ConfigHolder
                            var value: Pair2<*, *>?
                            if (SplitMatcher.shouldSkip(field, fieldVariables.valueMap as Map<*, *>)) {
                                value = null
                            } else {
                                val recordMap = record as Map<*, *>
                                val parentId = entry.key
                                val fieldKey = field.storageKey(fieldVariables)
                                // The storage key, built from the field and the variables, must be
                                // present in the record; if it is absent, the read fails as a miss
                                // for this parent key and field.
                                if (!recordMap.containsKey(fieldKey)) {
                                    throw CacheMissException(parentId, fieldKey, false)
                                }
                                if (recordMap is CacheEntry) {
                                    val dates = recordMap.dates
                                    // Only CacheEntry records with a dates map and a stored time
                                    // for this field are age-checked; a value with no time is not
                                    // expired here.
                                    val storedAt: Long? = if (dates != null) dates.get(fieldKey) as Long? else null
                                    if (storedAt != null) {
                                        val clockValue = CacheClock.value
                                        // A field stored more than a day ago counts as stale.
                                        if (System.currentTimeMillis() / 1000 - storedAt > 86400) {
                                            // Times are compared in seconds: a field stored at
                                            // 1000 and read at 87401 gives 86401 and a stale miss,
                                            // while a difference of exactly 86400 still passes.
                                            throw CacheMissException(parentId, fieldKey, true)
                                        }
                                    }
                                }
                                val fieldValue = recordMap.get(fieldKey)
                                val parentPath = path as Collection<Any?>
                                val fieldName = field.name
                                val fieldAlias = field.alias
                                // The child path appends the response name to the parent path, for
                                // example [] then [viewer] then [viewer, name]. It is passed to
                                // collectReferences together with the field's selections and type
                                // name.
                                val fieldPath = CollectionUtils.plus(parentPath, fieldAlias ?: fieldName)
                                val fieldTypename = field.type.rawType().name
                                reader.collectReferences(fieldValue, fieldPath, field.selections, fieldTypename)
                                val name = fieldAlias ?: fieldName
                                value = Pair2(name, fieldValue)
                            }
                            if (value != null) {
                                values.add(value)
                            }
                        }
                        // Each record's values become one map stored under its path; reader.toData
                        // is then called with the entry at the empty path.
                        data.put(path, MapUtils.toMap(values))
                    }
                }
                // The assembled root map is wrapped in a Fragment3 at the empty path. The
                // operation's own adapter parses it with the same scalar adapters, giving the
                // typed ResponseData.
                val result = reader.toData(emptyPath, data.get(emptyPath))
                val map = result as Map<String, Any?>
                val mapReader = Fragment3(map, emptyPath)
                return request.adapter().fromJson(mapReader, adapters) as ResponseData
            }
            3 -> {
                // Inserts new records, merges existing ones and collects the keys that changed.
                val records = secondaryValue as Iterable<CacheEntry>
                // The keys of all incoming records are collected first, so the existing rows can
                // be fetched with a single selectRecords call.
                val keyCount = CollectionUtils2.sizeOrDefault(records, 10)
                val keys = ArrayList<Any?>(keyCount)
                for (record in records) {
                    keys.add(record.key)
                }
                val store = primaryValue as SqlRecordStore
                val existing = store.selectRecords(keys)
                val capacity = MapCapacity.capacity(CollectionUtils2.sizeOrDefault(existing, 10))
                // The map capacity is floored at 16, as in case 2.
                val mapCapacity = if (capacity >= 16) capacity else minCapacity
                val existingByKey = LinkedHashMap<Any?, Any?>(mapCapacity)
                for (o in existing) {
                    existingByKey.put((o as CacheEntry).key, o)
                }
                val changedKeys = ArrayList<Any?>()
                // Each record is either inserted, when no existing row had its key, or merged with
                // the existing row. existingByKey is built before this loop and is not updated
                // inside it.
                for (record in records) {
                    val oldRecord = existingByKey.get(record.key) as CacheEntry?
                    val queries = store.database.queries as RecordQueries
                    val date = quaternaryValue as Long?
                    val set: Set<*>
                    if (oldRecord == null) {
                        val newRecord: CacheEntry
                        // When date is null, a new record is inserted as given. Otherwise each of
                        // its fields gets this same time; for example, fields a and b with date
                        // 500 give dates {a=500, b=500}.
                        if (date == null) {
                            newRecord = record
                        } else {
                            val fields = record.fields
                            val datesCapacity = MapCapacity.capacity(fields.size)
                            val dates = LinkedHashMap<Any?, Any?>(datesCapacity)
                            for (entry in fields.entries) {
                                dates.put(entry.key, date)
                            }
                            val key = record.key
                            newRecord = CacheEntry(key, fields, dates)
                        }
                        val serialized = RecordSerializer.serialize(newRecord)
                        val key = newRecord.key
                        val identifier = 1943613296
                        // The binding order follows the placeholders: key then serialized record
                        // for INSERT, while the UPDATE below binds the serialized record first and
                        // the key second.
                        val binder = RecordBinder(key, serialized, 0)
                        queries.driver.execute(identifier, "INSERT INTO records (key, record) VALUES (?,?)", binder)
                        // Each write is followed by notifyQueries, passing the same identifier as
                        // its statement.
                        queries.notifyQueries(1943613296, RecordQueryNotifier(queries, 3))
                        // For a new record, every one of its field keys counts as changed.
                        set = record.fieldKeys()
                    } else {
                        // mergeWith returns the merged record and the set of changed keys. The row
                        // is rewritten only when the merged record has fields, but its changed
                        // keys are collected in either case.
                        val merged = oldRecord.mergeWith(record, date)
                        val mergedRecord = merged.first as CacheEntry
                        set = merged.second as Set<*>
                        if (!mergedRecord.fields.isEmpty()) {
                            val serialized = RecordSerializer.serialize(mergedRecord)
                            val key = mergedRecord.key
                            val identifier = -2006407808
                            val binder = RecordBinder(serialized, key, 1)
                            queries.driver.execute(identifier, "UPDATE records SET record=? WHERE key=?", binder)
                            queries.notifyQueries(-2006407808, RecordQueryNotifier(queries, 4))
                        }
                    }
                    CollectionMutator.addAll(set as Iterable<Any?>, changedKeys)
                }
                // Converting to a set removes keys repeated across records. The result goes back
                // to the caller through the ObjectRef in tertiary, not as invoke's return value.
                val set = CollectionUtils.toSet(changedKeys)
                (tertiaryValue as Ref.ObjectRef<Any?>).element = set
                return unit
            }
            4 -> {
                val flag = SydaLiaActivity.FLAG_NONE
                val activity = primaryValue as SydaLiaActivity
                // Reads the state value current when invoke runs, so the preselected option
                // reflects the latest stored answer for this field.
                val state = LiveDataUtils.currentValue(activity.viewModel().state()) as SydaLiaState
                val field = secondaryValue as VisitorField
                val fieldValues = state.fieldValues
                val selected = if (fieldValues != null) fieldValues.get(field.id) as String? else null
                val model = activity.viewModel()
                val options = tertiaryValue as ArrayList<Any?>
                // indexOf gives -1 when the field has no stored value or when the value is not
                // among the options.
                val selectedIndex = options.indexOf(selected)
                val view = quaternaryValue as ItemLineTextView
                val items = tertiaryValue as ArrayList<Any?>
                val pickerItems = items
                val onSelected = SessionCallback(items, view, activity, field, 3)
                val defaultCallback = DefaultCallback.instance
                val onDismiss = InviteVisitorLambda(activity, 3)
                val fieldId = field.id
                // The picker request goes through the view model as a PickSingleOptionIntent
                // instead of opening UI here. It carries the field id, the options, the
                // preselected index and the select, default and dismiss callbacks.
                model.sendIntent(PickSingleOptionIntent(fieldId, selectedIndex, pickerItems, onSelected, defaultCallback, onDismiss))
                return unit
            }
            else -> {
                // Fallback for every caseIndex not handled above: the decoder reads an element for
                // the tertiary descriptor, and ReaderFunctions.read then reads it with the
                // quaternary descriptor; invoke returns that result.
                val element = (secondaryValue as ElementDecoder).decodeElement(tertiaryValue as ElementDescriptor)
                val descriptor = quaternaryValue as ElementDescriptor
                return ReaderFunctions.read(primaryValue as Reader, element, descriptor)
            }
        }
    }
}
