/*
 * Mode 0 creates the terminations table if it is absent; any other mode returns a
 * VersionedMigration on the same database with mode 8.
 */
package app.migration

class TerminationsTableCreator(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> holder.database.execSQL(
                "CREATE TABLE IF NOT EXISTS terminations_table ( id INTEGER,temporary_server_token TEXT,termination_state TEXT,state TEXT,uuid TEXT DEFAULT NULL)"
            )
        else             -> VersionedMigration(holder.database, 8)
    }
    }
}
