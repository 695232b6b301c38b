/*
 * Mode 0 creates the fatal hangs table if it is absent, with a nullable uuid column; any other
 * mode returns a VersionedMigration on the same database with mode 6.
 */
package app.migration

class FatalHangsTableCreator(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> holder.database.execSQL(
                "CREATE TABLE IF NOT EXISTS fatal_hangs_table ( id TEXT,temporary_server_token TEXT,message TEXT,fatal_hang_state TEXT,state TEXT,main_thread_details TEXT,threads_details TEXT,last_activity TEXT,uuid TEXT DEFAULT NULL)"
            )
        else             -> VersionedMigration(holder.database, 6)
    }
    }
}
