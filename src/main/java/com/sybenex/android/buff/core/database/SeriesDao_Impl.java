package com.sybenex.android.buff.core.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybenex.android.buff.core.model.Series;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Series objects to rows of the `series` table. Every method runs its work inside its own
 * database transaction.
 */
public final class SeriesDao_Impl implements SeriesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row clashing on a unique key is deleted and the new one written, so
        // inserting the same series twice leaves one row.
        return "INSERT OR REPLACE INTO `series` (`seriesIdx`,`seriesType`,`title`,`isWaitFree`,`isOriginal`,`coverImgPath`,`mainImgPath`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Series value) {
        // Placeholders are 1-based and must follow the column order of the INSERT above.
        stmt.bindLong(1, value.getSeriesIdx());
        stmt.bindLong(2, value.getSeriesType());
        // Null strings go in as SQL NULL rather than through bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. On reading, any non-zero value counts as true.
        _tmp = value.isWaitFree() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOriginal() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getCoverImgPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverImgPath());
        }
        if (value.getMainImgPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMainImgPath());
        }
        stmt.bindLong(8, value.getRegiDateTime());
        stmt.bindLong(9, value.getUpdateDateTime());
      }
    };
  }

  @Override
  public void insert(final Series series) {
    // Throws if called while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeries.insert(series);
      // Must come before endTransaction, or the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Series> getList() {
    final String _sql = "SELECT * FROM series";
    // 0 is the number of bound arguments. The statement comes from a shared pool and is released
    // in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are found by name, so the column order of SELECT * does not matter. A missing
        // column throws.
        final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
        final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfMainImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mainImgPath");
        final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
        final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
        // Sized to the row count. An empty table gives an empty list, never null.
        final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Series _item;
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
          final String _tmpTitle;
          // The isNull check keeps a NULL column as null instead of reading it as a string.
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsWaitFree;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          _tmpIsWaitFree = _tmp != 0;
          final boolean _tmpIsOriginal;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          _tmpIsOriginal = _tmp_1 != 0;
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
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _item = new Series(_tmpSeriesIdx,_tmpSeriesType,_tmpTitle,_tmpIsWaitFree,_tmpIsOriginal,_tmpCoverImgPath,_tmpMainImgPath,_tmpRegiDateTime,_tmpUpdateDateTime);
          _result.add(_item);
        }
        // Reached only after every row is read. An exception leaves the transaction unmarked, so
        // it is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Series getItem(final int seriesIdx) {
    // At most one row comes back, even if several rows share this seriesIdx.
    final String _sql = "SELECT * FROM series WHERE seriesIdx = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesIdx);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
        final Series _result;
        // With no matching row the result is null, so callers must handle a missing series.
        if(_cursor.moveToFirst()) {
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final boolean _tmpIsWaitFree;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          _tmpIsWaitFree = _tmp != 0;
          final boolean _tmpIsOriginal;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          _tmpIsOriginal = _tmp_1 != 0;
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
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _result = new Series(_tmpSeriesIdx,_tmpSeriesType,_tmpTitle,_tmpIsWaitFree,_tmpIsOriginal,_tmpCoverImgPath,_tmpMainImgPath,_tmpRegiDateTime,_tmpUpdateDateTime);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column is a primitive or a String, so no type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
