/*
 * Reads and writes rows of the session_replay_metadata table through an OwnerHandle.
 * getSessionsByStatus builds an IN selection from the given statuses and maps each cursor row to
 * SrSessionMetadata. deleteSessionMetadata and updateSessionStatus match rows by suuid. Each
 * operation runs inside runCatching and reports failures to InternalLog instead of throwing, so on
 * error a caller gets an empty list or no change.
 */
package app.norlavo

import app.core5.InternalLog
import app.core5.ParamReader
import app.db.cursor.DecryptingCursor
import app.db.cursor.OwnerHandle
import app.db.cursor.StoredValue
import app.collections.ListUtils
import app.util2.QueryUtils
import content.ContentBuilder

/**
 * Manages session replay session metadata rows in the DB.
 */
internal class SessionMetadataDao(
    val database: OwnerHandle?
) {
    /**
     * Each status is sent as a bound argument from QueryUtils.toArgs, and the selection text holds
     * only the IN placeholders.
     */
    fun getSessionsByStatus(vararg statuses: String): List<SrSessionMetadata> {
        val fallback = emptyList<SrSessionMetadata>()
        val query = runCatching {
            val statusList = statuses.copyOf().asList()
            val selection = "status IN ${QueryUtils.placeholders(statusList)}"
            val args = QueryUtils.toArgs(statusList)
            val cursor = QueryUtils.query(database, "session_replay_metadata", null, null, Pair(selection, args), 62)
            // use closes the cursor even if mapping throws, and a null cursor gives the empty
            // fallback list.
            if (cursor == null) fallback else cursor.use { cursorToSessions(it) }
        }
        return InternalLog.valueOr(
            12,
            "Failed to query SR sessions metadata by status",
            query,
            fallback
        ) as List<SrSessionMetadata>
    }

    /**
     * A null database makes the !! throw inside runCatching, so the failure is logged rather than
     * thrown to the caller.
     */
    fun deleteSessionMetadata(suuid: String?) {
        val deleteResult = runCatching {
            database!!.delete(
                "session_replay_metadata",
                "suuid = ?",
                ListUtils.singletonList2(StoredValue(suuid, true))
            )
        }
        InternalLog.logIfFailed(6, deleteResult, "Failed to delete SR session metadata", null)
    }

    fun updateSessionStatus(uuid: String, status: String?) {
        val updateResult = runCatching {
            val values = ContentBuilder(1)
            // Only the status value is put, so only that column is written on the matching rows.
            values.put("status", status, true)
            database!!.update(
                "session_replay_metadata",
                values,
                "suuid = ?",
                ListUtils.singletonList2(StoredValue(uuid, true))
            )
        }
        InternalLog.logIfFailed(6, updateResult, "Failed to update SR session metadata status", null)
    }

    companion object {
        /**
         * Reads suuid, start_time, partial_id and status from each row until moveToNext on the
         * underlying cursor returns false. partial_id is read as a Long and narrowed to Int.
         */
        private fun cursorToSessions(cursor: DecryptingCursor): ArrayList<SrSessionMetadata> {
            val sessions = ArrayList<SrSessionMetadata>()
            while (cursor.delegate.moveToNext()) {
                val suuid = ParamReader.getString(cursor, "suuid")
                val startTime = ParamReader.getLong(cursor, "start_time")
                val partialId = ParamReader.getLong(cursor, "partial_id").toInt()
                val status = ParamReader.getString(cursor, "status")
                sessions.add(SrSessionMetadata(startTime, partialId, suuid, status))
            }
            return sessions
        }
    }
}
