/*
 * Drives Room's open lifecycle for a database with two tables, a check-in attempt log and a
 * per-table modifications record. Room calls createAllTables on a fresh file, dropAllTables during
 * destructive migration, onPreMigrate before migrations and onValidateSchema to compare the tables
 * on disk with the expected layout. onCreate, onOpen and dropAllTables then pass the event to any
 * callbacks registered on the EnvoyDatabase_Impl instance held in database.
 */
package app.data.room;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.mireno.app.data.database.EnvoyDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class EnvoyDatabaseOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final EnvoyDatabase_Impl database;

    public EnvoyDatabaseOpenHelperDelegate(EnvoyDatabase_Impl database) {
        // Passes 2 as the schema version this delegate describes.
        super(2);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Log rows get an autoincrement id and a required date; userId, locationId, location and
        // result may all be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `check_in_attempt_log_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER, `locationId` INTEGER, `location` TEXT, `date` INTEGER NOT NULL, `result` TEXT)");
        // Holds one row per tableName; time falls back to SQLite's CURRENT_TIME text when an
        // insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `modifications` (`tableName` TEXT NOT NULL, `time` TEXT NOT NULL DEFAULT CURRENT_TIME, PRIMARY KEY(`tableName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, replaced on each create, that holds the identity
        // hash Room checks on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8f1a5c41354a339ae570fe9fccd2df5')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped; room_master_table stays, and callbacks then hear
        // of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `check_in_attempt_log_table`");
        db.execSQL("DROP TABLE IF EXISTS `modifications`");
        List<? extends RoomDatabase.Callback> callbacks = EnvoyDatabase_Impl.getCallbacks(database);
        // A null list means no callbacks are registered, so the loop is skipped; onCreate and
        // onOpen guard the same way.
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = EnvoyDatabase_Impl.getCallbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The open handle is stored on the database and the invalidation tracker is set up before
        // any onOpen callback is notified.
        EnvoyDatabase_Impl.setDatabase(database, db);
        database.internalInitInvalidationTracker(db);
        List<? extends RoomDatabase.Callback> callbacks = EnvoyDatabase_Impl.getCallbackItems(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers so that migrations run without them.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Builds the expected TableInfo for each table and compares it with what TableInfo.read finds.
     * The first mismatch returns a failed result naming the entity and printing both layouts.
     * Success comes only when both tables match.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
        // Column arguments are name, type, not-null, primary key position (1 for id, 0 for the
        // rest), default value and a source marker of 1.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        columns.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 0, null, 1));
        columns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        columns.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("check_in_attempt_log_table", columns, foreignKeys, indices);
        TableInfo read = TableInfo.read(db, "check_in_attempt_log_table");
        if (!expected.equals(read)) {
            return new RoomOpenHelper.ValidationResult(false, "check_in_attempt_log_table(com.mireno.app.data.database.entity.CheckInAttemptLogEntity).\n Expected:\n" + expected + "\n Found:\n" + read);
        }
        HashMap<String, TableInfo.Column> columns2 = new HashMap<>(2);
        columns2.put("tableName", new TableInfo.Column("tableName", "TEXT", true, 1, null, 1));
        // time is the only column that expects a default, CURRENT_TIME, which matches its CREATE
        // statement.
        columns2.put("time", new TableInfo.Column("time", "TEXT", true, 0, "CURRENT_TIME", 1));
        HashSet<TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices2 = new HashSet<>(0);
        TableInfo expected2 = new TableInfo("modifications", columns2, foreignKeys2, indices2);
        TableInfo read2 = TableInfo.read(db, "modifications");
        if (!expected2.equals(read2)) {
            return new RoomOpenHelper.ValidationResult(false, "modifications(com.mireno.app.data.database.Modifications).\n Expected:\n" + expected2 + "\n Found:\n" + read2);
        }
        // Both tables matched, so no error message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
