/*
 * Mode 0 adds sr_enabled to session_table, so existing rows read 1; other modes return a
 * VersionedMigration with mode 2.
 */
package app.migration

class SessionSrEnabledMigration(
    @JvmField val holder: VersionedMigration,
    @JvmField val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
        0 -> holder.database.execSQL(
                "ALTER TABLE session_table ADD COLUMN sr_enabled  INTEGER DEFAULT 1"
            )
        else -> VersionedMigration(holder.database, 2)
    }
    }
}
