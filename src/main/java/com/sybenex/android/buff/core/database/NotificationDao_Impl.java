package com.sybenex.android.buff.core.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybenex.android.buff.core.model.Notification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the notification table. Every write runs in its own transaction, and every
 * read runs inside one so that the cursor is read from a single consistent snapshot.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereDate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a row whose key already exists replaces the old row. That
        // also resets its read flag to whatever the new object carries.
        return "INSERT OR REPLACE INTO `notification` (`idx`,`title`,`description`,`image_url`,`large_image_url`,`scheme`,`date`,`push_type`,`read`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Notification value) {
        if (value.getIdx() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIdx());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLargeImageUrl());
        }
        if (value.getScheme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScheme());
        }
        if (value.getDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getDate());
        }
        if (value.getPushType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPushType());
        }
        // SQLite has no boolean type, so the read flag is stored as 1 or 0. getAll turns any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isReaded() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order matters here. The first parameter is the read value and the second is
        // idx, matching the bind order in update. In SQLite, == means the same as =.
        final String _query = "UPDATE notification SET read = ? WHERE idx == ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification SET read = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWhereDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less-than, so a row whose date equals the cutoff is kept. A
        // row with a NULL date is never deleted, because NULL < x is not true.
        final String _query = "DELETE FROM notification WHERE date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Notification notification) {
    // This throws if the calling thread is inside a coroutine-based transaction, where this
    // blocking call would not join it.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final int idx, final boolean isReaded) {
    db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and released in finally. This
    // returns it for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isReaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The int idx is widened to long for binding.
    _stmt.bindLong(_argIndex, idx);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void updateAll(final boolean isReaded) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isReaded ? 1 : 0;
    // With no WHERE clause, every row gets the same read value.
    _stmt.bindLong(_argIndex, _tmp);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  @Override
  public void delete(final int idx) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idx);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteWhereDate(final long dateTime) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateTime);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteWhereDate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAll() {
    // This returns at most 300 rows, newest date first. SQLite orders NULL below any number, so
    // rows with a NULL date come last under DESC.
    final String _sql = "SELECT * FROM notification ORDER BY date DESC LIMIT 300";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
        final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "large_image_url");
        final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
        final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
        // getCount only presizes the list. An empty table gives an empty list, never null.
        final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Notification _item;
          final Integer _tmpIdx;
          if (_cursor.isNull(_cursorIndexOfIdx)) {
            _tmpIdx = null;
          } else {
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpLargeImageUrl;
          if (_cursor.isNull(_cursorIndexOfLargeImageUrl)) {
            _tmpLargeImageUrl = null;
          } else {
            _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
          }
          final String _tmpScheme;
          if (_cursor.isNull(_cursorIndexOfScheme)) {
            _tmpScheme = null;
          } else {
            _tmpScheme = _cursor.getString(_cursorIndexOfScheme);
          }
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final String _tmpPushType;
          if (_cursor.isNull(_cursorIndexOfPushType)) {
            _tmpPushType = null;
          } else {
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
          }
          final boolean _tmpIsReaded;
          final int _tmp;
          // Unlike the other columns, read has no isNull check. It always goes through getInt and
          // the nonzero test.
          _tmp = _cursor.getInt(_cursorIndexOfIsReaded);
          _tmpIsReaded = _tmp != 0;
          _item = new Notification(_tmpIdx,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpLargeImageUrl,_tmpScheme,_tmpDate,_tmpPushType,_tmpIsReaded);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // while mapping rolls back the read-only transaction, and nothing is returned.
        db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query are released before the outer finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  // No type converters are needed, because every field maps to a native SQLite type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
