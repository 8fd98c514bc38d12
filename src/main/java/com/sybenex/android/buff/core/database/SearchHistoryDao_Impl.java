package com.sybenex.android.buff.core.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybenex.android.buff.core.model.SearchHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the search_history table. Writes and reads each run in their own
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict, OR REPLACE deletes the existing row and inserts this one in its
        // place.
        return "INSERT OR REPLACE INTO `search_history` (`idx`,`keyword`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getIdx() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIdx());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        // Both timestamps are primitive longs, so they are always bound and never NULL.
        stmt.bindLong(3, value.getRegiDateTime());
        stmt.bindLong(4, value.getUpdateDateTime());
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public String createQuery() {
        // The row is matched by idx. A model with a null idx binds NULL into the WHERE clause; idx
        // = NULL never matches, so nothing is updated. OR ABORT makes a constraint violation throw
        // and undo this statement.
        return "UPDATE OR ABORT `search_history` SET `idx` = ?,`keyword` = ?,`regiDateTime` = ?,`updateDateTime` = ? WHERE `idx` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        if (value.getIdx() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIdx());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        stmt.bindLong(3, value.getRegiDateTime());
        stmt.bindLong(4, value.getUpdateDateTime());
        // The fifth parameter is the WHERE key, taken from the same idx as the first. An update
        // therefore never moves a row to a different idx.
        if (value.getIdx() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIdx());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistory model) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(model);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistory model) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The number of rows changed is discarded, so updating a missing row fails silently.
      __updateAdapterOfSearchHistory.handle(model);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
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
      // Deleting an idx that does not exist changes nothing and does not throw.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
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
  public List<SearchHistory> getList() {
    // Only the 10 most recently updated entries are returned. Raising updateDateTime moves a
    // keyword to the front; older rows stay stored but are not listed.
    final String _sql = "SELECT * FROM search_history ORDER BY updateDateTime DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
        final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
        final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
        final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
        // An empty table gives an empty list, never null.
        final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SearchHistory _item;
          final Integer _tmpIdx;
          if (_cursor.isNull(_cursorIndexOfIdx)) {
            _tmpIdx = null;
          } else {
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
          }
          final String _tmpKeyword;
          if (_cursor.isNull(_cursorIndexOfKeyword)) {
            _tmpKeyword = null;
          } else {
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
          }
          // The timestamp columns are read without null checks, matching the primitive fields.
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _item = new SearchHistory(_tmpIdx,_tmpKeyword,_tmpRegiDateTime,_tmpUpdateDateTime);
          _result.add(_item);
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public SearchHistory getItem(final String keyword) {
    // There is no ORDER BY, so if several rows share a keyword, which one comes back is not
    // defined. A null keyword binds NULL, which = never matches, so the result is null.
    final String _sql = "SELECT * FROM search_history WHERE keyword = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
        final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
        final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
        final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
        final SearchHistory _result;
        // An empty cursor yields null rather than an exception.
        if(_cursor.moveToFirst()) {
          final Integer _tmpIdx;
          if (_cursor.isNull(_cursorIndexOfIdx)) {
            _tmpIdx = null;
          } else {
            _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
          }
          final String _tmpKeyword;
          if (_cursor.isNull(_cursorIndexOfKeyword)) {
            _tmpKeyword = null;
          } else {
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
          }
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _result = new SearchHistory(_tmpIdx,_tmpKeyword,_tmpRegiDateTime,_tmpUpdateDateTime);
        } else {
          _result = null;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
