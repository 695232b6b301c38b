/*
 * Room database implementation backing two tables, check_in_attempt_log_table and modifications.
 * Room calls createOpenHelper to build the SQLite helper around EnvoyDatabaseOpenHelperDelegate,
 * and createInvalidationTracker to watch both tables. getCheckInDao hands out one DAO per
 * database, and clearAllTables wipes both tables and then compacts the file.
 */
package com.mireno.app.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.room.EnvoyDatabaseOpenHelperDelegate;

import dao.CheckInDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EnvoyDatabase_Impl extends EnvoyDatabase {

  public volatile CheckInDao cachedDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper receives the delegate plus the identity hash and legacy hash that it checks
    // against the stored schema when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new EnvoyDatabaseOpenHelperDelegate(this),
        "c8f1a5c41354a339ae570fe9fccd2df5", "62a2ba30695026141b30c68d19c9869a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Creation goes through the factory in the configuration, so a custom
    // SupportSQLiteOpenHelper.Factory supplied there replaces the default helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // Empty maps mean no shadow tables and no views, so only the two named tables are observed.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "check_in_attempt_log_table","modifications");
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a failure in the second rolls back the first.
      _db.execSQL("DELETE FROM `check_in_attempt_log_table`");
      _db.execSQL("DELETE FROM `modifications`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed delete still ends the transaction. The WAL
      // checkpoint then moves pages into the main file, and VACUUM runs only when no outer
      // transaction is open, because SQLite rejects VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // CheckInDao is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(CheckInDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  public final CheckInDao getCheckInDao() {
    // Double-checked locking on the volatile field, so each database builds at most one
    // CheckInDao.
    if (cachedDao != null) {
      return cachedDao;
    } else {
      synchronized(this) {
        if(cachedDao == null) {
          cachedDao = new CheckInDao(this);
        }
        return cachedDao;
      }
    }
  }

  // The open-helper delegate lives in another package, so it reaches RoomDatabase's protected
  // callbacks, open database and invalidation tracker through these.
  public static List<? extends RoomDatabase.Callback> getCallbacks(EnvoyDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackList(EnvoyDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbackItems(EnvoyDatabase_Impl database) {
    return database.mCallbacks;
  }

  public static void setDatabase(EnvoyDatabase_Impl database, SupportSQLiteDatabase db) {
    database.mDatabase = db;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }
}
