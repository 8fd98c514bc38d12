/*
 * Stores and loads Series rows in the series_info table through Room. The constructor builds one
 * insertion adapter that maps each Series field to a numbered parameter of an insert-or-replace
 * statement, and insert runs that adapter inside a transaction. getItem and getList both run a
 * SELECT, find each column's index by name, and rebuild Series objects, turning 0/1 integers back
 * into booleans and SQL NULL into null image paths. Both query methods close their cursor and
 * release their pooled statement in a finally block, even when reading a row throws.
 */
package com.sybenex.android.buff.core.database;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.sybenex.android.buff.core.model.Series;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SeriesDao over the series_info table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDao_Impl implements SeriesDao {
  // Database handle shared by insert, getItem and getList; every statement and transaction goes
  // through it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insert call, so the SQL text and binding
  // logic live in one place.
  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  public SeriesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the bind positions 1 to 9 used in bind below, so adding or
        // reordering a column means changing both together. OR REPLACE makes a row that conflicts
        // on a unique key overwrite the existing row instead of making the insert fail.
        return "INSERT OR REPLACE INTO `series_info` (`seriesIdx`,`seriesType`,`title`,`isWaitFree`,`isOriginal`,`coverImgPath`,`mainImgPath`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Series value) {
        // Positions follow the column list in createQuery: seriesIdx is 1 and updateDateTime is 9.
        statement.bindLong(1, value.getSeriesIdx());
        statement.bindLong(2, value.getSeriesType());
        statement.bindString(3, value.getTitle());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn
        // these back with a nonzero test.
        final int _tmp_isWaitFree = value.isWaitFree() ? 1 : 0;
        statement.bindLong(4, _tmp_isWaitFree);
        final int _tmp_isOriginal = value.isOriginal() ? 1 : 0;
        statement.bindLong(5, _tmp_isOriginal);
        // Only the two image paths have a null branch and get an explicit bindNull. Title is bound
        // with bindString directly.
        if (value.getCoverImgPath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getCoverImgPath());
        }
        if (value.getMainImgPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getMainImgPath());
        }
        statement.bindLong(8, value.getRegiDateTime());
        statement.bindLong(9, value.getUpdateDateTime());
      }
    };
  }

  @Override
  public void insert(final Series series) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if it returns normally and reaches setTransactionSuccessful. If it
    // throws, endTransaction in the finally block runs without that mark, so the transaction is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Series getItem(final int seriesIdx) {
    final String _sql = "SELECT * from series_info WHERE seriesIdx = ?";
    // Takes a pooled statement with one argument slot. It must be released in the finally block
    // below, or the pool slot is not returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long because SQLite binds all integers as 64-bit.
    _statement.bindLong(_argIndex, seriesIdx);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * does not fix their order in this code.
      // getColumnIndexOrThrow throws if a column is missing from the table, for example after a
      // schema change.
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfMainImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mainImgPath");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final Series _result;
      // Only the first row is read. If no row matches the id, the method returns null, so callers
      // must handle a missing series.
      if (_cursor.moveToFirst()) {
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        // Any nonzero value reads as true: a stored 1 gives true and a stored 0 gives false.
        final boolean _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        final boolean _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        final String _tmpCoverImgPath;
        // isNull is checked first so that a NULL path comes back as Java null, matching the
        // bindNull on insert.
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final String _tmpMainImgPath;
        if (_cursor.isNull(_cursorIndexOfMainImgPath)) {
          _tmpMainImgPath = null;
        } else {
          _tmpMainImgPath = _cursor.getString(_cursorIndexOfMainImgPath);
        }
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _result = new Series(_tmpSeriesIdx,_tmpSeriesType,_tmpTitle,_tmpIsWaitFree,_tmpIsOriginal,_tmpCoverImgPath,_tmpMainImgPath,_tmpRegiDateTime,_tmpUpdateDateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. This happens on every
      // exit, including an exception thrown while reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Series> getList() {
    final String _sql = "SELECT * from series_info";
    // No WHERE clause, so zero argument slots are acquired and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfMainImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mainImgPath");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
      // Rows are added in whatever order the cursor returns them, since the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final Series _item;
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final boolean _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        final boolean _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        final String _tmpCoverImgPath;
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final String _tmpMainImgPath;
        if (_cursor.isNull(_cursorIndexOfMainImgPath)) {
          _tmpMainImgPath = null;
        } else {
          _tmpMainImgPath = _cursor.getString(_cursorIndexOfMainImgPath);
        }
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item = new Series(_tmpSeriesIdx,_tmpSeriesType,_tmpTitle,_tmpIsWaitFree,_tmpIsOriginal,_tmpCoverImgPath,_tmpMainImgPath,_tmpRegiDateTime,_tmpUpdateDateTime);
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
    // Every column maps directly to an int, long, boolean or String, so this DAO needs no type
    // converter classes.
    return Collections.emptyList();
  }
}
