/*
 * Describes one step in a chain of database migrations chosen by kind: kind 0 targets version 2
 * with no predecessor, kind 1 targets version 3 and names a kind 0 step on the same database as
 * its predecessor, and any other kind targets version 2 with no predecessor. migrate hands
 * runMigration an IndexedTask built from this object and a task number picked by the same kind.
 */
package app.db.migration;

import android.database.sqlite.SQLiteDatabase;

import app.migration.DbMigration;
import app.task.IndexedTask;

public final class SchemaMigration extends DbMigration {
    public final int kind;
    public final SQLiteDatabase database;

    public SchemaMigration(SQLiteDatabase sQLiteDatabase, int i) {
        this.kind = i;
        this.database = sQLiteDatabase;
    }

    @Override
    public final int getVersion() {
        switch (this.kind) {
            case 0:
                return 2;
            case 1:
                return 3;
            default:
                return 2;
        }
    }

    @Override
    public final void migrate() {
        switch (this.kind) {
            case 0:
                // Task numbers follow the kind: 20 for kind 0, 21 for kind 1 and 24 for any other;
                // the task is given this migration as its argument.
                runMigration(new IndexedTask(this, 20));
                return;
            case 1:
                runMigration(new IndexedTask(this, 21));
                return;
            default:
                runMigration(new IndexedTask(this, 24));
                return;
        }
    }

    @Override
    public final DbMigration getPrevious() {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                // Builds a new kind 0 instance on each call, sharing this migration's database.
                return new SchemaMigration(this.database, 0);
            default:
                return null;
        }
    }
}
