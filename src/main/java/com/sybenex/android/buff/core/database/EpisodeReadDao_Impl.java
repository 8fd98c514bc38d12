/*
 * Keeps two kinds of reading records in the given RoomDatabase. Per-episode progress rows live in
 * episode_readinfo: title, next episode, stored position, last-page flag and two timestamps. Plain
 * read markers live in episode_read. The constructor prepares two insert-or-replace adapters and
 * five shared statements, one for each fixed update or delete. The two list deletes instead
 * compile a new statement on each call, because their placeholder count depends on the list size.
 * Every write runs in its own transaction that commits only if the statement returns normally, and
 * every read binds its keys into a pooled query, maps the cursor by column name, then closes the
 * cursor and releases the query in finally.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.sybenex.android.buff.core.model.EpisodeInfo;
import com.sybenex.android.buff.core.model.EpisodeRead;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EpisodeReadDao over the episode_readinfo and episode_read tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeReadDao_Impl implements EpisodeReadDao {
  // Every method uses this database for transactions, statement compilation and queries.
  private final RoomDatabase __db;

  // Writes all ten EpisodeInfo properties into episode_readinfo with INSERT OR REPLACE, so a row
  // that clashes on a key replaces the stored one.
  private final EntityInsertionAdapter<EpisodeInfo> __insertionAdapterOfEpisodeInfo;

  // Writes markers into episode_read. There is no idx column here, so which existing row gets
  // replaced depends only on that table's own keys.
  private final EntityInsertionAdapter<EpisodeRead> __insertionAdapterOfEpisodeRead;

  // Deletes a series' markers from episode_read. It does not touch the progress rows in
  // episode_readinfo.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  // Sets the position and last-page flag on every episode_readinfo row with the given episodeIdx,
  // whatever its series.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScroll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveReadAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveInfo;

  private final SharedSQLiteStatement __preparedStmtOfRemoveInfoAll;

  public EpisodeReadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeInfo = new EntityInsertionAdapter<EpisodeInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `episode_readinfo` (`idx`,`seriesIdx`,`episodeIdx`,`episodeTitle`,`nextEpisodeIdx`,`nextEpisodeTitle`,`storagePosition`,`isLastPage`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final EpisodeInfo value) {
        // A null idx is bound as SQL NULL instead of being unboxed.
        if (value.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdx());
        }
        statement.bindLong(2, value.getSeriesIdx());
        statement.bindLong(3, value.getEpisodeIdx());
        // Unlike the two next-episode fields, the title has no null branch, so a null title is not
        // turned into SQL NULL here.
        statement.bindString(4, value.getEpisodeTitle());
        // The next-episode index and title are optional and are stored as NULL when absent.
        if (value.getNextEpisodeIdx() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getNextEpisodeIdx());
        }
        if (value.getNextEpisodeTitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getNextEpisodeTitle());
        }
        statement.bindLong(7, value.getStoragePosition());
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
        final int _tmp_isLastPage = value.isLastPage() ? 1 : 0;
        statement.bindLong(8, _tmp_isLastPage);
        statement.bindLong(9, value.getRegiDateTime());
        statement.bindLong(10, value.getUpdateDateTime());
      }
    };
    this.__insertionAdapterOfEpisodeRead = new EntityInsertionAdapter<EpisodeRead>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `episode_read` (`seriesIdx`,`episodeIdx`,`regiDateTime`,`storagePositionIdx`,`lastPage`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final EpisodeRead value) {
        statement.bindLong(1, value.getSeriesIdx());
        statement.bindLong(2, value.getEpisodeIdx());
        statement.bindLong(3, value.getRegiDateTime());
        statement.bindLong(4, value.getStoragePositionIdx());
        // Same 1/0 encoding as the isLastPage column of episode_readinfo.
        final int _tmp_lastPage = value.getLastPage() ? 1 : 0;
        statement.bindLong(5, _tmp_lastPage);
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_read WHERE seriesIdx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScroll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is storagePosition, isLastPage, episodeIdx, and updateScroll must bind
        // in that order, not in its parameter order.
        final String _query = "UPDATE episode_readinfo SET storagePosition = ?, isLastPage = ? WHERE episodeIdx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveReadAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_read";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_readinfo WHERE seriesIdx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveInfoAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_readinfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EpisodeInfo item) {
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction. If it throws, endTransaction rolls it back because
    // setTransactionSuccessful was never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeInfo.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertReadItem(final EpisodeRead item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeRead.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeEpisodeList(final List<Integer> idxList) {
    __db.assertNotSuspendingTransaction();
    // Builds the IN list with one placeholder per element. For [4, 9, 12] the SQL becomes DELETE
    // FROM episode_readinfo WHERE episodeIdx IN (?,?,?), and 4, 9 and 12 are bound to indexes 1, 2
    // and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM episode_readinfo WHERE episodeIdx IN (");
    final int _inputSizeIdxList = idxList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIdxList);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call rather than taken from a shared statement, because the SQL text
    // changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idxList) {
      // A null element is bound as NULL. An IN comparison with NULL is never true, so that element
      // deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction starts only after building and binding, so a failure in those steps leaves
    // no transaction open.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSeriesList(final List<Integer> idxList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same placeholder scheme as removeEpisodeList, but it matches seriesIdx, so every progress
    // row of each listed series is deleted. Read markers in episode_read are untouched.
    _stringBuilder.append("DELETE FROM episode_readinfo WHERE seriesIdx IN (");
    final int _inputSizeIdxList = idxList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIdxList);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idxList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int seriesIdx) {
    __db.assertNotSuspendingTransaction();
    // Binds the series key. The outer finally releases the shared statement even if the delete or
    // the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seriesIdx);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // No matching rows is not an error; the delete simply affects nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void updateScroll(final int episodeIdx, final int storagePosition, final boolean isLastPage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScroll.acquire();
    int _argIndex = 1;
    // storagePosition goes to the first placeholder, and episodeIdx, the first Java parameter,
    // goes to the third. For example, updateScroll(7, 120, true) runs SET storagePosition = 120,
    // isLastPage = 1 WHERE episodeIdx = 7.
    _stmt.bindLong(_argIndex, storagePosition);
    _argIndex++;
    _stmt.bindLong(_argIndex, isLastPage ? 1 : 0);
    _argIndex++;
    _stmt.bindLong(_argIndex, episodeIdx);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // If no row has that episodeIdx, nothing is updated and no row is created. A progress row
        // must first exist through insert.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateScroll.release(_stmt);
    }
  }

  @Override
  public void removeReadAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveReadAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears episode_read only. Progress rows in episode_readinfo remain until removeInfoAll
        // runs.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveReadAll.release(_stmt);
    }
  }

  @Override
  public void removeInfo(final int seriesIdx) {
    __db.assertNotSuspendingTransaction();
    // Removes one series' progress rows from episode_readinfo. Its read markers in episode_read
    // need remove.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seriesIdx);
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
      __preparedStmtOfRemoveInfo.release(_stmt);
    }
  }

  @Override
  public void removeInfoAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveInfoAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears episode_readinfo only. The read markers in episode_read are kept.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveInfoAll.release(_stmt);
    }
  }

  @Override
  public EpisodeInfo getReadItem(final int seriesIdx) {
    // Sorting newest registration first makes moveToFirst below pick the row with the largest
    // regiDateTime. For example, rows with regiDateTime 100 and 250 yield the 250 row.
    final String _sql = "SELECT * FROM episode_readinfo WHERE seriesIdx = ? ORDER BY regiDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesIdx);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once. A column missing from the result throws
      // IllegalArgumentException.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfNextEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpisodeIdx");
      final int _cursorIndexOfNextEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpisodeTitle");
      final int _cursorIndexOfStoragePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePosition");
      final int _cursorIndexOfIsLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastPage");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final EpisodeInfo _result;
      // Only the first row is mapped. With no rows the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final Integer _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        final String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final Integer _tmpNextEpisodeIdx;
        // NULL in the optional next-episode columns stays null instead of being read as a number
        // or a string.
        if (_cursor.isNull(_cursorIndexOfNextEpisodeIdx)) {
          _tmpNextEpisodeIdx = null;
        } else {
          _tmpNextEpisodeIdx = _cursor.getInt(_cursorIndexOfNextEpisodeIdx);
        }
        final String _tmpNextEpisodeTitle;
        if (_cursor.isNull(_cursorIndexOfNextEpisodeTitle)) {
          _tmpNextEpisodeTitle = null;
        } else {
          _tmpNextEpisodeTitle = _cursor.getString(_cursorIndexOfNextEpisodeTitle);
        }
        final int _tmpStoragePosition = _cursor.getInt(_cursorIndexOfStoragePosition);
        // Any nonzero stored value reads back as true, which matches the 1/0 the insert adapter
        // writes.
        final boolean _tmpIsLastPage = _cursor.getInt(_cursorIndexOfIsLastPage) != 0;
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _result = new EpisodeInfo(_tmpIdx,_tmpSeriesIdx,_tmpEpisodeIdx,_tmpEpisodeTitle,_tmpNextEpisodeIdx,_tmpNextEpisodeTitle,_tmpStoragePosition,_tmpIsLastPage,_tmpRegiDateTime,_tmpUpdateDateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to the pool only after the cursor is closed, and both steps run even
      // if mapping throws.
      _statement.release();
    }
  }

  @Override
  public EpisodeInfo getEpisodeInfo(final int seriesIdx, final int episodeIdx) {
    // Matches on both keys. If several rows match, only the first one SQLite returns is mapped,
    // and with no ORDER BY that choice is not fixed.
    final String _sql = "SELECT * FROM episode_readinfo WHERE seriesIdx = ? AND episodeIdx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesIdx);
    _argIndex++;
    _statement.bindLong(_argIndex, episodeIdx);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeTitle");
      final int _cursorIndexOfNextEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpisodeIdx");
      final int _cursorIndexOfNextEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "nextEpisodeTitle");
      final int _cursorIndexOfStoragePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storagePosition");
      final int _cursorIndexOfIsLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastPage");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final EpisodeInfo _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmpIdx;
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        final String _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final Integer _tmpNextEpisodeIdx;
        if (_cursor.isNull(_cursorIndexOfNextEpisodeIdx)) {
          _tmpNextEpisodeIdx = null;
        } else {
          _tmpNextEpisodeIdx = _cursor.getInt(_cursorIndexOfNextEpisodeIdx);
        }
        final String _tmpNextEpisodeTitle;
        if (_cursor.isNull(_cursorIndexOfNextEpisodeTitle)) {
          _tmpNextEpisodeTitle = null;
        } else {
          _tmpNextEpisodeTitle = _cursor.getString(_cursorIndexOfNextEpisodeTitle);
        }
        final int _tmpStoragePosition = _cursor.getInt(_cursorIndexOfStoragePosition);
        final boolean _tmpIsLastPage = _cursor.getInt(_cursorIndexOfIsLastPage) != 0;
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _result = new EpisodeInfo(_tmpIdx,_tmpSeriesIdx,_tmpEpisodeIdx,_tmpEpisodeTitle,_tmpNextEpisodeIdx,_tmpNextEpisodeTitle,_tmpStoragePosition,_tmpIsLastPage,_tmpRegiDateTime,_tmpUpdateDateTime);
      } else {
        // Returns null when no progress row exists for that series and episode pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getReadList(final int seriesIdx) {
    // Returns only the episode keys of a series' read markers. There is no ORDER BY, so their
    // order is not defined.
    final String _sql = "SELECT episodeIdx FROM episode_read WHERE seriesIdx = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesIdx);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count. A series with no markers gives an empty list, not null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // The result has a single column, so index 0 is episodeIdx. A NULL value is added as a
        // null element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed: booleans are mapped to 1/0 inline, and every other column is
    // an int, long or string.
    return Collections.emptyList();
  }
}
