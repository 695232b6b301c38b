/*
 * Binds a row's key and id as strings into a prepared SQLiteStatement and executes it, with
 * operationType choosing the binding order and the execute call.
 */
package app.db

import android.database.sqlite.SQLiteStatement
import records.DbRow

class SqlStatementBinder(
    private val row: DbRow,
    private val operationType: Int
) : (SQLiteStatement) -> Any {
    override fun invoke(param: SQLiteStatement): Any {
        return when (operationType) {
            // Type 0 binds key, key, id and returns executeInsert's new row id.
            0 -> {
                param.bindString(1, row.key)
                param.bindString(2, row.key)
                param.bindString(3, row.id.toString())
                param.executeInsert()
            }
            else -> {
                param.bindString(1, row.id.toString())
                param.bindString(2, row.id.toString())
                param.bindString(3, row.key)
                param.executeUpdateDelete()
            }
        }
    }
}
