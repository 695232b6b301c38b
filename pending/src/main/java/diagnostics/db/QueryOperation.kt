/*
 * Runs a SQLite query for diagnostics data and wraps the resulting cursor in a DecryptingCursor.
 */
package diagnostics.db

import android.database.sqlite.SQLiteDatabase
import app.db.cursor.DecryptingCursor
import app.db.cursor.StoredValue

class QueryOperation(
    @JvmField val table: String,
    @JvmField val columns: Array<String>?,
    @JvmField val selection: String?,
    @JvmField val selectionArgs: List<*>?,
    @JvmField val groupBy: String?,
    @JvmField val having: String?,
    @JvmField val orderBy: String?
) : (SQLiteDatabase) -> Any? {
    override operator fun invoke(database: SQLiteDatabase): Any? {
        // Selection arguments must be StoredValue items; they are converted to the string array
        // SQLite expects before querying.
        val args = StoredValue.toStringArray(selectionArgs as List<StoredValue>?)
        // The limit is always null, so all matching rows are returned.
        val cursor = database.query(
            table,
            columns,
            selection,
            args,
            groupBy,
            having,
            orderBy,
            null
        )
        return DecryptingCursor(cursor)
    }
}
