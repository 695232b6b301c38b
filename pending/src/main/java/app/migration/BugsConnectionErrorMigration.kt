package app.migration

/**
 * Migration class to add ConnectionError column to the bug table
 */
class BugsConnectionErrorMigration(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        // A bugs_table created by BugsTableCreator already has this column, and SQLite rejects
        // adding it again.
        0 -> holder.database.execSQL("ALTER TABLE bugs_table ADD COLUMN connection_error TEXT DEFAULT NULL")
        else -> VersionedMigration(holder.database, 3)
    }
    }
}
