/*
 * Persists page records in the page_burying table and reads them back. An INSERT OR REPLACE
 * adapter writes nine columns, and a delete adapter removes rows by id. createPageBurying and
 * deletePassedPageBuryings each wrap their adapter call in a transaction. getPageBuryings returns
 * a deferred Single listing every row created at or before a Calendar cutoff. Converts turns
 * createdAt into a stored long and back, and the cutoff is encoded the same way, so the comparison
 * uses one scale.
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
import com.evremex.buryingpoint.model.PageBurying;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class PageBuryingDao_Impl implements PageBuryingDao {
  /**
   * The database every adapter and query here runs against; writes use its transaction calls
   * around each adapter call.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPageBurying;

  /**
   * Per-DAO Converts used to encode createdAt for binding and the cutoff, and to decode it when
   * reading rows.
   */
  private final Converts __converts = new Converts();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPageBurying;

  public PageBuryingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPageBurying = new EntityInsertionAdapter<PageBurying>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif(?, 0), so the key rule picks the id. A nonzero
        // id, say 12, replaces any existing row 12 through OR REPLACE.
        return "INSERT OR REPLACE INTO `page_burying`(`id`,`user_id`,`sid`,`page_id`,`timespan`,`type`,`app_region`,`app_name`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageBurying value) {
        // Bind order tracks the column list: id, user_id, sid, page_id, timespan, type,
        // app_region, app_name, created_at.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        if (value.getSid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSid());
        }
        if (value.getPageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageId());
        }
        // timespan is a long and type an int, both bound with bindLong; type is read back with
        // getInt.
        stmt.bindLong(5, value.getTimespan());
        stmt.bindLong(6, value.getType());
        if (value.getAppRegion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAppRegion());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppName());
        }
        // The encoded createdAt stored here is what getPageBuryings compares with created_at<=?.
        stmt.bindLong(9, __converts.calendarToDatestamp(value.getCreatedAt()));
      }
    };
    this.__deletionAdapterOfPageBurying = new EntityDeletionOrUpdateAdapter<PageBurying>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so objects passed for deletion need their stored id; an id with no
        // row deletes nothing.
        return "DELETE FROM `page_burying` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PageBurying value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void createPageBurying(PageBurying pageBurying) {
    __db.beginTransaction();
    try {
      // A thrown insert skips setTransactionSuccessful, and endTransaction in finally then rolls
      // the change back.
      __insertionAdapterOfPageBurying.insert(pageBurying);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePassedPageBuryings(List<PageBurying> pageBurying) {
    __db.beginTransaction();
    try {
      // One DELETE per element, all inside this transaction, so the batch is removed as a whole or
      // not at all; an empty list removes nothing.
      __deletionAdapterOfPageBurying.handleMultiple(pageBurying);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<PageBurying>> getPageBuryings(Calendar date) {
    // Rows with created_at equal to the cutoff are included by <=.
    final String _sql = "SELECT *FROM page_burying WHERE created_at<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is encoded and bound when the method is called, before any subscriber exists.
    _statement.bindLong(_argIndex, __converts.calendarToDatestamp(date));
    // The query runs on each subscription, on the subscriber's thread, and reuses this one bound
    // statement.
    return Single.fromCallable(new Callable<List<PageBurying>>() {
      @Override
      protected void finalize() {
        // The statement is released only at finalization, so repeated subscriptions can still
        // execute it.
        _statement.release();
      }

      @Override
      public List<PageBurying> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Index lookups happen once per run; a column absent from the result throws here before
          // any row is built.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfPageId = _cursor.getColumnIndexOrThrow("page_id");
          final int _cursorIndexOfTimespan = _cursor.getColumnIndexOrThrow("timespan");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfAppRegion = _cursor.getColumnIndexOrThrow("app_region");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          // Sized to the cursor's row count; zero matching rows give an empty list.
          final List<PageBurying> _result = new ArrayList<PageBurying>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PageBurying _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpPageId;
            _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
            final long _tmpTimespan;
            _tmpTimespan = _cursor.getLong(_cursorIndexOfTimespan);
            final int _tmpType;
            // type is read with getInt, matching the int it was bound from.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpAppRegion;
            _tmpAppRegion = _cursor.getString(_cursorIndexOfAppRegion);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Calendar _tmpCreatedAt;
            // The stored long is decoded back into a Calendar with the inverse of the insert-time
            // conversion.
            _tmpCreatedAt = __converts.datestampToCalendar(_tmp);
            // Argument order must match PageBurying's constructor; the id read back is what
            // deletePassedPageBuryings later matches on.
            _item = new PageBurying(_tmpId,_tmpUserId,_tmpSid,_tmpPageId,_tmpTimespan,_tmpType,_tmpAppRegion,_tmpAppName,_tmpCreatedAt);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally on success and on any exception thrown while reading
          // rows.
          _cursor.close();
        }
      }
    });
  }
}
