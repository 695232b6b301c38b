/*
 * Bundles several unrelated roles in one class. The constructor picks the role and records it in
 * variant, and primary, secondary, tertiary and count mean different things per role. The roles
 * are an IPC request queue (0), a periodic trash-folder cleaner (1), an LRU cache bounded by total
 * entry size (4), a wrapper around a temporal value (5), a consent grant that starts recorders
 * (6), and plain value holders (2, 3). Each method casts the slots to the types its own role
 * stores, so calling it on another variant fails with ClassCastException. The companion holds the
 * shared IPC instance and the current trash cleaner.
 */
package app.core7

import android.content.Context
import android.util.Log
import app.bitmapcache.CacheEntry
import app.cache.CacheEntrySizer
import app.sync.ResultCallback
import app.consent.ConsentSettings
import app.consent.PersistenceToggle
import app.contexts.ExecutionContext
import app.diagnostics.Logger
import app.events.EventDispatcher
import app.logging.SdkLog
import app.lru.LruNode
import app.persistence.PersistenceState
import app.recording.RecordingController
import app.scheduling.ScheduledTask
import app.scheduling.TaskScheduler
import app.session.SessionStore
import app.sources.Source
import app.stages.Stage
import app.tasks4.PendingTask
import app.threading.LabeledThreadFactory
import app.tracking.TrackingState
import app.work.BackgroundExecutor
import java.io.File
import java.io.IOException
import java.util.LinkedList
import java.util.Objects
import java.util.Stack
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.threeten.bp.DateTimeException

class ManagedResource : ScheduledTask {

  /**
   * Set once by each constructor; toString reads it, while the other methods ignore it and simply
   * cast the slots.
   */
  @JvmField
  val variant: Int

  @JvmField
  val primary: Any?

  @JvmField
  var count: Int = 0

  @JvmField
  var secondary: Any? = null

  @JvmField
  var tertiary: Any? = null

  constructor(context: Context, executor: ScheduledExecutorService) {
    variant = 0
    // The first connection; enqueue swaps in a fresh one whenever this one refuses a request.
    tertiary = IpcConnection(this)
    count = 1
    secondary = executor
    primary = context.applicationContext
  }

  constructor(trashDir: File, service: ScheduledExecutorService) {
    variant = 1
    primary = Logger("trash-cleaner")
    count = 0
    secondary = trashDir
    // The scheduler calls onTick and onShutdown back on this object, with both timing arguments
    // 10000; count starts at 0 and counts consecutive failed passes.
    tertiary = TaskScheduler(service, { onTick() }, { onShutdown() }, 10000, 10000)
  }

  constructor() {
    variant = 4
    // The map only provides key lookup; recency order lives in the LruNode chain, with secondary
    // as the newest node, tertiary as the oldest and count as the summed entry size.
    primary = LinkedHashMap<Any, LruNode>(0, 0.75f)
  }

  constructor(
    settings: ConsentSettings,
    sessionStore: SessionStore,
    eventDispatcher: EventDispatcher,
    recording: RecordingController,
    tracking: TrackingState,
    persistence: PersistenceState,
    executor: BackgroundExecutor
  ) {
    variant = 6
    // Kept in tertiary and held while the consent state below is switched.
    val lock = Any()
    tertiary = lock
    Objects.requireNonNull(settings)
    Objects.requireNonNull(sessionStore)
    primary = sessionStore
    Objects.requireNonNull(eventDispatcher)
    secondary = eventDispatcher
    synchronized(lock) {
      if (count != 1) {
        tracking.enabled.set(true)
        persistence.enabled.set(true)
        SdkLog.debug("Tracking has been set to " + true)
        executor.submit(PersistenceToggle(this, true), null)
        SdkLog.debug("Persistence has been set to " + true)
        val recorders = recording.recorders
        SdkLog.info("User consent status is granted now. Starting recorders")
        recorders.start()
        // count 1 records that consent is granted, after tracking, persistence and the recorders
        // have been switched on.
        count = 1
        SdkLog.debug("User consent set to " + "GRANTED")
      }
    }
  }

  constructor(count: Int, label: String, items: ArrayList<*>, callback: ResultCallback) {
    variant = 2
    this.count = count
    primary = label
    secondary = items
    tertiary = callback
  }

  constructor(temporal: bl.k_2, formatter: Zk.a_2) {
    variant = 5
    var adjusted: bl.k_2 = temporal
    var overrideChrono: Yk.f? = formatter.e
    if (overrideChrono != null) {
      val temporalChrono = temporal.c(bl.n_2.b) as Yk.e_2?
      val temporalZone = temporal.c(bl.n_2.a) as Xk.q_2?
      var date: Xk.f? = null
      if (U5.G5_2.b(overrideChrono, temporalChrono)) {
        overrideChrono = null
      }
      U5.G5_2.b(null, temporalZone)
      if (overrideChrono != null) {
        val effectiveChrono: Yk.e_2 = overrideChrono
        if (temporal.f(bl.a_2.EPOCH_DAY)) {
          date = Xk.f.p(temporal)
        } else if (overrideChrono !== Yk.f.s || temporalChrono != null) {
          for (field in bl.a_2.values()) {
            if (field.d() && temporal.f(field)) {
              throw DateTimeException("Invalid override chronology for temporal: $overrideChrono $temporal")
            }
          }
        }
        adjusted = Zk.r_2(date, temporal, effectiveChrono, temporalZone)
      }
    }
    // count stays 0 here, so unless it is changed later, getFieldValue rethrows lookup failures
    // and queryValue throws on a null result.
    primary = adjusted
    secondary = formatter.b
    tertiary = formatter.c
  }

  constructor(count: Int, stage: Stage, source: Source, context: ExecutionContext) {
    variant = 3
    primary = source
    this.count = count
    secondary = stage
    tertiary = context
  }

  /**
   * A successful pass resets the failure count; any throwable, including the IOException from
   * runTrashCleanup, increments it, and a long enough run of failures shuts the scheduler down.
   */
  override fun onTick() {
    try {
      runTrashCleanup(secondary as File)
      count = 0
    } catch (e: Throwable) {
      if (count++ >= 5) {
        (primary as Logger).error("Trash cleaner failed 5 times in a row, shutting down.", e)
        (tertiary as TaskScheduler).shutdown()
      }
    }
  }

  @Throws(IOException::class)
  fun runTrashCleanup(trashDir: File) {
    // Breadth-first walk: directories wait in the queue, files are deleted as they are found, and
    // every subdirectory goes on a stack so that folders can be removed once they are empty.
    val openDirIterator: LinkedList<File> = LinkedList()
    val itemStack = Stack<File>()
    openDirIterator.add(trashDir)
    var visitCount = 0

    while (!openDirIterator.isEmpty()) {
      val nextDir: File = openDirIterator.remove()

      // The root is never pushed, so the trash directory itself survives cleanup.
      if (trashDir !== nextDir) {
        itemStack.push(nextDir)
      }

      // requireNonNull turns a null listing into a NullPointerException, which onTick counts as a
      // failure.
      for (child in Objects.requireNonNull(nextDir.listFiles())) {
        if (child.isDirectory()) {
          openDirIterator.add(child)
        } else if (!child.delete()) {
          throw IOException("Failed to delete trashed file " + child.getName())
        }

        ++visitCount

        // After 100 children in one pass, no folders are removed yet; files already deleted stay
        // gone and the next tick rescans from the root, so a large tree takes several ticks.
        if (visitCount >= 100) {
          (primary as Logger).debug("Deferring further cleanup to next tick.")
          return
        }
      }
    }

    // This is reached only when the whole tree was listed in one pass; popping removes
    // later-found, deeper folders before their parents.
    while (!itemStack.isEmpty()) {
      val top = itemStack.pop()
      if (!top.delete()) {
        throw IOException("Failed to delete trashed folder " + top.getName())
      }
    }
  }

  fun getFieldValue(field: bl.m_2): Long? {
    try {
      // A failed lookup becomes null only when count is positive.
      return (primary as bl.k_2).e(field)
    } catch (e: DateTimeException) {
      if (count <= 0) {
        throw e
      }
      return null
    }
  }

  fun queryValue(query: bl.o_2): Any? {
    val temporal = primary as bl.k_2
    val result = temporal.c(query)
    // A null result is accepted only when count is nonzero.
    if (result == null && count == 0) {
      throw DateTimeException("Unable to extract value: " + temporal.javaClass.toString())
    }
    return result
  }

  // Moves the node to the most recently used end of the list.
  fun moveToNewest(node: LruNode) {
    // A node with no newer neighbour is already the newest, which includes a single-node list, so
    // nothing moves.
    val newer = node.newer ?: return
    newer.older = node.older
    val older = node.older
    if (older == null) {
      // The node was the oldest, so its newer neighbour becomes the new oldest.
      tertiary = newer
    } else {
      older.newer = newer
    }
    val newest = secondary as LruNode?
    node.older = newest
    node.newer = null
    if (newest != null) {
      newest.newer = node
    }
    secondary = node
  }

  @Suppress("UNCHECKED_CAST")
  fun put(key: Any, value: CacheEntry?) {
    val map = primary as LinkedHashMap<Any, LruNode>
    val existing = map[key]
    if (existing == null) {
      val newest = secondary as LruNode?
      val node = LruNode()
      node.key = key
      node.value = value
      node.older = newest
      node.newer = null
      secondary = node
      if (newest == null) {
        tertiary = node
      } else {
        newest.newer = node
      }
      // A new key is appended at the newest end and its size is added to the total.
      count = CacheEntrySizer.sizeOf(key, value) + count
      map[key] = node
    } else {
      // An existing key changes the total by the difference; for example, replacing a value of
      // size 300 with one of size 500 adds 200. The node then moves to the newest end.
      count += CacheEntrySizer.sizeOf(key, value) - CacheEntrySizer.sizeOf(key, existing.value)
      existing.value = value
      moveToNewest(existing)
    }
    // Evict the least recently used entries while the total size is above 10 MiB
    var oldest = tertiary as LruNode?
    while (oldest != null && count > 10485760) {
      // Nodes are dropped from the oldest end until count is at most 10485760; an entry that alone
      // exceeds that limit is evicted as well, even the one just put.
      map.remove(oldest.key)
      unlink(oldest)
      oldest = tertiary as LruNode?
    }
  }

  fun unlink(node: LruNode) {
    val newer = node.newer
    if (newer == null) {
      secondary = node.older
    } else {
      newer.older = node.older
    }
    val older = node.older
    if (older == null) {
      tertiary = newer
    } else {
      older.newer = newer
    }
    // Throws NullPointerException for a node that was already unlinked, because unlinking clears
    // key.
    val key = node.key!!
    count -= CacheEntrySizer.sizeOf(key, node.value)
    node.key = null
    node.value = null
    node.older = null
    node.newer = null
  }

  @Synchronized
  fun enqueue(request: IpcRequest): PendingTask {
    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
      Log.d("MessengerIpcClient", "Queueing " + request.toString())
    }
    // A connection that refuses the request is replaced by a new one; the result of the second
    // offer is not checked.
    if (!(tertiary as IpcConnection).offer(request)) {
      val connection = IpcConnection(this)
      tertiary = connection
      connection.offer(request)
    }
    return request.taskSource.task
  }

  override fun onShutdown() {
    // Clears the shared reference once the scheduler has stopped.
    trashCleaner = null
  }

  override fun toString(): String {
    return when (variant) {
      5 -> primary.toString()
      else -> super.toString()
    }
  }

  companion object {

    @JvmField
    var instance: ManagedResource? = null

    @JvmField
    var trashCleaner: ManagedResource? = null

    @JvmStatic
    @Synchronized
    fun getInstance(context: Context): ManagedResource {
      // Because the method is synchronized, concurrent first calls create exactly one instance,
      // backed by a single-thread scheduled pool.
      if (instance == null) {
        instance = ManagedResource(
          context,
          Executors.unconfigurableScheduledExecutorService(
            Executors.newScheduledThreadPool(1, LabeledThreadFactory("MessengerIpcClient", 1))
          )
        )
      }
      return instance!!
    }
  }
}
