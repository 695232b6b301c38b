/*
 * Implements every migration step in one class, choosing behaviour by an index given at
 * construction. The index fixes the version the step reports, the work migrate performs and the
 * helper from which its predecessor is obtained. Each instance keeps the SQLiteDatabase it was
 * given. Steps are ordered through DbMigration.migrateTo by following predecessors, because the
 * index-to-version mapping does not rise with the index.
 */
package app.migration;

import app.util2.LazyFactory;

import android.database.sqlite.SQLiteDatabase;

import ci.o_2;

import brarodor.ActionDispatcher;

public final class VersionedMigration extends DbMigration {
    /**
     * Holds the predecessor. It is read only through getValue in getPrevious and cast to
     * DbMigration there.
     */
    public final o_2 previousMigration;
    public final SQLiteDatabase database;
    /**
     * Selects the branch in every switch below. Values 0 to 11 have their own cases in migrate and
     * getVersion, while 12 and any other value fall to the default branches there.
     */
    public final int index;
    /**
     * Every branch stores the database. For indices 1 to 12, the branches differ only in which
     * helper is wrapped, and each is built with argument 1: the same class that migrate builds
     * with argument 0 for that index. Index 0 has no case here and, like any value above 12, gets
     * ActionDispatcher with argument 23.
     */
    public VersionedMigration(SQLiteDatabase sqLiteDatabase, int i) {
        this.index = i;
        switch (i) {
            case 1:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new SessionColumnMigration(this, 1));
                return;
            case 2:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new SessionReplayMetadataTable(this, 1));
                return;
            case 3:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new SessionSrEnabledMigration(this, 1));
                return;
            case 4:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new BugsConnectionErrorMigration(this, 1));
                return;
            case 5:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new FeatureFlagsTableCreator(this, 1));
                return;
            case 6:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new BugsTableCreator(this, 1));
                return;
            case 7:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new FatalHangsTableCreator(this, 1));
                return;
            case 8:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new SessionExtrasMigration(this, 1));
                return;
            case 9:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new TerminationsTableCreator(this, 1));
                return;
            case 10:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new ConfigTableMigration(this, 1));
                return;
            case 11:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new CrashDataMigration(this, 1));
                return;
            case 12:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new MiscTableMigration(this, 1));
                return;
            default:
                this.database = sqLiteDatabase;
                this.previousMigration = LazyFactory.synchronizedLazy(new ActionDispatcher(this, 23));
        }
    }

    @Override
    public final void migrate() {
        switch(this.index) {
            // Index 0 runs its statement directly on the database rather than through
            // runMigration, so an SQL error propagates without the version log that runMigration
            // adds.
            case 0:
                database.execSQL("ALTER TABLE session_table ADD COLUMN rating_dialog_detection  TEXT DEFAULT NULL");
                return;
            // Indices 1 to 11 pass their helper to runMigration, which invokes it, logs any
            // failure with getVersion and rethrows it.
            case 1:
                this.runMigration(new SessionColumnMigration(this, 0));
                return;
            case 2:
                this.runMigration(new SessionReplayMetadataTable(this, 0));
                return;
            case 3:
                this.runMigration(new SessionSrEnabledMigration(this, 0));
                return;
            case 4:
                this.runMigration(new BugsConnectionErrorMigration(this, 0));
                return;
            case 5:
                this.runMigration(new FeatureFlagsTableCreator(this, 0));
                return;
            case 6:
                this.runMigration(new BugsTableCreator(this, 0));
                return;
            case 7:
                this.runMigration(new FatalHangsTableCreator(this, 0));
                return;
            case 8:
                this.runMigration(new SessionExtrasMigration(this, 0));
                return;
            case 9:
                this.runMigration(new TerminationsTableCreator(this, 0));
                return;
            case 10:
                this.runMigration(new ConfigTableMigration(this, 0));
                return;
            case 11:
                this.runMigration(new CrashDataMigration(this, 0));
                return;
            // Index 12, and any index without its own case, runs MiscTableMigration.
            default:
                this.runMigration(new MiscTableMigration(this, 0));
        }
    }

    @Override
    public final DbMigration getPrevious() {
        // Every branch returns the same lazily held value, so the predecessor depends only on the
        // helper the constructor wrapped. A value that is not a DbMigration fails the cast with
        // ClassCastException, while null passes and ends the chain in migrateTo.
        switch(this.index) {
            case 0:
                return ((DbMigration)this.previousMigration.getValue());
            case 1:
                return ((DbMigration)this.previousMigration.getValue());
            case 2:
                return ((DbMigration)this.previousMigration.getValue());
            case 3:
                return ((DbMigration)this.previousMigration.getValue());
            case 4:
                return ((DbMigration)this.previousMigration.getValue());
            case 5:
                return ((DbMigration)this.previousMigration.getValue());
            case 6:
                return ((DbMigration)this.previousMigration.getValue());
            case 7:
                return ((DbMigration)this.previousMigration.getValue());
            case 8:
                return ((DbMigration)this.previousMigration.getValue());
            case 9:
                return ((DbMigration)this.previousMigration.getValue());
            case 10:
                return ((DbMigration)this.previousMigration.getValue());
            case 11:
                return ((DbMigration)this.previousMigration.getValue());
            default:
                return ((DbMigration)this.previousMigration.getValue());
        }
    }

    @Override
    public final int getVersion() {
        // Indices 0 to 5 report versions 10 to 15 and indices 6 to 11 report 3 to 8, so index 3
        // gives 13 and index 8 gives 5. Index 12 and every other value report 9.
        switch(this.index) {
            case 0:
                return 10;
            case 1:
                return 11;
            case 2:
                return 12;
            case 3:
                return 13;
            case 4:
                return 14;
            case 5:
                return 15;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            case 9:
                return 6;
            case 10:
                return 7;
            case 11:
                return 8;
            default:
                return 9;
        }
    }
}
