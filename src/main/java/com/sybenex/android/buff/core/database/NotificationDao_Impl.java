/*
 * Persists Notification rows in the notification table through Room and reads them back newest
 * first. The constructor builds one insertion adapter and five shared statements on the same
 * RoomDatabase. Each write method acquires its statement, binds the arguments, runs it inside a
 * database transaction and then releases it. getAll maps each cursor row back into a Notification.
 * The nine columns written by insert are the nine read by getAll, so a column rename must be
 * mirrored in the insert SQL, the bind positions and the cursor lookups together.
 */
package com.sybenex.android.buff.core.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.sybenex.android.buff.core.model.Notification;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of NotificationDao over the notification table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  // Database that every statement in this class is compiled against and every transaction is
  // opened on.
  private final RoomDatabase __db;

  // Writes a whole Notification with INSERT OR REPLACE, so a row that conflicts on a key or unique
  // constraint is removed and the new one stored, rather than the insert failing.
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  // Each SharedSQLiteStatement holds one reusable compiled statement that acquire lends out and
  // release returns, so every use must pair the two calls.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs deleteWhereDate, which is the only delete here that selects rows by time rather than by
  // idx.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereDate;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes bind positions 1 to 9 below; timeStamp receives the value of
        // getDate, and isReaded is stored as an integer.
        return "INSERT OR REPLACE INTO `notification` (`idx`,`title`,`description`,`image_url`,`large_image_url`,`scheme`,`timeStamp`,`push_type`,`isReaded`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Notification value) {
        // Boxed fields are checked first because unboxing a null Integer or Long for bindLong
        // would throw a NullPointerException; absent values are stored as SQL NULL instead.
        if (value.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdx());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLargeImageUrl());
        }
        if (value.getScheme() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getScheme());
        }
        if (value.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getDate());
        }
        if (value.getPushType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPushType());
        }
        // The boolean has no null case and is stored as 1 or 0; getAll turns it back into a
        // boolean with a nonzero test.
        final int _tmp_isReaded = value.isReaded() ? 1 : 0;
        statement.bindLong(9, _tmp_isReaded);
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The first parameter is the read flag and the second is the row idx; update binds them in
        // that order.
        final String _query = "UPDATE notification SET isReaded = ? WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notification where idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE notification SET isReaded = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM notification";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWhereDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strict less-than: with dateTime 1000, a row stamped 999 is removed and one stamped 1000
        // stays, while rows whose timeStamp is NULL never match.
        final String _query = "DELETE FROM notification WHERE timeStamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Notification notification) {
    // Room's guard that fails if this blocking call is made from a context tied to a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.insert(notification);
      // Marking success before endTransaction commits the work; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int idx, final boolean isReaded) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; its arguments are bound before the transaction
    // starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    // isReaded goes in as 1 or 0, matching how insert stores the flag.
    _stmt.bindLong(_argIndex, isReaded ? 1 : 0);
    _argIndex++;
    _stmt.bindLong(_argIndex, idx);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so an idx with no matching row is a silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release runs even when the update throws, so the shared statement can be lent out again.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void delete(final int idx) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idx);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Sets the flag on every row at once; with no WHERE clause, an empty table is simply left
  // unchanged.
  @Override
  public void updateAll(final boolean isReaded) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isReaded ? 1 : 0);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  // Empties the table with a single statement that takes no arguments, so nothing is bound before
  // execution.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteWhereDate(final long dateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateTime);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWhereDate.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAll() {
    // Newest first; SQLite sorts NULL below any value, so rows without a timeStamp come last in
    // this descending order.
    final String _sql = "SELECT * FROM notification ORDER BY timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag tells DBUtil not to copy the cursor into memory, and no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop and throw if the result lacks a named
      // column.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "large_image_url");
      final int _cursorIndexOfScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "push_type");
      final int _cursorIndexOfIsReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isReaded");
      // Presized to the row count so the list does not grow while it is filled.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        final Integer _tmpIdx;
        // Each nullable column is tested with isNull first, so an absent value becomes null
        // instead of a default number or empty string.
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
        // There is no null check here: the flag is read as an int, and any nonzero value, not only
        // 1, becomes true.
        final boolean _tmpIsReaded = _cursor.getInt(_cursorIndexOfIsReaded) != 0;
        // Values are passed in table column order, which must match the parameter order of the
        // Notification constructor.
        _item = new Notification(_tmpIdx,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpLargeImageUrl,_tmpScheme,_tmpDate,_tmpPushType,_tmpIsReaded);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps to a plain string, number or boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
