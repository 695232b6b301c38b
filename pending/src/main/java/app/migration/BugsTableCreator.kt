package app.migration

import app.db.migration.SchemaMigration

class BugsTableCreator(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        // This table already includes connection_error. Other modes return SchemaMigration from
        // app.db.migration, not VersionedMigration.
        0 -> holder.database.execSQL(
                "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT PRIMARY KEY,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT,connection_error TEXT DEFAULT NULL )"
            )
        else -> SchemaMigration(holder.database, 2)
    }
    }
}
