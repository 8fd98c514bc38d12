/*
 * Stores search keywords in the search_history table through Room and reads them back, most
 * recently updated first. Whole rows go in through an INSERT OR REPLACE adapter and are changed
 * through an UPDATE OR REPLACE adapter keyed on idx. Deletes by idx, or of all rows, use shared
 * statements that are acquired and released around a transaction. getList returns every row and
 * getItem looks one up by exact keyword; both map cursor columns into SearchHistory in the same
 * idx, keyword, regiDateTime, updateDateTime order used for binding.
 */
package com.sybenex.android.buff.core.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.sybenex.android.buff.core.model.SearchHistory;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SearchHistoryDao over the search_history table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  // Inserts a full row; a conflict on a key or unique constraint replaces the old row rather than
  // failing.
  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  // Rewrites all four columns of the row whose idx matches the entity's own idx.
  private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `search_history` (`idx`,`keyword`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SearchHistory value) {
        // Only idx is null-checked; keyword is bound as a string, and both times are bound as
        // primitive longs with no null handling.
        if (value.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdx());
        }
        statement.bindString(2, value.getKeyword());
        statement.bindLong(3, value.getRegiDateTime());
        statement.bindLong(4, value.getUpdateDateTime());
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR REPLACE lets the new values overwrite a row that would otherwise clash on a
        // unique column; idx is both set and matched, so the key itself does not change.
        return "UPDATE OR REPLACE `search_history` SET `idx` = ?,`keyword` = ?,`regiDateTime` = ?,`updateDateTime` = ? WHERE `idx` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final SearchHistory value) {
        if (value.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdx());
        }
        statement.bindString(2, value.getKeyword());
        statement.bindLong(3, value.getRegiDateTime());
        statement.bindLong(4, value.getUpdateDateTime());
        // Position 5 feeds the WHERE clause; a null idx binds NULL, and idx = NULL matches no row,
        // so such an entity updates nothing.
        if (value.getIdx() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getIdx());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM search_history WHERE idx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM search_history";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistory model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(model);
      // The commit happens only if the insert returned normally; otherwise endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistory model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update once; its affected-row count is dropped, so a missing row
      // is not reported.
      __updateAdapterOfSearchHistory.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int idx) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // idx is bound before the transaction begins; deleting an idx that has no row changes nothing
    // and raises no error.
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
      // Released in finally, so the shared statement stays reusable even after a failed delete.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes every search entry with one argument-free statement inside a transaction.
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
  public List<SearchHistory> getList() {
    // Ordered by updateDateTime rather than regiDateTime, so a keyword that was updated recently
    // rises to the top.
    final String _sql = "SELECT * FROM search_history ORDER BY updateDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistory _item;
        final Integer _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        // keyword and both times are read without null checks, matching how the adapters write
        // them.
        final String _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item = new SearchHistory(_tmpIdx,_tmpKeyword,_tmpRegiDateTime,_tmpUpdateDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SearchHistory getItem(final String keyword) {
    // Looks up a row by exact equality on keyword, using one bound parameter.
    final String _sql = "SELECT * FROM search_history WHERE keyword = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds NULL, and keyword = NULL is never true in SQL, so the method then
    // returns null.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final SearchHistory _result;
      // Only the first row is read: when several rows share the keyword, this query does not fix
      // which one comes back, and no matching row gives null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        final String _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _result = new SearchHistory(_tmpIdx,_tmpKeyword,_tmpRegiDateTime,_tmpUpdateDateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is a plain integer or string.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
