/*
 * Persists event records in the event_burying table and reads them back. The constructor builds
 * two adapters over the shared database: an insert adapter that writes all ten columns with INSERT
 * OR REPLACE, and a delete adapter keyed on id. Each write method wraps its adapter call in a
 * transaction. getAllEventBuryings returns a lazy Single that selects every row created at or
 * before a given Calendar. Converts encodes createdAt into a long on the way in and decodes it on
 * the way out. Rows read back keep their stored ids, so a returned list can be passed to
 * deletePassedEventBuryings, which matches on id alone.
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
import com.evremex.buryingpoint.model.EventBurying;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class EventBuryingDao_Impl implements EventBuryingDao {
  /**
   * Database shared by both adapters and the query; every write here opens and closes a
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfEventBurying;

  /**
   * One Converts instance per DAO, used for createdAt in both directions: calendarToDatestamp when
   * binding and querying, datestampToCalendar when reading rows.
   */
  private final Converts __converts = new Converts();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfEventBurying;

  public EventBuryingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventBurying = new EntityInsertionAdapter<EventBurying>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh object with id 0 leaves the id to
        // the table's key rule. A nonzero id such as 7 meets OR REPLACE and overwrites an existing
        // row 7 instead of failing.
        return "INSERT OR REPLACE INTO `event_burying`(`id`,`user_id`,`sid`,`page_id`,`event_id`,`start_timespan`,`end_timespan`,`app_region`,`app_name`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventBurying value) {
        // Bind positions follow the column list one to one; reordering either side alone shifts
        // values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Each nullable string branches to bindNull rather than handing null to bindString.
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
        if (value.getEventId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventId());
        }
        stmt.bindLong(6, value.getStartTimespan());
        stmt.bindLong(7, value.getEndTimespan());
        if (value.getAppRegion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAppRegion());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppName());
        }
        // createdAt is stored as the long from calendarToDatestamp, the same encoding the range
        // query below compares against.
        stmt.bindLong(10, __converts.calendarToDatestamp(value.getCreatedAt()));
      }
    };
    this.__deletionAdapterOfEventBurying = new EntityDeletionOrUpdateAdapter<EventBurying>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only, so the other fields of the passed object play no part, and
        // an id with no row deletes nothing.
        return "DELETE FROM `event_burying` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventBurying value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void createEventBurying(EventBurying eventBurying) {
    // Begin, mark successful, end: if insert throws, setTransactionSuccessful is skipped and
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventBurying.insert(eventBurying);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePassedEventBuryings(List<EventBurying> eventBuryings) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction, so either
      // every listed row goes or, on an exception, none do. An empty list commits with nothing
      // deleted.
      __deletionAdapterOfEventBurying.handleMultiple(eventBuryings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<EventBurying>> getAllEventBuryings(Calendar date) {
    // created_at<=? includes rows stamped exactly at the cutoff. The date is bound now, when the
    // method is called, not when the Single is subscribed.
    final String _sql = "SELECT *FROM event_burying WHERE created_at<=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, __converts.calendarToDatestamp(date));
    // fromCallable defers the query until subscription and runs it on the subscribing thread; each
    // subscription reruns the same bound statement and can see rows added since.
    return Single.fromCallable(new Callable<List<EventBurying>>() {
      @Override
      protected void finalize() {
        // The statement is released only when this callable is finalized, so it stays bound for
        // repeated subscriptions.
        _statement.release();
      }

      @Override
      public List<EventBurying> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indices are resolved once before the loop; getColumnIndexOrThrow throws if a
          // name is missing from the result, so a renamed column fails here rather than yielding
          // misplaced values.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
          final int _cursorIndexOfSid = _cursor.getColumnIndexOrThrow("sid");
          final int _cursorIndexOfPageId = _cursor.getColumnIndexOrThrow("page_id");
          final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
          final int _cursorIndexOfStartTimespan = _cursor.getColumnIndexOrThrow("start_timespan");
          final int _cursorIndexOfEndTimespan = _cursor.getColumnIndexOrThrow("end_timespan");
          final int _cursorIndexOfAppRegion = _cursor.getColumnIndexOrThrow("app_region");
          final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("app_name");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          // Presized to the row count; a query matching 0 rows skips the loop and returns an empty
          // list.
          final List<EventBurying> _result = new ArrayList<EventBurying>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventBurying _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpPageId;
            _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final long _tmpStartTimespan;
            _tmpStartTimespan = _cursor.getLong(_cursorIndexOfStartTimespan);
            final long _tmpEndTimespan;
            _tmpEndTimespan = _cursor.getLong(_cursorIndexOfEndTimespan);
            final String _tmpAppRegion;
            _tmpAppRegion = _cursor.getString(_cursorIndexOfAppRegion);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final long _tmp;
            // created_at comes back as the raw long and is decoded into the Calendar form that was
            // encoded on insert.
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Calendar _tmpCreatedAt;
            _tmpCreatedAt = __converts.datestampToCalendar(_tmp);
            // Argument order must match EventBurying's constructor; the stored id is carried along
            // so the object can later be deleted by id.
            _item = new EventBurying(_tmpId,_tmpUserId,_tmpSid,_tmpPageId,_tmpEventId,_tmpStartTimespan,_tmpEndTimespan,_tmpAppRegion,_tmpAppName,_tmpCreatedAt);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a column lookup or conversion
          // throws.
          _cursor.close();
        }
      }
    });
  }
}
