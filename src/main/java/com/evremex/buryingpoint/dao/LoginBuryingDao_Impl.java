/*
 * Persists login records in the login_burying table and reads them back. The insert adapter writes
 * eighteen columns with INSERT OR REPLACE; the delete adapter removes rows by id. Both write
 * methods run their adapter inside a database transaction that commits only if the call returns
 * normally. getAllLoginBuryings binds a Calendar cutoff at call time and returns a Single that, on
 * each subscription, maps every row created at or before it into a LoginBurying. Converts handles
 * the createdAt Calendar in both directions. Apart from id, user_id and created_at, every column
 * is handled as a string, including longitude, latitude and timespan.
 */
package com.evremex.buryingpoint.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.evremex.buryingpoint.Converts;
import com.evremex.buryingpoint.model.LoginBurying;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class LoginBuryingDao_Impl implements LoginBuryingDao {
  /**
   * Shared by the insertion adapter, the deletion adapter and the query; transactions are begun
   * and ended on it by each write method.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLoginBurying;

  /**
   * Converts the createdAt Calendar to the stored long and back; the query cutoff uses the same
   * conversion so the comparison is like for like.
   */
  private final Converts __converts = new Converts();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLoginBurying;

  /**
   * Adapters are built once here and reused for every call, each holding its SQL for the life of
   * this DAO.
   */
  public LoginBuryingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginBurying = new EntityInsertionAdapter<LoginBurying>(__db) {
      @Override
      public String createQuery() {
        // Eighteen columns and eighteen placeholders in matching order. nullif(?, 0) makes an id
        // of 0 NULL so the table's key rule decides it, while a nonzero id replaces the existing
        // row with that id.
        return "INSERT OR REPLACE INTO `login_burying`(`id`,`author_name`,`user_id`,`sid`,`network`,`ip`,`longitude`,`latitude`,`address`,`timespan`,`device`,`device_id`,`os_name`,`os_ver`,`client_ver`,`app_region`,`app_name`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginBurying value) {
        // Positions 1 to 18 mirror the column list above; adding a column means adding it to the
        // SQL, a bind here, and a read in the query, all at the same position.
        stmt.bindLong(1, value.getId());
        // Every string field branches between bindNull and bindString, so a null field is stored
        // as SQL NULL.
        if (value.getAuthorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorName());
        }
        // user_id is a primitive long and is bound directly, with no null branch.
        stmt.bindLong(3, value.getUserId());
        if (value.getSid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSid());
        }
        if (value.getNetwork() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNetwork());
        }
        if (value.getIp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIp());
        }
        // Longitude and latitude are bound as strings, not numbers, so they are stored and
        // compared as text.
        if (value.getLongitude() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLatitude());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAddress());
        }
        // timespan is a string here, bound with the same null check as the other text fields.
        if (value.getTimespan() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimespan());
        }
        if (value.getDevice() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDevice());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDeviceId());
        }
        if (value.getOsName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOsName());
        }
        if (value.getOsVer() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getOsVer());
        }
        if (value.getClientVer() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getClientVer());
        }
        if (value.getAppRegion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAppRegion());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppName());
        }
        // createdAt is always bound through calendarToDatestamp, giving the long that the
        // created_at<=? query compares against.
        stmt.bindLong(18, __converts.calendarToDatestamp(value.getCreatedAt()));
      }
    };
    this.__deletionAdapterOfLoginBurying = new EntityDeletionOrUpdateAdapter<LoginBurying>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound; any other field values on the passed object play no part in which
        // row is removed.
        return "DELETE FROM `login_burying` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginBurying value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void createLoginBurying(LoginBurying loginBurying) {
    // The insert commits only if it returns; an exception skips setTransactionSuccessful, and
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginBurying.insert(loginBurying);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePassedLoginBurings(List<LoginBurying> loginBurying) {
    __db.beginTransaction();
    try {
      // Each element gets one DELETE run inside this single transaction; a failure part way rolls
      // back the earlier deletes in the same call, and an empty list commits nothing.
      __deletionAdapterOfLoginBurying.handleMultiple(loginBurying);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<LoginBurying>> getAllLoginBuryings(Calendar date) {
    // Selects every column of each row whose created_at is at or before the cutoff; equal stamps
    // are included.
    final String _sql = "SELECT *FROM login_burying  WHERE created_at<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is encoded and bound immediately, so a later change to the passed Calendar object
    // does not alter this query.
    _statement.bindLong(_argIndex, __converts.calendarToDatestamp(date));
    // Nothing touches the database until subscription; the query then runs on the subscriber's
    // thread, once per subscription, against the same bound statement.
    return Single.fromCallable(new Callable<List<LoginBurying>>() {
      @Override
      protected void finalize() {
        // The bound statement is held until the callable is finalized rather than released after
        // each run, which lets the Single be subscribed more than once.
        _statement.release();
      }

      @Override
      public List<LoginBurying> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // All eighteen indices are looked up by name once per run; a column missing from the
          // result makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfNetwork = _cursor.getColumnIndexOrThrow("network");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
          final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final int _cursorIndexOfTimespan = _cursor.getColumnIndexOrThrow("timespan");
          final int _cursorIndexOfDevice = _cursor.getColumnIndexOrThrow("device");
          final int _cursorIndexOfDeviceId = _cursor.getColumnIndexOrThrow("device_id");
          final int _cursorIndexOfOsName = _cursor.getColumnIndexOrThrow("os_name");
          final int _cursorIndexOfOsVer = _cursor.getColumnIndexOrThrow("os_ver");
          final int _cursorIndexOfClientVer = _cursor.getColumnIndexOrThrow("client_ver");
          final int _cursorIndexOfAppRegion = _cursor.getColumnIndexOrThrow("app_region");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          // Presized with getCount; with no matching rows the loop never runs and the list is
          // returned empty.
          final List<LoginBurying> _result = new ArrayList<LoginBurying>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoginBurying _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpAuthorName;
            // Text columns are read with getString in the same order they were bound.
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpNetwork;
            _tmpNetwork = _cursor.getString(_cursorIndexOfNetwork);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpLongitude;
            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            final String _tmpLatitude;
            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpTimespan;
            _tmpTimespan = _cursor.getString(_cursorIndexOfTimespan);
            final String _tmpDevice;
            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            final String _tmpDeviceId;
            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmpOsName;
            _tmpOsName = _cursor.getString(_cursorIndexOfOsName);
            final String _tmpOsVer;
            _tmpOsVer = _cursor.getString(_cursorIndexOfOsVer);
            final String _tmpClientVer;
            _tmpClientVer = _cursor.getString(_cursorIndexOfClientVer);
            final String _tmpAppRegion;
            _tmpAppRegion = _cursor.getString(_cursorIndexOfAppRegion);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Calendar _tmpCreatedAt;
            // created_at is read as a long and decoded with datestampToCalendar, the inverse of
            // the encoding used when inserting.
            _tmpCreatedAt = __converts.datestampToCalendar(_tmp);
            // Argument order must match LoginBurying's constructor exactly; because nearly all
            // fields are strings, a swap would compile and silently put values in the wrong
            // fields.
            _item = new LoginBurying(_tmpId,_tmpAuthorName,_tmpUserId,_tmpSid,_tmpNetwork,_tmpIp,_tmpLongitude,_tmpLatitude,_tmpAddress,_tmpTimespan,_tmpDevice,_tmpDeviceId,_tmpOsName,_tmpOsVer,_tmpClientVer,_tmpAppRegion,_tmpAppName,_tmpCreatedAt);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor whether the loop finishes or a read throws.
          _cursor.close();
        }
      }
    });
  }
}
