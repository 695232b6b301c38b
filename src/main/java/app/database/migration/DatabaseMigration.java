/*
 * Contract for a single migration step run against a given SQLiteDatabase.
 */
package app.database.migration;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseMigration {
    void migrate(SQLiteDatabase sQLiteDatabase);
}
