/*
 * Mode 0 creates the session replay metadata table if it is absent; any other mode returns a
 * VersionedMigration on the same database with mode 1.
 */
package app.migration

class SessionReplayMetadataTable(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> holder.database.execSQL(
                "CREATE TABLE IF NOT EXISTS session_replay_metadata ( suuid TEXT,start_time INTEGER,partial_id INTEGER,status TEXT )"
            )
        else -> VersionedMigration(holder.database, 1)
    }
    }
}
