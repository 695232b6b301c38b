/*
 * Inserts one diagnostics row, choosing the table by arity: 0 does a plain insert into custom
 * traces, 1 inserts into non-fatal occurrences ignoring conflicts, and any other value inserts
 * into non-fatals replacing on conflict.
 */
package diagnostics.db

import android.database.sqlite.SQLiteDatabase
import content.ContentBuilder

class InsertOperation(@JvmField val entry: ContentBuilder, @JvmField val arity: Int) :
    (SQLiteDatabase) -> Any? {
    override operator fun invoke(database: SQLiteDatabase): Any? {
        when (arity) {
            0 -> return database.insert(
                "diagnostics_custom_traces",
                null,
                entry.toContentValues()
            )

            // 4 and 5 are the SQLiteDatabase CONFLICT_IGNORE and CONFLICT_REPLACE values; insert
            // returns the row id, or -1 on failure.
            1 -> return database.insertWithOnConflict(
                "non_fatal_occurrence",
                null,
                entry.toContentValues(),
                4
            )

            else -> return database.insertWithOnConflict(
                "non_fatal",
                null,
                entry.toContentValues(),
                5
            )
        }
    }
}
