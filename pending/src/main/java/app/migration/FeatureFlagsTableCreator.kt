/*
 * Mode 0 creates the feature flags table and a per-session flags table; any other mode returns a
 * VersionedMigration on the same database with mode 4.
 */
package app.migration

/**
 * Migration class to create features flags table
 */
class FeatureFlagsTableCreator(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> {
            holder.database.run {
                // UNIQUE with ON CONFLICT IGNORE turns inserting an existing key into a silent
                // no-op, leaving one row per key.
                execSQL("CREATE TABLE IF NOT EXISTS features_flags ( features_flags_id INTEGER PRIMARY KEY  AUTOINCREMENT ,features_flags_key TEXT NOT NULL,features_flags_value TEXT NULL , UNIQUE (features_flags_key) ON CONFLICT IGNORE);")
                execSQL("CREATE TABLE IF NOT EXISTS session_features_flags_table ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,session_serial INTEGER UNIQUE ,features_flags_array TEXT, CONSTRAINT session_serial_foreign_key FOREIGN KEY (session_serial) REFERENCES session_table(session_serial) ON DELETE CASCADE);")
            }
        }
        else -> VersionedMigration(holder.database, 4)
    }
    }
}
