/*
 * Upgrades a SQLite schema step by step from an older stored version, using the old version number
 * to choose how many steps to apply. Two styles work together. The switch methods give each
 * accepted old version the tail of one fixed sequence of DatabaseMigration objects, run through
 * runMigrations, while their highest case runs that method's own SQL. The if-else methods call the
 * method one step below for a range of old versions and then run their own statements; they nest
 * from addAnrVersionColumns down to addCrashLevel, which hands off to the switch method
 * migrateToVersion35. Any old version a method does not accept goes to
 * fallbackDestructiveMigration, and newVersion is only passed through to that fallback's log
 * message.
 */
package app.util2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.anr2.AnrHandler;
import app.anr2.AppManager;
import app.attachments.AttachmentDirectory;
import app.attachments.DeskNames;
import app.core5.IbgLogger;
import app.database.migration.AnrsMigration;
import app.database.migration.DatabaseMigration;
import app.dbutils.CollectionFormatter;
import app.dispatch.SdkCore;
import app.settings.SessionConfigLoader;
import app.task.CoreTasks;
import app.tasks6.SdkTaskHandler;
import app.text.StringUtils;

import java.io.File;

/**
 * Abstract and made only of static methods, with no fields, so every piece of state a step reads
 * or writes lives in the SQLiteDatabase passed in, and the old version number alone picks the
 * branch. Migration objects are created with new inside each case on every call. Nothing in the
 * class keeps track of which steps already ran; correctness depends on callers passing the version
 * the database really has.
 */
abstract public class DatabaseMigrator {

    // Runs each migration step in the given order.
    private static void runMigrations(SQLiteDatabase db, DatabaseMigration... migrations) {
        // Objects run strictly in list order and the loop has no catch, so an exception from one
        // migrate call stops the rest of the list and propagates out of the enclosing step method.
        // An empty argument list runs nothing and returns at once.
        for (DatabaseMigration migration : migrations) {
            migration.migrate(db);
        }
    }

    /**
     * Accepts old versions 12 to 43. For 12 to 42 it first calls createComposeSpansTable, then
     * adds external_trace_id and external_trace_start_time_millis to both apm_network_log and
     * dangling_apm_network_log. For 43 it only adds those four columns. Example: old version 40
     * goes createComposeSpansTable, addComposeSpans, addNetworkLatencySpans, whose 40 branch runs
     * SessionConfigLoader(24); control then climbs back out, adding latency columns, the compose
     * table and finally the four ALTERs here.
     */
    public static void addExternalTraceColumns(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // The range stops one below the version this method handles on its own, and
        // createComposeSpansTable accepts exactly 12 to 41 plus 42, so every value passed down
        // here is one the nested method knows.
        if (i >= 12 && i <= 42) {
            createComposeSpansTable(sqLiteDatabase, i, i2);
            // ALTER TABLE ADD COLUMN fails in SQLite when the column already exists, and nothing
            // here checks first, so these four statements expect both log tables to lack the
            // external trace columns. Existing rows read NULL in the new columns.
            sqLiteDatabase.execSQL("ALTER TABLE apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ");
            sqLiteDatabase.execSQL("ALTER TABLE apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ");
            sqLiteDatabase.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ");
            sqLiteDatabase.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ");
        } else if (i == 43) {
            // The same four statements as the range branch, handed together and in the same order
            // to CollectionFormatter.executeAll for old version 43.
            CollectionFormatter.executeAll(sqLiteDatabase,
                    "ALTER TABLE apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ",
                    "ALTER TABLE apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ",
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_id  INTEGER DEFAULT NULL ",
                    "ALTER TABLE dangling_apm_network_log ADD COLUMN external_trace_start_time_millis  INTEGER DEFAULT NULL ");
        } else {
            // Below 12 or above 43 the whole upgrade here is replaced by the fallback, so none of
            // the four external trace columns is added on this path.
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12 to 44. The range 12 to 43 first runs addExternalTraceColumns; 44
     * skips straight to the single change, a nullable session_id TEXT column on surveys_table.
     * Anything else gets only the fallback.
     */
    public static void addSurveySessionId(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 43) {
            addExternalTraceColumns(sqLiteDatabase, i, i2);
            // Runs only after the nested call returns, so for old version 30 the survey column is
            // added after every network-log, compose and fragment change below it in the chain.
            // Existing surveys read NULL here.
            sqLiteDatabase.execSQL("ALTER TABLE surveys_table ADD COLUMN session_id  TEXT  DEFAULT   NULL ");
        } else if (i == 44) {
            sqLiteDatabase.execSQL("ALTER TABLE surveys_table ADD COLUMN session_id  TEXT  DEFAULT   NULL ");
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12 to 45 and removes the network_logs and instabug_logs tables; 12 to
     * 44 run addSurveySessionId first. DROP TABLE IF EXISTS makes each drop a no-op when the table
     * is already gone, so a database that never had either table still passes without error.
     */
    public static void dropNetworkLogTables(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 44) {
            addSurveySessionId(sqLiteDatabase, i, i2);
            // Order matters: addFragmentSpans, deeper in the chain, may add user_modified to
            // network_logs, so with old version 37 that column is added first and the whole table
            // is then removed here, along with any rows it held.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "network_logs");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "instabug_logs");
        } else if (i == 45) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "network_logs");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "instabug_logs");
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12 to 46. It creates apm_web_view_trace, whose ui_trace_id points at
     * apm_ui_traces with ON DELETE CASCADE, and adds two web-view counters to
     * apm_session_meta_data; 12 to 45 run dropNetworkLogTables first.
     */
    public static void createWebViewTraces(SQLiteDatabase sqLiteDatabase, int i, int i2) {

        if (i >= 12 && i <= 45) {

            dropNetworkLogTables(sqLiteDatabase, i, i2);

            // IF NOT EXISTS keeps this CREATE from failing when the table is present, but an
            // existing table then keeps its old definition. The cascade only fires on connections
            // where SQLite foreign-key enforcement is turned on.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_web_view_trace ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,url TEXT,start_timestamp_micro INTEGER,duration_micro INTEGER,vitals_json TEXT DEFAULT  NULL ,is_full_screen BOOLEAN,ui_trace_id INTEGER, CONSTRAINT ui_trace_id, FOREIGN KEY  ( ui_trace_id ) REFERENCES apm_ui_traces ( id ) ON DELETE CASCADE );");

            // Both counters default to 0, so every existing apm_session_meta_data row starts with
            // a total and a dropped count of 0 rather than NULL. Neither ALTER is guarded, so the
            // metadata table must lack both columns or execSQL throws.
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN web_view_traces_total_count  INTEGER  DEFAULT  0");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN web_view_traces_dropped_count  INTEGER  DEFAULT  0");

        } else if (i == 46) {
            // Repeats the range branch's three statements for old version 46 alone; a change to
            // the web-view schema needs the same edit in both branches or the two upgrade paths
            // will produce different tables.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_web_view_trace ( id INTEGER PRIMARY KEY  AUTOINCREMENT ,url TEXT,start_timestamp_micro INTEGER,duration_micro INTEGER,vitals_json TEXT DEFAULT  NULL ,is_full_screen BOOLEAN,ui_trace_id INTEGER, CONSTRAINT ui_trace_id, FOREIGN KEY  ( ui_trace_id ) REFERENCES apm_ui_traces ( id ) ON DELETE CASCADE );");

            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN web_view_traces_total_count  INTEGER  DEFAULT  0");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN web_view_traces_dropped_count  INTEGER  DEFAULT  0");

        } else {
            // Outside 12 to 46 only the fallback runs, so the web-view table and its counters are
            // not created on this path.
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12 to 47 and adds v2_session_sent BOOLEAN with default 1 to
     * session_table, after createWebViewTraces for 12 to 46. SQLite stores BOOLEAN values as
     * numbers, so every existing session row reads 1 in the new column.
     */
    public static void addSessionSentFlag(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 46) {
            createWebViewTraces(sqLiteDatabase, i, i2);
            // The pieces concatenate to ALTER TABLE session_table ADD COLUMN v2_session_sent
            // BOOLEAN  DEFAULT  1; the 47 branch builds exactly the same text, and the extra
            // spaces are harmless to SQLite.
            sqLiteDatabase.execSQL("ALTER TABLE " + "session_table" + " ADD COLUMN " + "v2_session_sent" + "  BOOLEAN  DEFAULT  1");
        } else if (i == 47) {
            sqLiteDatabase.execSQL("ALTER TABLE " + "session_table" + " ADD COLUMN " + "v2_session_sent" + "  BOOLEAN  DEFAULT  1");
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12 to 48 and no method here calls it, so it sits at the top of the
     * if-else chain. For 12 to 47 it calls addSessionSentFlag, then adds anr_version and early_anr
     * to anrs_table; for 48 it adds only those two columns. Example: old version 12 passes through
     * fifteen methods counting this one, the innermost being migrateToVersion35, whose case 12
     * runs all twenty-one migration objects before control climbs back out.
     */
    public static void addAnrVersionColumns(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 47) {
            addSessionSentFlag(sqLiteDatabase, i, i2);
            // Existing ANR rows take their values from the column defaults: anr_version gets the
            // v1 default and early_anr gets 0. Neither ALTER checks whether the column is already
            // present.
            sqLiteDatabase.execSQL("ALTER TABLE anrs_table ADD COLUMN anr_version  TEXT  DEFAULT  \"v1\"");
            sqLiteDatabase.execSQL("ALTER TABLE anrs_table ADD COLUMN early_anr  BOOLEAN  DEFAULT  0");
        } else if (i == 48) {
            sqLiteDatabase.execSQL("ALTER TABLE anrs_table ADD COLUMN anr_version  TEXT  DEFAULT  \"v1\"");
            sqLiteDatabase.execSQL("ALTER TABLE anrs_table ADD COLUMN early_anr  BOOLEAN  DEFAULT  0");
        } else {
            // Old versions outside 12 to 48 skip the entire chain and go to the fallback.
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts old versions 12, 14, 15 and 17 to 25; 13, 16 and all other values fall to the
     * default. For 12 to 24 it runs a tail of the shared migration-object sequence ending with
     * SessionConfigLoader(26), and only old version 25 executes this method's own CREATE of
     * ndk_crashes_table.
     */
    public static void migrateToNdkCrashes(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Each case's list is the next case's list with objects prepended: case 12 puts
            // SdkTaskHandler(24) in front of case 14's eleven objects, so old version 12 runs
            // twelve in all.
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;
            // Case 14 starts with CoreTasks(25); SdkTaskHandler(24) is the only object old version
            // 12 runs that 14 does not.
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;
            // No case exists for 16, so the tail jumps from AppManager(25), where case 15 starts,
            // to AnrHandler(25) here.
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            // Old version 24 needs only the last two objects of this method's sequence,
            // AnrsMigration(26) and SessionConfigLoader(26).
            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26)
                );
                break;

            case 25:
                // session_id is the TEXT primary key, so it is unique per row; sync_state defaults
                // to 0 and uuid to NULL. With IF NOT EXISTS an existing ndk_crashes_table is left
                // exactly as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)");

                break;
            default:
                // Unlisted old versions, 13 and 16 among them, reach the fallback instead of any
                // migration object here.
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 26. For 12 to 24 each list is the matching migrateToNdkCrashes
     * list with SdkTaskHandler(26) appended; 25 runs SessionConfigLoader(26) and
     * SdkTaskHandler(26); and old version 26 alone runs the ALTER that adds threads_details to
     * crashes_table.
     */
    public static void migrateToThreadsDetails(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // No case is written for 13 or 16 in any switch method of this class, so those
            // versions always reach the default branch and the fallback.
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;

            // Old version 25 needs two objects: SessionConfigLoader(26), which ends every
            // migrateToNdkCrashes list, and SdkTaskHandler(26).
            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26));
                break;
            case 26:
                // threads_details is a nullable TEXT column with no default, so existing crash
                // rows read NULL in it. The ALTER is unguarded and fails if crashes_table already
                // has the column.
                db.execSQL("ALTER TABLE crashes_table ADD COLUMN threads_details TEXT");
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 27. Lists end with CoreTasks(27), and old version 27 alone
     * creates two attribute tables, one tied to apm_network_log and one to
     * dangling_apm_network_log, both through log_id.
     */
    public static void createNetworkTraceAttributes(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        switch (i) {
            // Fourteen objects for old version 12: the migrateToThreadsDetails list for 12,
            // thirteen objects, plus CoreTasks(27).
            case 12:
                runMigrations(sqLiteDatabase,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27)
                );
                break;
            case 14:
                runMigrations(sqLiteDatabase,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27)
                );
                break;
            case 15:
                runMigrations(sqLiteDatabase,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27)
                );

                break;
            case 17:
                runMigrations(sqLiteDatabase,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27)
                );
                break;

            case 18:
                runMigrations(sqLiteDatabase,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 19:
                runMigrations(sqLiteDatabase,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 20:
                runMigrations(sqLiteDatabase,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 21:
                runMigrations(sqLiteDatabase,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 22:
                runMigrations(sqLiteDatabase,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 23:
                runMigrations(sqLiteDatabase,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 24:
                runMigrations(sqLiteDatabase,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;

            case 25:
                runMigrations(sqLiteDatabase,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;
            case 26:
                // Old version 26 needs only the last two objects, SdkTaskHandler(26) and
                // CoreTasks(27).
                runMigrations(sqLiteDatabase,
                        new SdkTaskHandler(26),
                        new CoreTasks(27));
                break;
            case 27:
                // Each row holds one key and value for a trace. trace_id references
                // apm_network_log(log_id) with ON DELETE CASCADE, so with foreign keys enforced,
                // deleting a log row also deletes its attributes; AUTOINCREMENT keeps attribute_id
                // values from being reused after deletes.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES apm_network_log(log_id) ON DELETE CASCADE )");
                // The dangling table mirrors the schema above but points at
                // dangling_apm_network_log, so attributes of the two log tables are kept in
                // separate tables and cascade separately.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS dangling_apm_network_traces_attributes ( attribute_id INTEGER PRIMARY KEY AUTOINCREMENT,trace_id INTEGER,attribute_key TEXT,attribute_value TEXT,CONSTRAINT trace_id FOREIGN KEY (trace_id) REFERENCES dangling_apm_network_log(log_id) ON DELETE CASCADE )");
                break;

            default:
                fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Covers only old versions 12, 14 and 15. Case 12 runs SdkTaskHandler(24), CoreTasks(25) and
     * AppManager(25); case 14 drops the first of these; case 15 runs nothing. Any other old
     * version, including 13, 16 or 17, goes to the fallback.
     */
    public static void migrateEarlyVersionSteps(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        switch (i) {
            case 12:
                runMigrations(sqLiteDatabase,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25));
                break;

            case 14:
                runMigrations(sqLiteDatabase,
                        new CoreTasks(25),
                        new AppManager(25));
                break;

            // Breaks straight out, so for old version 15 this method makes no change to the
            // database, whereas the other switch methods start their case 15 with AppManager(25).
            case 15:
                break;

            default:
                fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Covers old versions 12, 14, 15 and 17, each ending with AnrHandler(25). Case 17 is written
     * before 14, but a switch matches by value, so the order in the source does not change which
     * branch runs.
     */
    public static void migrateMidVersionSteps(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        switch (i) {
            case 12:
                runMigrations(sqLiteDatabase,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25));
                break;

            case 17:
                // Old version 17 needs only the final object, so it calls migrate directly instead
                // of going through runMigrations.
                new AnrHandler(25).migrate(sqLiteDatabase);
                break;

            case 14:
                runMigrations(sqLiteDatabase,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25));
                break;

            case 15:
                runMigrations(sqLiteDatabase,
                        new AppManager(25),
                        new AnrHandler(25));
                break;

            default:
                fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12, 14, 15, 17 and 18. Lower cases run the tail ending with AnrsMigration(25); old
     * version 18 rebuilds session_table so that it holds exactly the eighteen listed columns, and
     * any other columns it had are discarded with their data.
     */
    public static void migrateSessionTableV18(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25)
                );
                break;
            case 18:
                // The rebuild is four statements that must run in this order: create
                // session_table_temp, copy rows with INSERT ... SELECT, drop the original, rename
                // the copy. With no column list the INSERT matches columns by position, so the
                // SELECT list must stay in the CREATE's order; the SELECT fails if session_table
                // lacks any listed column, and renaming before the drop would clash with the
                // existing name.
                CollectionFormatter.executeAll(db, "CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER )"
                        , "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table",
                        "DROP TABLE IF EXISTS session_table",
                        "ALTER TABLE session_table_temp RENAME TO session_table");
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15, 17, 18 and 19. Its lists run one object further than
     * migrateSessionTableV18's, ending with SessionConfigLoader(25), and old version 19 runs the
     * same four-statement session_table rebuild that migrateSessionTableV18 runs for 18.
     */
    public static void migrateSessionTableV19(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25));
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25));
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25));
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25));
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25));
                break;
            case 19:
                // Identical SQL to the version-18 rebuild; changing the kept column set means
                // editing both copies the same way, in the CREATE and in the SELECT list alike.
                CollectionFormatter.executeAll(db, "CREATE TABLE IF NOT EXISTS session_table_temp ( session_id TEXT,started_at INTEGER,duration INTEGER,user_events TEXT,user_attributes TEXT,user_events_keys TEXT,user_attributes_keys TEXT,user_email TEXT,uuid TEXT,user_name TEXT,os TEXT,app_token TEXT,device TEXT,sdk_version TEXT,app_version TEXT,crash_reporting_enabled INTEGER,users_page_enabled INTEGER,sync_status INTEGER )"
                        , "INSERT INTO session_table_temp SELECT session_id,started_at,duration,user_events,user_attributes,user_events_keys,user_attributes_keys,user_email,uuid,user_name,os,app_token,device,sdk_version,app_version,crash_reporting_enabled,users_page_enabled,sync_status FROM session_table",
                        "DROP TABLE IF EXISTS session_table",
                        "ALTER TABLE session_table_temp RENAME TO session_table");
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
                break;
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 20; lower cases end with SdkTaskHandler(25). Old version 20
     * empties crashes_table and bugs_table and clears the attachment directory, which needs an
     * Android Context from SdkCore; without one, nothing is deleted.
     */
    public static void clearBugsAndCrashes(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Seven objects for old version 12, ending with SdkTaskHandler(25), so old versions
            // below 20 never reach the deletes and directory cleanup of case 20.
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25)
                );
                break;
            case 20:
                // One tag serves all four log lines of this case, so the start message, the table
                // clearing and both directory messages can be found together under IBG-Core.
                String tag20_21 = "IBG-Core";
                IbgLogger.log(tag20_21, "migration 20_21");

                // Leaves the case before the DELETEs when no Context is available, so in that case
                // neither the table rows nor the attachment files are touched, and the step still
                // ends normally without the fallback.
                if (SdkCore.getContext() == null) break;

                //clear Bugs and Crashes table
                IbgLogger.log(tag20_21, "clearBugsAndCrashesTables");

                // DELETE FROM removes every row but keeps both tables and their columns, unlike
                // the DROP TABLE used by recreateCrashAndAnrTables.
                db.execSQL("DELETE FROM crashes_table");
                db.execSQL("DELETE FROM bugs_table");
                // Fetched again after the null check; the value is used only to locate the
                // attachment directory.
                Context context = SdkCore.getContext();

                //clear attachment directory
                IbgLogger.log(tag20_21, "clearInstabugAttachmentDirectory started");
                File file = AttachmentDirectory.getDirectory(context);
                // When no directory is returned the case ends here, after the rows are already
                // gone, and the finished message is not logged.
                if (file == null) break;
                AttachmentDirectory.clearDirectory(file);
                IbgLogger.log(tag20_21, "clearInstabugAttachmentDirectory finished");
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 21; lower cases end with CoreTasks(26), and old version 21
     * creates anrs_table with its full column set, including anr_version, early_anr and uuid.
     */
    public static void createAnrsTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26)
                );
                break;
            case 20:
                // Old version 20 runs SdkTaskHandler(25) and then CoreTasks(26); it does not run
                // the row clearing that clearBugsAndCrashes performs for the same old version.
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26)

                );
                break;
            case 21:
                // The definition is the same text recreateCrashAndAnrTables uses for anrs_table;
                // anr_version defaults to v1, early_anr to 0 and uuid to NULL. IF NOT EXISTS
                // leaves an existing anrs_table unchanged, whatever columns it has.
                db.execSQL("CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)");
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 22; lower cases end with AppManager(26), and old version 22
     * rebuilds surveys_table around a new in_app_rating column.
     */
    public static void migrateSurveysTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)
                );
                break;
            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26)

                );
                break;
            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26)

                );
                break;

            case 22:
                // The copy names its target columns, so the twenty-five listed columns move by
                // name and currentLocale and supportedLocales, whose positions differ between the
                // CREATE and the INSERT, keep their values. in_app_rating is not copied and takes
                // its default 0 in every carried-over row; the SELECT fails if surveys_table lacks
                // any listed column. The drop and rename then replace the old table.
                CollectionFormatter.executeAll(db, "CREATE TABLE IF NOT EXISTS surveys_table_temp ( survey_id INTEGER PRIMARY KEY,survey_type INTEGER,in_app_rating INTEGER DEFAULT 0 ,survey_title TEXT,survey_token TEXT,conditions_operator TEXT,answered INTEGER,dismissed_at INTEGER,shown_at INTEGER,isCancelled INTEGER,attemptCount INTEGER,eventIndex INTEGER,shouldShowAgain INTEGER,paused INTEGER,sessionCounter INTEGER,questions TEXT,thanks_list TEXT,targetAudiences TEXT,customAttributes TEXT,userEvents TEXT,surveyState TEXT,surveyTargeting TEXT,surveyTriggerEvent TEXT,isLocalized BOOLEAN,currentLocale TEXT,supportedLocales TEXT)",
                        "INSERT INTO surveys_table_temp(survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale) SELECT survey_id,survey_type,survey_title,survey_token,conditions_operator,answered,dismissed_at,shown_at,isCancelled,attemptCount,eventIndex,shouldShowAgain,paused,sessionCounter,questions,thanks_list,targetAudiences,customAttributes,userEvents,surveyState,surveyTargeting,surveyTriggerEvent,isLocalized,supportedLocales,currentLocale FROM surveys_table"
                        , "DROP TABLE IF EXISTS surveys_table"
                        , "ALTER TABLE surveys_table_temp RENAME TO surveys_table"
                );
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 23; lower cases end with AnrHandler(26), and old version 23
     * creates experiments_table, an autoincrementing experiment_id plus an experiment TEXT column.
     */
    public static void createExperimentsTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)
                );
                break;
            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)

                );
                break;
            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26)

                );
                break;
            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26)

                );
                break;
            case 23:
                // IF NOT EXISTS makes this statement a no-op when the table is already present, so
                // running the step twice does not fail.
                db.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)");
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 24; lower cases end with AnrsMigration(26). Old version 24 adds
     * production_usage to session_table and rebuilds anrs_table with seven columns, copying six of
     * them from the old table.
     */
    public static void migrateAnrsProductionUsage(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26)
                );
                break;
            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26)

                );
                break;
            case 24:
                // SQL keywords are case-insensitive, so Alter works like ALTER. The temporary
                // table adds long_message, which the INSERT leaves out, so copied ANRs get that
                // column's default; columns of the old anrs_table outside the six copied are lost
                // when it is dropped, and the SELECT fails if any of the six is missing.
                CollectionFormatter.executeAll(db, "Alter TABLE session_table ADD COLUMN production_usage TEXT",
                        "CREATE TABLE IF NOT EXISTS anrs_table_temp ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\")",
                        "INSERT INTO anrs_table_temp(anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state) SELECT anr_id,anr_main_thread_data,anr_rest_of_threads_data,anr_upload_state,temporary_server_token,state FROM anrs_table",
                        "DROP TABLE IF EXISTS anrs_table");
                // The rename runs on its own after executeAll returns and must follow the DROP, so
                // that the name anrs_table is free for the rebuilt table.
                db.execSQL("ALTER TABLE anrs_table_temp RENAME TO anrs_table");
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 28; lower cases end with AppManager(27), and old version 28
     * adds isDismissible to surveys_table with default 1, so every existing survey reads 1.
     */
    public static void addSurveyDismissible(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {

            // Fifteen objects for old version 12, ending with CoreTasks(27) and AppManager(27).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 27:
                // Old version 27 starts at CoreTasks(27), the object that follows
                // SdkTaskHandler(26) in the shared sequence.
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27)
                );
                break;

            case 28:
                db.execSQL("ALTER TABLE surveys_table ADD COLUMN isDismissible BOOLEAN DEFAULT 1");
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * The default branch of every step method. It logs a warning under IBG-Core built by
     * StringUtils.format from three text fragments and both version numbers, then runs
     * AnrsMigration(24) on the same database. It returns normally, so inside a nested if-else call
     * the outer methods go on with their own statements. Example: old version 16 sent into
     * addCrashLevel reaches migrateToVersion35's default, and addCrashLevel then still runs
     * AnrHandler(28).
     */
    public static void fallbackDestructiveMigration(SQLiteDatabase db, int oldVersion, int newVersion) {
        IbgLogger.logWarning("IBG-Core", StringUtils.format("Did not migrate from v", " to v", ". Falling back to destructive migration", oldVersion, newVersion));
        // Runs after the log call, so the warning is already written even if this migrate call
        // throws.
        new AnrsMigration(24).migrate(db);
    }

    /**
     * Accepts 12, 14, 15 and 17 to 29; lower cases end with AnrHandler(27). Old version 29 drops
     * crashes_table, anrs_table, bugs_table and ndk_crashes_table and creates them again empty, so
     * every stored crash, ANR, bug and NDK crash row is lost on that path.
     */
    public static void recreateCrashAndAnrTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Sixteen objects for old version 12, one more than addSurveyDismissible's case 12,
            // the extra one being AnrHandler(27).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27)
                );
                break;

            case 29:
                // The drops come first so that the CREATE TABLE IF NOT EXISTS statements below
                // really apply their definitions; with the old tables still present, each CREATE
                // would be skipped and the old columns kept.
                CollectionFormatter.executeAll(db,
                        "DROP TABLE IF EXISTS crashes_table",
                        "DROP TABLE IF EXISTS anrs_table",
                        "DROP TABLE IF EXISTS bugs_table",
                        "DROP TABLE IF EXISTS ndk_crashes_table"
                );

                // crashes_table is created with threads_details, fingerprint, level and uuid
                // already present, level and fingerprint defaulting to NULL; anrs_table and
                // ndk_crashes_table get the same definitions that createAnrsTable and
                // migrateToNdkCrashes use.
                CollectionFormatter.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )",
                        "CREATE TABLE IF NOT EXISTS crashes_table ( crash_id TEXT, temporary_server_token TEXT, crash_message TEXT, crash_state TEXT, state TEXT, handled INTEGER, retry_count INTEGER,threads_details TEXT,fingerprint TEXT DEFAULT NULL,level INTEGER DEFAULT NULL,uuid TEXT DEFAULT NULL)",
                        "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)",
                        "CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)"
                );

                // Called only once the four tables exist again, with crash_state, a column of the
                // new crashes_table.
                DeskNames.registerColumn("crash_state");
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 30; lower cases end with AnrsMigration(27). Old version 30 adds
     * stitched_session_lead to session_table, creates the two UI-loading tables and adds two
     * columns to each network log table.
     */
    public static void addStitchedSessionLead(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Seventeen objects for old version 12, ending with AnrHandler(27) and
            // AnrsMigration(27).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );

                break;

            case 29:
                runMigrations(db,
                        new AnrHandler(27),
                        new AnrsMigration(27)
                );
                break;

            case 30:
                // apm_ui_loading references apm_ui_traces and is created before
                // apm_ui_loading_stages, which references it; the UNIQUE ui_trace_id allows at
                // most one loading row per UI trace. With foreign keys enforced, deleting a UI
                // trace cascades to its loading row and from there to its stages. Existing
                // sessions read 0 in stitched_session_lead.
                CollectionFormatter.executeAll(db,
                        "ALTER TABLE session_table ADD COLUMN stitched_session_lead BOOLEAN DEFAULT 0",
                        "CREATE TABLE IF NOT EXISTS apm_ui_loading ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_trace_id INTEGER UNIQUE ,duration_micro INTEGER,start_timestamp INTEGER,type TEXT, FOREIGN KEY (ui_trace_id) REFERENCES apm_ui_traces(id) ON DELETE CASCADE )"
                        , "CREATE TABLE IF NOT EXISTS apm_ui_loading_stages ( id INTEGER PRIMARY KEY AUTOINCREMENT,ui_loading_metric_id INTEGER,stage TEXT,duration INTEGER, FOREIGN KEY (ui_loading_metric_id) REFERENCES apm_ui_loading(id) ON DELETE CASCADE )"
                        , "ALTER TABLE apm_network_log ADD COLUMN graph_ql_query_name TEXT");
                // The remaining three ALTERs run one by one after executeAll; with the
                // graph_ql_query_name ALTER above, apm_network_log and dangling_apm_network_log
                // each end up with the same two new TEXT columns.
                db.execSQL("ALTER TABLE apm_network_log ADD COLUMN server_side_error_message TEXT");
                db.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN graph_ql_query_name TEXT");
                db.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN server_side_error_message TEXT");
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 31 and runs no SQL of its own: every case ends with
     * SessionConfigLoader(27), and old version 31 runs that object alone.
     */
    public static void migrateToVersion31(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Eighteen objects for old version 12, ending with SessionConfigLoader(27).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );

                break;

            case 29:
                runMigrations(db,
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 30:
                runMigrations(db,
                        new AnrsMigration(27),
                        new SessionConfigLoader(27)
                );
                break;

            case 31:
                // The one case in this method that skips runMigrations, since only a single object
                // runs.
                new SessionConfigLoader(27).migrate(db);
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 32; lower cases end with SdkTaskHandler(27), and old version 32
     * adds client_side_error_code and grpc_method_name to both network log tables.
     */
    public static void migrateToVersion34(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Nineteen objects for old version 12, ending with SdkTaskHandler(27).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );

                break;

            case 29:
                runMigrations(db,
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 30:
                runMigrations(db,
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 31:
                runMigrations(db,
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27)
                );
                break;

            case 32:
                // client_side_error_code defaults to 0, so existing log rows read 0, while
                // grpc_method_name has no default and reads NULL; the same pair goes onto
                // apm_network_log and dangling_apm_network_log, and none of the four ALTERs is
                // guarded.
                CollectionFormatter.executeAll(db,
                        "ALTER TABLE apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0",
                        "ALTER TABLE apm_network_log ADD COLUMN grpc_method_name TEXT",
                        "ALTER TABLE dangling_apm_network_log ADD COLUMN client_side_error_code INTEGER DEFAULT 0",
                        "ALTER TABLE dangling_apm_network_log ADD COLUMN grpc_method_name TEXT"

                );
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12, 14, 15 and 17 to 33; lower cases end with CoreTasks(28). Old version 33 drops
     * bugs_table only when it holds no rows or cannot be queried; a table with rows is kept as it
     * is.
     */
    public static void dropBugsTableIfEmpty(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            // Twenty objects for old version 12, ending with SdkTaskHandler(27) and CoreTasks(28).
            case 12:
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 29:
                runMigrations(db,
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 30:
                runMigrations(db,
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 31:
                runMigrations(db,
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 32:
                runMigrations(db,
                        new SdkTaskHandler(27),
                        new CoreTasks(28)
                );
                break;

            case 33:

                // Selects every row and column of bugs_table; try-with-resources closes the cursor
                // on every path, including when a later call inside the block throws.
                try (Cursor cursor = db.query(
                        "bugs_table", null, null, null, null, null, null
                )) {
                    // A null cursor or a count of 0 or less counts as empty. Example: a table
                    // holding three bugs is kept, while an empty one is dropped.
                    if (cursor == null || cursor.getCount() <= 0) {
                        db.execSQL("DROP TABLE IF EXISTS bugs_table");
                    }
                } catch (Exception e) {
                    // Any exception, such as the query failing because bugs_table does not exist,
                    // also ends in a drop; IF EXISTS keeps that drop from failing when the table
                    // is missing.
                    db.execSQL("DROP TABLE IF EXISTS bugs_table");
                }
                break;
            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Called by addCrashLevel, linking the if-else chain to the switch methods. Accepts 12, 14, 15
     * and 17 to 34 and runs no SQL of its own: every case is a tail of the full twenty-one-object
     * sequence, and old version 34 runs only AppManager(28). Example: old version 30 starts at
     * AnrsMigration(27) and runs five objects, up to AppManager(28).
     */
    public static void migrateToVersion35(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 12:
                // The complete sequence. Each later case drops leading objects, one per listed
                // version, so each object sits at the position of the old version whose case
                // starts with it: SdkTaskHandler(24) for 12, CoreTasks(25) for 14, AppManager(25)
                // for 15.
                runMigrations(db,
                        new SdkTaskHandler(24),
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 14:
                runMigrations(db,
                        new CoreTasks(25),
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 15:
                runMigrations(db,
                        new AppManager(25),
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 17:
                runMigrations(db,
                        new AnrHandler(25),
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 18:
                runMigrations(db,
                        new AnrsMigration(25),
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 19:
                runMigrations(db,
                        new SessionConfigLoader(25),
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 20:
                runMigrations(db,
                        new SdkTaskHandler(25),
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 21:
                runMigrations(db,
                        new CoreTasks(26),
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 22:
                runMigrations(db,
                        new AppManager(26),
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 23:
                runMigrations(db,
                        new AnrHandler(26),
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 24:
                runMigrations(db,
                        new AnrsMigration(26),
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 25:
                runMigrations(db,
                        new SessionConfigLoader(26),
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 26:
                runMigrations(db,
                        new SdkTaskHandler(26),
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 27:
                runMigrations(db,
                        new CoreTasks(27),
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 28:
                runMigrations(db,
                        new AppManager(27),
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 29:
                runMigrations(db,
                        new AnrHandler(27),
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 30:
                runMigrations(db,
                        new AnrsMigration(27),
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 31:
                runMigrations(db,
                        new SessionConfigLoader(27),
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 32:
                runMigrations(db,
                        new SdkTaskHandler(27),
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 33:
                // Old version 33 runs the last two objects of the sequence, CoreTasks(28) and
                // AppManager(28).
                runMigrations(db,
                        new CoreTasks(28),
                        new AppManager(28)
                );
                break;

            case 34:
                // Old version 34 runs AppManager(28) alone, the last object of the sequence.
                runMigrations(db,
                        new AppManager(28)
                );
                break;

            default:
                fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts old versions 12 to 35. For 12 to 34 it runs migrateToVersion35 and then
     * AnrHandler(28); for 35 it runs only AnrHandler(28). addUuidColumns calls it, making it the
     * last if-else method before control passes to a switch method.
     */
    public static void addCrashLevel(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 34) {
            migrateToVersion35(db, oldVersion, newVersion);
            // Runs even when migrateToVersion35 took its fallback for 13 or 16, because the
            // fallback returns normally instead of throwing.
            new AnrHandler(28).migrate(db);

        } else if (oldVersion == 35) {
            new AnrHandler(28).migrate(db);

        } else {
            fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12 to 36, and its only schema change is a level column on crashes_table: 12 to 35
     * first run addCrashLevel, while 36 goes straight to the check. The column is added, and
     * handled crashes are backfilled, only when ColumnUtils.columnExists reports it missing.
     */
    public static void addUuidColumns(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion >= 12 && oldVersion <= 35) {
            addCrashLevel(db, oldVersion, newVersion);
            // The guard skips both the ALTER and the backfill when level already exists, so
            // existing level values are not overwritten and the ALTER cannot fail on a duplicate
            // column.
            if (!ColumnUtils.columnExists(db, "crashes_table", "level")) {
                db.execSQL("ALTER TABLE crashes_table ADD COLUMN level INTEGER DEFAULT NULL");
                ContentValues cv = new ContentValues();
                // Backfill: each row with handled = 1 gets level 2, and all other rows keep the
                // NULL default. Example: three crashes with handled 1, 0 and 1 end with levels 2,
                // NULL and 2.
                cv.put("level", 2);
                db.update(
                        "crashes_table",
                        cv,
                        "handled = ?",
                        new String[]{"1"}
                );
            }
        } else if (oldVersion == 36) {
            // The same guarded add and backfill, for old version 36 on its own.
            if (!ColumnUtils.columnExists(db, "crashes_table", "level")) {
                db.execSQL("ALTER TABLE crashes_table ADD COLUMN level INTEGER DEFAULT NULL");
                ContentValues cv = new ContentValues();
                cv.put("level", 2);
                db.update(
                        "crashes_table",
                        cv,
                        "handled = ?",
                        new String[]{"1"}
                );
            }
        } else {
            fallbackDestructiveMigration(db, oldVersion, newVersion);
        }
    }

    /**
     * Accepts 12 to 37. The statements add uuid TEXT columns to anrs_table, crashes_table and
     * ndk_crashes_table and a core_session_version column defaulting to V2 on apm_session_table;
     * 12 to 36 run addUuidColumns first.
     */
    public static void addUserModifiedColumn(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 36) {
            addUuidColumns(sqLiteDatabase, i, i2);

            //uuid columns
            if (!ColumnUtils.columnExists(sqLiteDatabase, "anrs_table", "uuid")) {
                // String.format yields ALTER TABLE anrs_table ADD COLUMN uuid TEXT DEFAULT NULL,
                // the type fragment carrying its own leading space.
                sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "anrs_table", "uuid", " TEXT"));
            }
            // Each uuid check is separate, so a table that already has uuid is skipped while the
            // others still get the column.
            if (!ColumnUtils.columnExists(sqLiteDatabase, "crashes_table", "uuid")) {
                sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "crashes_table", "uuid", " TEXT"));
            }
            if (!ColumnUtils.columnExists(sqLiteDatabase, "ndk_crashes_table", "uuid")) {
                sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "ndk_crashes_table", "uuid", " TEXT"));
            }
            // On the range path only this ALTER lacks a column check, so it expects
            // apm_session_table without core_session_version; existing sessions read V2 in the new
            // column.
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_table ADD COLUMN core_session_version  TEXT DEFAULT 'V2'");

        } else if (i == 37) {
            //uuid columns
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "anrs_table", "uuid", " TEXT"));
            // The version-37 branch adds all three uuid columns with no columnExists checks, so it
            // requires tables that lack uuid; a table that already has it makes execSQL throw at
            // that statement.
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "crashes_table", "uuid", " TEXT"));
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT NULL", "ndk_crashes_table", "uuid", " TEXT"));
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_table ADD COLUMN core_session_version  TEXT DEFAULT 'V2'");
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12 to 38; its one change is a user_modified BOOLEAN column with default 0 on
     * network_logs, added only when ColumnUtils.columnExists reports it missing. 12 to 37 run
     * addUserModifiedColumn first.
     */
    public static void addFragmentSpans(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 37) {
            addUserModifiedColumn(sqLiteDatabase, i, i2);
            // When the run starts from dropNetworkLogTables or a method above it, network_logs
            // gets this column here and is then dropped entirely later in the same run.
            if (!ColumnUtils.columnExists(sqLiteDatabase, "network_logs", "user_modified")) {
                sqLiteDatabase.execSQL("ALTER TABLE network_logs ADD COLUMN user_modified  BOOLEAN DEFAULT 0");
            }
        } else if (i == 38) {
            if (!ColumnUtils.columnExists(sqLiteDatabase, "network_logs", "user_modified")) {
                sqLiteDatabase.execSQL("ALTER TABLE network_logs ADD COLUMN user_modified  BOOLEAN DEFAULT 0");
            }
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12 to 39. It creates apm_fragment_spans, tied to apm_session_table by session_id,
     * and apm_fragment_spans_events, tied to apm_fragment_spans by fragment_id, and adds two
     * fragment counters to apm_session_meta_data; 12 to 38 run addFragmentSpans first.
     */
    public static void migrateToVersion40(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 38) {
            addFragmentSpans(sqLiteDatabase, i, i2);

            // The spans table is created before the events table that references it; with foreign
            // keys enforced, deleting a session removes its fragment spans and, through them,
            // their events.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans ( id INTEGER PRIMARY KEY AUTOINCREMENT,fragment_name TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans_events ( id INTEGER PRIMARY KEY AUTOINCREMENT,event_name TEXT,start_time INTEGER,duration INTEGER,fragment_id INTEGER, CONSTRAINT fragment_id FOREIGN KEY (fragment_id) REFERENCES apm_fragment_spans(id) ON DELETE CASCADE )");

            // Formats to ALTER TABLE apm_session_meta_data ADD COLUMN fragment_spans_total_count
            // INTEGER DEFAULT 0, so existing metadata rows start at 0; the dropped counter on the
            // next statement follows the same pattern.
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", "apm_session_meta_data", "fragment_spans_total_count", " INTEGER"));
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", "apm_session_meta_data", "fragment_spans_dropped_count", " INTEGER"));

        } else if (i == 39) {
            // The 39 branch repeats the range branch's four statements word for word, so schema
            // edits must go into both branches.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans ( id INTEGER PRIMARY KEY AUTOINCREMENT,fragment_name TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_fragment_spans_events ( id INTEGER PRIMARY KEY AUTOINCREMENT,event_name TEXT,start_time INTEGER,duration INTEGER,fragment_id INTEGER, CONSTRAINT fragment_id FOREIGN KEY (fragment_id) REFERENCES apm_fragment_spans(id) ON DELETE CASCADE )");

            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", "apm_session_meta_data", "fragment_spans_total_count", " INTEGER"));
            sqLiteDatabase.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s%s DEFAULT 0", "apm_session_meta_data", "fragment_spans_dropped_count", " INTEGER"));

        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12 to 40; apart from the nested migrateToVersion40 call for 12 to 39, its only work
     * is running SessionConfigLoader(24) on the database.
     */
    public static void addNetworkLatencySpans(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 39) {
            migrateToVersion40(sqLiteDatabase, i, i2);
            new SessionConfigLoader(24).migrate(sqLiteDatabase);
        } else if (i == 40) {
            new SessionConfigLoader(24).migrate(sqLiteDatabase);
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12 to 41 and adds a network_latency_spans TEXT column with no default to
     * dangling_apm_network_log and apm_network_log, after addNetworkLatencySpans for 12 to 40.
     */
    public static void addComposeSpans(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 40) {
            addNetworkLatencySpans(sqLiteDatabase, i, i2);
            // The dangling table comes first, then the main log. Neither ALTER checks for the
            // column, so both tables must lack it, and existing rows read NULL.
            sqLiteDatabase.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN network_latency_spans  TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE apm_network_log ADD COLUMN network_latency_spans  TEXT");
        } else if (i == 41) {
            sqLiteDatabase.execSQL("ALTER TABLE dangling_apm_network_log ADD COLUMN network_latency_spans  TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE apm_network_log ADD COLUMN network_latency_spans  TEXT");
        } else {
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }

    /**
     * Accepts 12 to 42. It creates apm_compose_spans, tied to apm_session_table by session_id, and
     * adds compose span counters with default 0 to apm_session_meta_data; 12 to 41 run
     * addComposeSpans first, and addExternalTraceColumns calls this method for its own range.
     */
    public static void createComposeSpansTable(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        if (i >= 12 && i <= 41) {
            addComposeSpans(sqLiteDatabase, i, i2);
            // Each row stores one composable_name with its spans text and owning session; span_id
            // autoincrements and is not reused, and with foreign keys enforced, deleting a session
            // removes its compose spans.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_compose_spans ( span_id INTEGER PRIMARY KEY AUTOINCREMENT,composable_name TEXT,spans TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN compose_spans_total_count  INTEGER  DEFAULT  0");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN compose_spans_dropped_count  INTEGER  DEFAULT  0");
        } else if (i == 42) {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS apm_compose_spans ( span_id INTEGER PRIMARY KEY AUTOINCREMENT,composable_name TEXT,spans TEXT,session_id INTEGER, CONSTRAINT session_id FOREIGN KEY (session_id) REFERENCES apm_session_table(session_id) ON DELETE CASCADE )");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN compose_spans_total_count  INTEGER  DEFAULT  0");
            sqLiteDatabase.execSQL("ALTER TABLE apm_session_meta_data ADD COLUMN compose_spans_dropped_count  INTEGER  DEFAULT  0");
        } else {
            // Outside 12 to 42 only the fallback runs, so neither the compose table nor its
            // counters are added on this path.
            fallbackDestructiveMigration(sqLiteDatabase, i, i2);
        }
    }
}
