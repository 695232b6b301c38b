package app.migration

import app.db.migration.SchemaMigration

class BugsTableCreator(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        // The version 14 step adds connection_error. Other modes return SchemaMigration from
        // app.db.migration, not VersionedMigration.
        0 -> holder.database.execSQL(
                "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )"
            )
        else -> SchemaMigration(holder.database, 2)
    }
    }
}
