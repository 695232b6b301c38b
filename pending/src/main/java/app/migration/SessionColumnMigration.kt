/*
 * Mode 0 adds three columns to session_table; any other mode returns a VersionedMigration on the
 * same database with mode 0.
 */
package app.migration

class SessionColumnMigration(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> {
            val sqLiteDatabase = holder.database
            // SQLite's ADD COLUMN fails when the column already exists, so running this step again
            // throws.
            sqLiteDatabase.execSQL("Alter Table session_table ADD COLUMN  session_random_id  INTEGER DEFAULT -1 ")
            sqLiteDatabase.execSQL("ALTER TABLE session_table ADD COLUMN  locale  TEXT DEFAULT NULL ")
            sqLiteDatabase.execSQL("ALTER TABLE session_table ADD COLUMN  screen_size  TEXT DEFAULT NULL ")
        }
        else -> VersionedMigration(holder.database, 0)
    }
    }
}
