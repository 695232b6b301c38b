/*
 * Runs one of several background jobs as a `Callable`, chosen by an integer kind and applied to an
 * untyped target that each branch casts to the type it needs. Jobs include loading a session-state
 * file, shutting down a data hub, flushing marked session values, collecting cached images,
 * deleting directory contents and recording a non-fatal error. Recording a non-fatal error is the
 * longest path. `reportNonFatal` looks up or inserts a `non_fatal` row, trims that table to a
 * configured size, then writes a state file and links it through a `non_fatal_occurrence` row. A
 * state file is deleted again when its row cannot be stored, and when its non-fatal is trimmed.
 */
package app.tasks3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.work.impl.utils.IdGenerator
import app.bitmapcache.CacheTask
import app.diagnostics2.DiagnosticsState
import app.dispatch.SdkCore
import app.imaging.request.ImageEntry
import app.navigation.LambdaWrapper
import app.util3.FileFinder
import app.util3.FileUtils
import collections.CollectionUtils2
import app.util2.FailureWrapper
import app.util2.NonFatalFilter
import app.provider.factories.ConfigFactory
import content.ContentBuilder
import app.db.cursor.DecryptingCursor
import app.db.cursor.StoredValue
import diagnostics.db.DiagnosticsDb
import diagnostics.db.InsertOperation
import device.DeviceUtils
import execution.Cancelable
import executors.ExecutorEntry
import executors.ExecutorHolder
import executors.ExecutorProvider
import hub.DataHub
import hub.ShutdownStep
import app.core5.InternalLog
import model.NonFatalOccurrence
import nonfatal.NonFatalsProvider
import persistence.SessionStore
import persistence.StateCollector
import persistence.StateHolder
import reports.ReportingDb
import session.AnnotationVisitorResult
import app.geofence.db.SqlActionLambda
import state.PayloadFactory
import stored.SessionState
import stored.StateFileRef
import app.core5.ArtifactStore
import app.core5.BitmapUtils
import app.core5.ErrorReporter
import app.core5.IbgLogger
import support.ResultReporter
import app.window.DeferredTask
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

private const val TAG_CORE = "IBG-Core"

/**
 * Runs one of several background jobs on [target]; [kind] selects the job.
 */
class BackgroundTask(
    val target: Any,
    val kind: Int,
) : Callable<Any?> {
    /**
     * Each branch casts `target` to what it expects, so a mismatched kind and target fails with a
     * `ClassCastException`. Kind 1 does no work and returns the target itself.
     */
    override fun call(): Any? =
        when (kind) {
            0 -> (target as LambdaWrapper).invoke()
            1 -> target as TouchedViewFuture
            2 -> shutdownHub(target as DataHub)
            3 -> clearMarkedSession(target as AnnotationVisitorResult)
            4 -> flushStateCollector(target as StateCollector)
            5 -> collectCacheEntries(target as CacheTask)
            6 -> IdGenerator.b(target as IdGenerator)
            7 -> reportNonFatal()
            // Passes the bitmap with 24f for both size arguments.
            8 -> BitmapUtils.resize(target as Bitmap, 24f, 24f)
            9 -> deleteDirectoryContents(target as File)
            10 -> (target as u7.f).b("firebase")
            11 -> loadStateFile()
            12 -> runCancelable(target as Cancelable)
            else -> peekExecutor(target as ExecutorHolder)
        }

    /**
     * Returns null when the file is missing or holds invalid JSON. Other I/O errors from open,
     * read or close are not caught and leave `call` as exceptions.
     */
    private fun loadStateFile(): SessionState? {
        var result: SessionState? = null
        val fileRef = target as StateFileRef
        val lock = fileRef

        // Locking on the file reference means two calls with the same reference never read the
        // file at once.
        synchronized(lock) {
            var inputStream: FileInputStream? = null

            try {
                inputStream = fileRef.context.openFileInput(fileRef.fileName)
                // The buffer is sized from `available()` and filled by a single `read`. The whole
                // buffer is then decoded as UTF-8 JSON.
                val fileSize = inputStream.available()
                val buffer = ByteArray(fileSize)
                inputStream.read(buffer, 0, fileSize)
                result = SessionState.fromJson(JSONObject(String(buffer, Charsets.UTF_8)))
            } catch (_: JSONException) {
            } catch (_: FileNotFoundException) {
            } finally {
                inputStream?.close()
            }
        }

        return result
    }

    /**
     * Any throwable in the shutdown sequence, including a failed store future, becomes a failure
     * value. `ResultReporter.getOrReport` then returns false for it; on success it returns true.
     */
    private fun shutdownHub(target: DataHub): Boolean? {
        val outcome: Any? =
            try {
                InternalLog.logInfo("[Hub] Controller is being shutdown.", TAG_CORE)
                InternalLog.logDebug("[Hub] Delegating shutdown command to registered stores ...", TAG_CORE)
                val stores = target.stores
                val shutdownFutureTasks = ArrayList<Future<*>>(CollectionUtils2.sizeOrDefault(stores, 10))

                for (dataStore in stores) {
                    // Every store gets its own shutdown step first, so the steps can run in
                    // parallel. Only after all are submitted does the next loop wait.
                    shutdownFutureTasks.add(dataStore.submit(ShutdownStep(dataStore, 1)))
                }

                // The hub directory is deleted only after every store's shutdown future has
                // completed, because `get()` blocks on each in turn. A rethrown failure skips the
                // deletion.
                for (job in shutdownFutureTasks) {
                    job.get()
                }

                InternalLog.logDebug("[Hub] Deleting entire hub directory ...", TAG_CORE)
                target.directory?.let { ArtifactStore.delete(it) }

                // The directory is cleared even when it was already null, so later calls find no
                // directory to delete.
                target.directory = null
                true
            } catch (exception: Throwable) {
                FailureWrapper.failure(exception)
            }

        // Failures are reported and mapped to false.
        return ResultReporter.getOrReport(
            12,
            "[Hub] Error while shutting down data hub.",
            outcome,
            false,
        ) as Boolean?
    }

    /**
     * Copies a pending tracked value to the session store once per mark. A reference that is not
     * marked causes no write. The method always returns null.
     */
    private fun clearMarkedSession(target: AnnotationVisitorResult): Any? {
        val token = target.trackedValue as AtomicMarkableReference<String?>
        var currentToken: String? = null
        var isSessionMarked = false
        val tokenLock = token

        // Reading the mark and clearing it happen under one lock. Two concurrent calls therefore
        // cannot both see the mark and write the same value twice.
        synchronized(tokenLock) {
            isSessionMarked = token.isMarked
            if (isSessionMarked) {
                currentToken = token.reference
                token.set(currentToken, false)
            }
        }

        // The store write happens after the lock is released, so store I/O never runs while the
        // token is locked.
        if (isSessionMarked) {
            val sessionStore = target.store as SessionStore
            val sessionId = target.sessionId as String
            sessionStore.writeTrackedValue(sessionId, currentToken)
        }

        return null
    }

    /**
     * Snapshots the holder's entries only when it is marked and writes them to the session store
     * outside the locks. Returns null in every case.
     */
    private fun flushStateCollector(target: StateCollector): Any? {
        val atomicHolder = target.queuedTask as AtomicReference<Any?>
        // The queued task reference is cleared before the snapshot is taken.
        atomicHolder.set(null)
        var holders: Map<Any?, Any?>? = null
        val collectorLock = target

        synchronized(collectorLock) {
            val holderRef = target.markedHolder as AtomicMarkableReference<StateHolder>
            val stateHolder = holderRef.reference
            if (holderRef.isMarked) {
                // The holder's own lock is taken inside the collector lock while copying, so the
                // entries cannot change mid-copy. The map handed on is an unmodifiable copy.
                synchronized(stateHolder) {
                    holders =
                        Collections.unmodifiableMap(HashMap<Any?, Any?>(stateHolder.entries))
                }
                // Clearing the mark means a second flush with no new changes finds nothing to
                // write.
                holderRef.set(holderRef.reference, false)
            }
        }

        holders?.let {
            val visitor = target.owner as AnnotationVisitorResult
            (visitor.store as SessionStore).writeEntries(visitor.sessionId as String, it, target.flag)
        }

        return null
    }

    /**
     * Matches each stored entry to a file under the file store's root by base name and decodes
     * matches into `ImageEntry` objects. Ids start at 1. An entry whose matched file has vanished
     * still uses up an id. For entries A (present), B (missing) and C (present), A gets id 1 and C
     * gets id 3.
     */
    private fun collectCacheEntries(target: CacheTask): Any? {
        val result = ArrayList<ImageEntry>()
        val fileList = ConfigFactory.entryStore().loadEntries()
        val directory = ConfigFactory.fileStore().rootDirectory()
        val resolvedFiles = if (directory != null) FileUtils.listFiles(directory) else ArrayList<File>()
        var imageId = 1

        for (fileInfo in fileList) {
            val identifier = fileInfo.fileName
            if (identifier != null) {
                // The base name is the file name cut at the index `FileFinder.extensionIndex`
                // gives. The first listed file whose path contains it is used.
                val baseName = identifier.substring(0, FileFinder.extensionIndex(identifier))
                var cachePath: String? = null
                for (file in resolvedFiles) {
                    if (file.path.contains(baseName)) {
                        cachePath = file.path
                        break
                    }
                }

                if (cachePath != null) {
                    val cacheFile = File(cachePath)
                    val exists = cacheFile.exists()
                    if (!exists && fileInfo.fileName != null) {
                        imageId++
                    }

                    // Entries without content are skipped and consume no id. The same happens when
                    // the read fails.
                    if (fileInfo.content != null && fileInfo.fileName != null && exists) {
                        val logEntry = DeviceUtils.readFile(cachePath)
                        if (logEntry.success) {
                            val data = logEntry.value as ByteArray
                            val byteArray = Arrays.copyOf(data, data.size)
                            val options = BitmapFactory.Options()
                            // A sample size of 2 decodes the image at half width and half height,
                            // which is a quarter of the pixels.
                            options.inSampleSize = 2
                            val bitmap =
                                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                            val imageEntry = ImageEntry()
                            imageEntry.id = imageId
                            imageEntry.name = fileInfo.name
                            imageEntry.fileName = fileInfo.fileName
                            // Every occurrence of "_e" is removed from the stored path, not only a
                            // trailing one.
                            imageEntry.path = cachePath.replace("_e", "")
                            imageEntry.bitmap = bitmap
                            result.add(imageEntry)
                            imageId++
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * Deletes only the direct children of the directory; a subdirectory that is not empty fails
     * `delete()` and is collected. The directory itself is deleted only when nothing failed. For a
     * target that does not exist or is a plain file, the list stays empty and `target.delete()` is
     * still attempted. Returns the list of files that could not be deleted.
     */
    private fun deleteDirectoryContents(target: File): Any? {
        val failures = ArrayList<File>()
        if (target.exists() && target.isDirectory) {
            target.listFiles()?.let { children ->
                for (file in children) {
                    if (!file.delete()) {
                        failures.add(file)
                    }
                }
            }
        }

        if (failures.isEmpty()) {
            target.delete()
        }

        return failures
    }

    /**
     * Any throwable from the job is reported and turned into a null result. Out-of-memory errors
     * are reported a second time through the OOM channel.
     */
    private fun runCancelable(target: Cancelable): Any? =
        try {
            target.runForResult()
        } catch (throwable: Throwable) {
            ErrorReporter.report(throwable)
            if (throwable is OutOfMemoryError) {
                ErrorReporter.reportOom(throwable)
            }
            null
        }

    /**
     * Returns the result of the entry on top of the holder's stack. When `peek()` yields null, an
     * `IllegalArgumentException` is thrown.
     */
    private fun peekExecutor(target: ExecutorHolder): Any? {
        val entry =
            target.stack.peek()
                ?: throw IllegalArgumentException("Required value was null.")

        return (entry as ExecutorEntry).get()
    }

    /**
     * Always returns true, whether the error was ignored, stored, or dropped because insertion
     * failed.
     */
    private fun reportNonFatal(): Boolean {
        val state = NonFatalsProvider.currentState() ?: return true
        val config = state.config
        if (!config.enabled) {
            return true
        }

        val target = this.target as NonFatalOccurrence
        if (NonFatalFilter.isIgnored(target, config.ignored)) {
            IbgLogger.logDebug(
                TAG_CORE,
                "NonFatal ${target.exceptionType} - ${target.fileName} was ignored",
            )
            return true
        }

        val repository = state.repository
        val reportingDb = repository.nonFatals
        val diagnosticsDb = reportingDb.database
        var insertedNonFatalId = -1L
        if (diagnosticsDb != null) {
            val args = ArrayList<StoredValue>()
            // Null fields are matched as empty strings, which the SQL mirrors with `ifnull(...,
            // '')`. Two errors differing only by a null versus an empty field therefore share one
            // row.
            args.add(StoredValue(target.exceptionType ?: "", true))
            args.add(StoredValue(target.declaringClass ?: "", true))
            args.add(StoredValue(target.fileName ?: "", true))
            args.add(StoredValue(target.methodName ?: "", true))
            args.add(StoredValue(target.lineNumber.toString(), true))

            var cursor: DecryptingCursor? = null
            try {
                cursor =
                    DiagnosticsDb.query(
                        diagnosticsDb,
                        "non_fatal",
                        arrayOf("id"),
                        "ifnull(exception_type, '') = ? and ifnull(declaring_class, '') = ? and ifnull(file_name, '') = ? and ifnull(method_name, '') = ? and line_number = ?",
                        args,
                        240,
                    )
                // Only the first matching row's id is used. When the lookup query throws, the id
                // stays -1 and a new row is inserted.
                if (cursor != null && cursor.delegate.moveToFirst()) {
                    insertedNonFatalId = cursor.getLong(cursor.delegate.getColumnIndex("id"))
                }
            } catch (exception: Exception) {
                IbgLogger.logError(
                    TAG_CORE,
                    "Something went wrong while retrieving non-fatal id",
                    exception,
                )
            } finally {
                cursor?.close()
            }
        }

        val occurrenceConfig = repository.config
        val occurrenceStore = repository.occurrences
        // Trimming runs only after a new row is inserted. A repeat of a known error never changes
        // the table size, so it does not need trimming.
        if (insertedNonFatalId == -1L) {
            insertedNonFatalId = insertNonFatal(reportingDb.database, target)
            if (insertedNonFatalId == -1L) {
                return true
            }

            trimNonFatals(
                reportingDb,
                occurrenceStore.database,
                occurrenceConfig.maxNonFatals,
            )
        }

        if (insertedNonFatalId != -1L) {
            // Each report, new or repeated, may add an occurrence with its own state file, up to
            // the per-error limit.
            insertOccurrence(occurrenceStore.database, insertedNonFatalId, occurrenceConfig.maxOccurrences)
            IbgLogger.logInfo(
                TAG_CORE,
                "${target.exceptionType} has been reported",
            )
        } else {
            IbgLogger.logWarn(TAG_CORE, "Something went wrong! NonFatal not reported!!")
        }

        return true
    }

    /**
     * Returns the new row id, or -1 when the database is missing, the insert yields null or an
     * exception is thrown. The `id` column is set only when the occurrence carries an id other
     * than -1.
     */
    private fun insertNonFatal(
        diagnosticsDb: DiagnosticsDb?,
        target: NonFatalOccurrence,
    ): Long {
        if (diagnosticsDb == null) {
            return -1L
        }

        return try {
            val builder = ContentBuilder(1)
            if (target.id != -1L) {
                builder.putLong("id", target.id, true)
            }

            target.exceptionType?.let { builder.putString("exception_type", it, true) }
            target.declaringClass?.let { builder.putString("declaring_class", it, true) }
            target.fileName?.let { builder.putString("file_name", it, true) }
            target.methodName?.let { builder.putString("method_name", it, true) }
            builder.putInt("line_number", target.lineNumber, true)
            builder.putString("message", target.message, true)
            target.stackTrace?.let { builder.putString("stackTrace", it, true) }
            builder.putInt("priority", target.priority, true)
            diagnosticsDb.runOnExecutor(
                "DB insertion with on conflict replace failed",
                InsertOperation(builder, 2),
            ) as Long? ?: -1L
        } catch (exception: Exception) {
            IbgLogger.logError(
                TAG_CORE,
                "Something went wrong while inserting non-fatal",
                exception,
            )
            -1L
        }
    }

    // Drops the oldest non-fatals beyond the limit, preferring those whose priority is not 1.
    private fun trimNonFatals(
        reportingDb: ReportingDb,
        occurrenceDb: DiagnosticsDb?,
        maxRetainedNonFatals: Int,
    ) {
        // Rows are chosen in the order `loadNonFatals` returns them. With 12 rows and a limit of
        // 10, `trimCount` is 2. The first two rows whose priority is not 1 go first. If only one
        // such row exists, the first remaining row, now of priority 1, fills the second slot.
        val diagnosticsDb = reportingDb.database ?: return

        val occurrences = reportingDb.loadNonFatals()
        if (occurrences.size <= maxRetainedNonFatals) {
            return
        }

        val trimCount = occurrences.size - maxRetainedNonFatals
        val idsToDelete = ArrayList<Long>()
        val iterator = occurrences.iterator()
        while (iterator.hasNext() && idsToDelete.size < trimCount) {
            val current = iterator.next()
            if (current.priority != 1) {
                idsToDelete.add(current.id)
                iterator.remove()
            }
        }

        var index = 0
        while (idsToDelete.size < trimCount) {
            // Rows picked in the first pass were removed from the list. Indexing from 0 therefore
            // only reaches rows not yet chosen.
            idsToDelete.add(occurrences[index].id)
            index++
        }

        // State files are removed right away, on this thread. The row deletion that follows only
        // runs later on the diagnostics executor.
        deleteStateFiles(occurrenceDb, idsToDelete)

        try {
            val deleteSql =
                StringBuilder()
                    .append("DELETE ")
                    .append(" FROM non_fatal WHERE id IN(")
                    .append(idsToDelete.joinToString(","))
                    .append(")")
                    .toString()
            ExecutorProvider.executorFor("IBG-diagnostics-db-executor").execute(
                DeferredTask(2, diagnosticsDb, SqlActionLambda(deleteSql, 26)),
            )
        } catch (exception: Exception) {
            IbgLogger.logError(
                TAG_CORE,
                "Something went wrong while trimming non-fatal table",
                exception,
            )
        }
    }

    /**
     * For each id, every `state_file` value in `non_fatal_occurrence` is read and the file at its
     * URI path is deleted. The occurrence rows themselves are left in place.
     */
    private fun deleteStateFiles(
        occurrenceDb: DiagnosticsDb?,
        nonFatalIds: List<Long>,
    ) {
        for (nonFatalId in nonFatalIds) {
            var stateFiles: Array<String?>? = null
            if (occurrenceDb != null) {
                var cursor: DecryptingCursor? = null
                try {
                    val selectionArgs = ArrayList<StoredValue>()
                    selectionArgs.add(StoredValue(nonFatalId.toString(), true))
                    cursor =
                        DiagnosticsDb.query(
                            occurrenceDb,
                            "non_fatal_occurrence",
                            arrayOf("state_file"),
                            "non_fatal_id = ?",
                            selectionArgs,
                            128,
                        )

                    if (cursor != null && cursor.delegate.moveToFirst()) {
                        val files = arrayOfNulls<String>(cursor.delegate.count)
                        var fileIndex = 0
                        do {
                            files[fileIndex] = cursor.getString(cursor.delegate.getColumnIndexOrThrow("state_file"))
                            fileIndex++
                        } while (cursor.delegate.moveToNext())
                        stateFiles = files
                    }

                    cursor?.close()
                } catch (exception: Exception) {
                    // A query or read failure for one id leaves that id's files undeleted. The
                    // loop then moves on to the next id.
                    stateFiles = null
                    IbgLogger.logError(
                        TAG_CORE,
                        "Something went wrong while getting non fatal state files",
                        exception,
                    )
                } finally {
                    // The finally block closes the cursor only if the normal path did not already
                    // close it.
                    if (cursor != null && !cursor.delegate.isClosed) {
                        cursor.close()
                    }
                }
            }

            if (stateFiles != null) {
                for (stateFile in stateFiles) {
                    val fileUri = Uri.parse(stateFile)
                    if (fileUri != null && fileUri.path != null) {
                        File(fileUri.path!!).delete()
                    }
                }
            }
        }
    }

    private fun insertOccurrence(
        occurrenceDb: DiagnosticsDb?,
        nonFatalId: Long,
        maxOccurrences: Int,
    ) {
        // Nothing is recorded once the error has reached its limit. A missing database, or no
        // matching rows, counts as -1, which stays below any limit of zero or more.
        if (countOccurrences(occurrenceDb, nonFatalId) >= maxOccurrences) {
            return
        }

        val stateFile = writeStateFile() ?: return
        val timestamp = System.currentTimeMillis()
        // The database stores the file's `file:` URI string. `deleteStateFiles` later parses that
        // string back to a path.
        val stateFilePath = stateFile.toURI().toString()

        if (occurrenceDb != null) {
            try {
                val builder = ContentBuilder(1)
                builder.putLong("non_fatal_id", nonFatalId, true)
                builder.putString("state_file", stateFilePath, true)
                builder.putLong("reported_at", timestamp, true)
                val insertedId =
                    occurrenceDb.runOnExecutor(
                        "DB insertion with on conflict failed",
                        InsertOperation(builder, 1),
                    ) as Long? ?: -1L

                if (insertedId != -1L) {
                    return
                }
            } catch (exception: Exception) {
                IbgLogger.logError(
                    TAG_CORE,
                    "Something went wrong while inserting non-fatal occurrence",
                    exception,
                )
            }
        }

        // Reached when the database is missing, the insert returns -1 or null, or the insert
        // throws. Deleting here means no state file stays on disk without a row pointing to it.
        stateFile.delete()
    }

    /**
     * Returns the number of occurrence rows for the id. An empty result returns -1, not 0, as do a
     * missing database and a failed query.
     */
    private fun countOccurrences(
        occurrenceDb: DiagnosticsDb?,
        nonFatalId: Long,
    ): Int {
        if (occurrenceDb == null) {
            return -1
        }

        var cursor: DecryptingCursor? = null
        return try {
            val args = ArrayList<StoredValue>()
            args.add(StoredValue(nonFatalId.toString(), true))
            cursor =
                DiagnosticsDb.query(
                    occurrenceDb,
                    "non_fatal_occurrence",
                    null,
                    "non_fatal_id = ?",
                    args,
                    240,
                )
            if (cursor != null && cursor.delegate.moveToFirst()) {
                cursor.delegate.count
            } else {
                -1
            }
        } catch (exception: Exception) {
            IbgLogger.logError(
                TAG_CORE,
                "Something went wrong while retrieving occurrences count",
                exception,
            )
            -1
        } finally {
            try {
                cursor?.close()
            } catch (exception: Exception) {
                // A failure while closing is only logged, so it cannot replace the count already
                // chosen.
                IbgLogger.logError(TAG_CORE, "Cursor not closed", exception)
            }
        }
    }

    /**
     * Returns null when no application context is available or resolving the state throws. The
     * file name ends in the current time in milliseconds plus ".txt".
     */
    private fun writeStateFile(): File? {
        val context: Context? =
            synchronized(NonFatalsProvider::class.java) {
                SdkCore.applicationContext()
            }
        if (context == null) {
            return null
        }

        val diagnosticsState = PayloadFactory(context, 3).create()
        val stateDirectory =
            StringBuilder()
                .append(context.filesDir.absolutePath)
                .append(File.pathSeparator)
                .append("non_fatal_state")
                .append(File.pathSeparator)
                .append(System.currentTimeMillis())
                .append(".txt")
                .toString()

        val stateFile = File(stateDirectory)
        val stateUri =
            try {
                DiagnosticsState(13, stateFile, false, diagnosticsState.encoded()).resolve(context) as Uri?
            } catch (exception: Exception) {
                exception.printStackTrace()
                return null
            }
        // The resolved URI, which may be null, is stored on the payload. The `File` object is
        // returned either way.
        diagnosticsState.uri = stateUri
        return stateFile
    }
}
