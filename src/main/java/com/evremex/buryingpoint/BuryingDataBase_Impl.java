/*
 * Defines the SQLite schema of three tracking-event tables and connects it to Room's open helper.
 * On first creation the tables are built and a schema identity hash is stored. On later opens
 * RoomOpenHelper checks that hash, and after a migration validateMigration compares each expected
 * table description with the file's real one. clearAllTables empties all three tables in one
 * transaction, then checkpoints and vacuums the file. Each DAO accessor lazily creates one shared
 * instance, using this database object as the lock.
 */
package com.evremex.buryingpoint;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.evremex.buryingpoint.dao.EventBuryingDao;
import com.evremex.buryingpoint.dao.EventBuryingDao_Impl;
import com.evremex.buryingpoint.dao.LoginBuryingDao;
import com.evremex.buryingpoint.dao.LoginBuryingDao_Impl;
import com.evremex.buryingpoint.dao.PageBuryingDao;
import com.evremex.buryingpoint.dao.PageBuryingDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The database class Room 1.1.1 generates for BuryingDataBase, written in the form of the
 * committed DAO _Impl files: it creates the three tables (columns in entity field order, all NOT
 * NULL as the Kotlin entities declare them), checks them on migration and hands out one DAO
 * instance each. The identity hash is the MD5 of the CREATE statements below.
 */
@SuppressWarnings("unchecked")
public class BuryingDataBase_Impl extends BuryingDataBase {
  /**
   * Volatile so that the unsynchronized first read in the accessor sees a fully built instance
   * when another thread created it under the lock.
   */
  private volatile EventBuryingDao _eventBuryingDao;

  private volatile LoginBuryingDao _loginBuryingDao;

  private volatile PageBuryingDao _pageBuryingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two trailing strings are the expected identity hash and the
    // legacy hash. RoomOpenHelper compares them with the row stored in room_master_table on open
    // and refuses to open the database when they do not match.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT makes SQLite never reuse an id, so ids keep growing even after
        // clearAllTables deletes every row. Every column is NOT NULL, so inserting a null string
        // fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event_burying` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `sid` TEXT NOT NULL, `page_id` TEXT NOT NULL, `event_id` TEXT NOT NULL, `start_timespan` INTEGER NOT NULL, `end_timespan` INTEGER NOT NULL, `app_region` TEXT NOT NULL, `app_name` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        // Here timespan is TEXT, while page_burying declares it INTEGER, so the same column name
        // holds different types in the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_burying` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `author_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `sid` TEXT NOT NULL, `network` TEXT NOT NULL, `ip` TEXT NOT NULL, `longitude` TEXT NOT NULL, `latitude` TEXT NOT NULL, `address` TEXT NOT NULL, `timespan` TEXT NOT NULL, `device` TEXT NOT NULL, `device_id` TEXT NOT NULL, `os_name` TEXT NOT NULL, `os_ver` TEXT NOT NULL, `client_ver` TEXT NOT NULL, `app_region` TEXT NOT NULL, `app_name` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `page_burying` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `sid` TEXT NOT NULL, `page_id` TEXT NOT NULL, `timespan` INTEGER NOT NULL, `type` INTEGER NOT NULL, `app_region` TEXT NOT NULL, `app_name` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        // The master table keeps a single row keyed 42. INSERT OR REPLACE overwrites that row, so
        // only one identity hash is ever stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d4282a4e28f933e932b379200e75e68b\")");
      }

      // Drops only the three data tables and leaves room_master_table. For a destructive fallback
      // migration, RoomOpenHelper calls this before createAllTables, which then rewrites the hash
      // row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `event_burying`");
        _db.execSQL("DROP TABLE IF EXISTS `login_burying`");
        _db.execSQL("DROP TABLE IF EXISTS `page_burying`");
      }

      // Runs only for a brand-new file, after createAllTables. mCallbacks may be null when no
      // callbacks were registered, hence the check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up on it before any user
        // onOpen callback gets to use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each table's expected TableInfo is built here and compared with TableInfo.read of the
        // actual file. Any difference in a column's name, type, NOT NULL flag or primary key
        // position, or in foreign keys or indices, throws, and the message shows both
        // descriptions. The map capacity equals the column count, 10.
        final HashMap<String, TableInfo.Column> _columnsEventBurying = new HashMap<String, TableInfo.Column>(10);
        // The last argument is the column's position in the primary key: 1 for id and 0 for
        // columns outside it.
        _columnsEventBurying.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsEventBurying.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsEventBurying.put("sid", new TableInfo.Column("sid", "TEXT", true, 0));
        _columnsEventBurying.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 0));
        _columnsEventBurying.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0));
        _columnsEventBurying.put("start_timespan", new TableInfo.Column("start_timespan", "INTEGER", true, 0));
        _columnsEventBurying.put("end_timespan", new TableInfo.Column("end_timespan", "INTEGER", true, 0));
        _columnsEventBurying.put("app_region", new TableInfo.Column("app_region", "TEXT", true, 0));
        _columnsEventBurying.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0));
        _columnsEventBurying.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        // Both sets are empty, so the comparison expects a table with no foreign keys and no
        // indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventBurying = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventBurying = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventBurying = new TableInfo("event_burying", _columnsEventBurying, _foreignKeysEventBurying, _indicesEventBurying);
        final TableInfo _existingEventBurying = TableInfo.read(_db, "event_burying");
        if (! _infoEventBurying.equals(_existingEventBurying)) {
          throw new IllegalStateException("Migration didn't properly handle event_burying(com.evremex.buryingpoint.model.EventBurying).\n"
                  + " Expected:\n" + _infoEventBurying + "\n"
                  + " Found:\n" + _existingEventBurying);
        }

        // Sized for 18 columns. timespan is expected as TEXT here, matching the CREATE statement
        // for this table.
        final HashMap<String, TableInfo.Column> _columnsLoginBurying = new HashMap<String, TableInfo.Column>(18);
        _columnsLoginBurying.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLoginBurying.put("author_name", new TableInfo.Column("author_name", "TEXT", true, 0));
        _columnsLoginBurying.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsLoginBurying.put("sid", new TableInfo.Column("sid", "TEXT", true, 0));
        _columnsLoginBurying.put("network", new TableInfo.Column("network", "TEXT", true, 0));
        _columnsLoginBurying.put("ip", new TableInfo.Column("ip", "TEXT", true, 0));
        _columnsLoginBurying.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0));
        _columnsLoginBurying.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0));
        _columnsLoginBurying.put("address", new TableInfo.Column("address", "TEXT", true, 0));
        _columnsLoginBurying.put("timespan", new TableInfo.Column("timespan", "TEXT", true, 0));
        _columnsLoginBurying.put("device", new TableInfo.Column("device", "TEXT", true, 0));
        _columnsLoginBurying.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 0));
        _columnsLoginBurying.put("os_name", new TableInfo.Column("os_name", "TEXT", true, 0));
        _columnsLoginBurying.put("os_ver", new TableInfo.Column("os_ver", "TEXT", true, 0));
        _columnsLoginBurying.put("client_ver", new TableInfo.Column("client_ver", "TEXT", true, 0));
        _columnsLoginBurying.put("app_region", new TableInfo.Column("app_region", "TEXT", true, 0));
        _columnsLoginBurying.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0));
        _columnsLoginBurying.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginBurying = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginBurying = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginBurying = new TableInfo("login_burying", _columnsLoginBurying, _foreignKeysLoginBurying, _indicesLoginBurying);
        final TableInfo _existingLoginBurying = TableInfo.read(_db, "login_burying");
        if (! _infoLoginBurying.equals(_existingLoginBurying)) {
          throw new IllegalStateException("Migration didn't properly handle login_burying(com.evremex.buryingpoint.model.LoginBurying).\n"
                  + " Expected:\n" + _infoLoginBurying + "\n"
                  + " Found:\n" + _existingLoginBurying);
        }

        final HashMap<String, TableInfo.Column> _columnsPageBurying = new HashMap<String, TableInfo.Column>(9);
        _columnsPageBurying.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPageBurying.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsPageBurying.put("sid", new TableInfo.Column("sid", "TEXT", true, 0));
        _columnsPageBurying.put("page_id", new TableInfo.Column("page_id", "TEXT", true, 0));
        _columnsPageBurying.put("timespan", new TableInfo.Column("timespan", "INTEGER", true, 0));
        _columnsPageBurying.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsPageBurying.put("app_region", new TableInfo.Column("app_region", "TEXT", true, 0));
        _columnsPageBurying.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0));
        _columnsPageBurying.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPageBurying = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPageBurying = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPageBurying = new TableInfo("page_burying", _columnsPageBurying, _foreignKeysPageBurying, _indicesPageBurying);
        final TableInfo _existingPageBurying = TableInfo.read(_db, "page_burying");
        if (! _infoPageBurying.equals(_existingPageBurying)) {
          throw new IllegalStateException("Migration didn't properly handle page_burying(com.evremex.buryingpoint.model.PageBurying).\n"
                  + " Expected:\n" + _infoPageBurying + "\n"
                  + " Found:\n" + _existingPageBurying);
        }
      }
    }, "d4282a4e28f933e932b379200e75e68b", "d4282a4e28f933e932b379200e75e68b");
    // The file name comes from the configuration. A null name makes the SQLite helper open an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only these three table names can be watched through the tracker.
    return new InvalidationTracker(this, "event_burying","login_burying","page_burying");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, because deleting every
    // row and then vacuuming blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either every table is emptied or, if one
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event_burying`");
      _db.execSQL("DELETE FROM `login_burying`");
      _db.execSQL("DELETE FROM `page_burying`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction is closed even when a DELETE throws. The checkpoint
      // and VACUUM then still run, on emptied or unchanged tables.
      super.endTransaction();
      // A FULL checkpoint moves write-ahead-log pages into the main file so that VACUUM can shrink
      // it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventBuryingDao eventBuryingDao() {
    // Double-checked locking: once the field is set, the fast path returns without locking. The
    // second null check inside the lock keeps two racing threads from each creating an instance.
    // The other two accessors follow the same pattern.
    if (_eventBuryingDao != null) {
      return _eventBuryingDao;
    } else {
      synchronized(this) {
        if(_eventBuryingDao == null) {
          _eventBuryingDao = new EventBuryingDao_Impl(this);
        }
        return _eventBuryingDao;
      }
    }
  }

  @Override
  public LoginBuryingDao loginBuryingDao() {
    if (_loginBuryingDao != null) {
      return _loginBuryingDao;
    } else {
      synchronized(this) {
        if(_loginBuryingDao == null) {
          _loginBuryingDao = new LoginBuryingDao_Impl(this);
        }
        return _loginBuryingDao;
      }
    }
  }

  @Override
  public PageBuryingDao pageBuryingDao() {
    if (_pageBuryingDao != null) {
      return _pageBuryingDao;
    } else {
      synchronized(this) {
        if(_pageBuryingDao == null) {
          _pageBuryingDao = new PageBuryingDao_Impl(this);
        }
        return _pageBuryingDao;
      }
    }
  }
}
