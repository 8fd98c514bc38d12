/*
 * Stores and reads MyRead rows in the SQLite table read, through the Room database passed to the
 * constructor. Writes use one of three paths: a reusable insert-or-replace adapter, a shared
 * prepared delete-all statement, or a delete statement built per call for a list of series ids.
 * Each write runs in its own transaction, which commits only if the statement returns without
 * throwing. The four queries sort rows newest regiDateTime first and map each selected row into a
 * new MyRead using the same column-to-field conversion; they differ only in their filter and row
 * cap. Each query and write runs synchronously on the calling thread.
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
import com.sybenex.android.buff.core.model.MyRead;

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
 * Room implementation of MyReadDao over the read table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyReadDao_Impl implements MyReadDao {
  // Database that owns the connection; every method opens, commits and ends its transactions or
  // runs its queries through this instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the same insert statement serves
  // each call instead of being set up again.
  private final EntityInsertionAdapter<MyRead> __insertionAdapterOfMyRead;

  // Shared delete-all statement; each use must acquire it and release it afterwards so later
  // removeAll calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public MyReadDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL below fixes the bind indexes 1 to 9 used in bind, so adding or
    // reordering a column means changing both together.
    this.__insertionAdapterOfMyRead = new EntityInsertionAdapter<MyRead>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that an item conflicting with an existing row on a key or unique
        // constraint replaces that row, so inserting the same entry again overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `read` (`seriesIdx`,`seriesType`,`episodeIdx`,`title`,`coverImgPath`,`isWaitFree`,`isOriginal`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final MyRead value) {
        // seriesIdx, seriesType and the two timestamps are bound directly with no null check,
        // while the other five fields each bind SQL NULL when the getter returns null.
        statement.bindLong(1, value.getSeriesIdx());
        statement.bindLong(2, value.getSeriesType());
        if (value.getEpisodeIdx() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getEpisodeIdx());
        }
        if (value.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getTitle());
        }
        if (value.getCoverImgPath() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCoverImgPath());
        }
        if (value.isWaitFree() == null) {
          statement.bindNull(6);
        } else {
          // Booleans are stored as integers: true becomes 1, false becomes 0, and null stays NULL,
          // which the readers below turn back into null.
          statement.bindLong(6, value.isWaitFree() ? 1 : 0);
        }
        if (value.isOriginal() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.isOriginal() ? 1 : 0);
        }
        statement.bindLong(8, value.getRegiDateTime());
        statement.bindLong(9, value.getUpdateDateTime());
      }
    };
    // The statement text has no placeholders, so the same compiled statement serves every
    // removeAll call with nothing to bind.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM read";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyRead item) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The item is bound and executed inside the transaction; if insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      __insertionAdapterOfMyRead.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeList(final List<Integer> idxList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per list element. For idxList [3, 7] the SQL reads DELETE FROM
    // read WHERE seriesIdx IN (?,?), with 3 bound at index 1 and 7 at index 2. A null list throws
    // on size() before any SQL runs.
    _stringBuilder.append("DELETE FROM read WHERE seriesIdx IN (");
    final int _inputSizeIdxList = idxList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIdxList);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the SQL text depends on the list size, unlike the fixed text
    // that removeAll reuses.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idxList) {
      // A null element is bound as SQL NULL, which never compares equal under IN, so that element
      // deletes no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound before the transaction begins; only the execution and the commit happen
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally. This
    // returns the shared statement whether the delete succeeds, throws, or the transaction cannot
    // begin.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public List<MyRead> getList(final List<Integer> seriesTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Uses the same placeholder expansion as removeList. For seriesTypes [0, 5] the SQL becomes IN
    // (?,?) ORDER by regiDateTime DESC and returns rows of either type, newest first.
    _stringBuilder.append("SELECT * FROM read where seriesType IN (");
    final int _inputSizeSeriesTypes = seriesTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeSeriesTypes);
    _stringBuilder.append(") ORDER by regiDateTime DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. The acquired query object must be released once the
    // cursor is finished, which the finally block below does.
    final int _argCount = 0 + _inputSizeSeriesTypes;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : seriesTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query immediately and returns a cursor that must be closed; the finally block
    // closes it before releasing the statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because the query uses SELECT *; a missing column throws
      // here instead of yielding -1.
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      // The list is presized to the row count. A query that matches nothing returns an empty list,
      // never null.
      final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyRead _item;
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final Integer _tmpEpisodeIdx;
        // Nullable columns are checked with isNull first, because getInt would read NULL as 0,
        // which could not be told apart from a stored 0.
        if (_cursor.isNull(_cursorIndexOfEpisodeIdx)) {
          _tmpEpisodeIdx = null;
        } else {
          _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCoverImgPath;
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final Boolean _tmpIsWaitFree;
        if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
          _tmpIsWaitFree = null;
        } else {
          // Any non-zero integer reads as true, so a stored 2 also gives true; only 0 gives false.
          _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        }
        final Boolean _tmpIsOriginal;
        if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
          _tmpIsOriginal = null;
        } else {
          _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        }
        // Timestamps are read with no null check, so a NULL in either column would come back as 0.
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        // The constructor arguments follow the same column order as the insert statement.
        _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyRead> getHomeList(final List<Integer> seriesTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM read where seriesType IN (");
    final int _inputSizeSeriesTypes = seriesTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeSeriesTypes);
    // Identical to getList except that LIMIT 10 keeps only the ten rows with the latest
    // regiDateTime. With fewer matches, all matching rows are returned.
    _stringBuilder.append(") ORDER by regiDateTime DESC limit 10");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSizeSeriesTypes;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : seriesTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Running, mapping and cleanup follow getList step for step, including closing the cursor
    // before releasing the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyRead _item;
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final Integer _tmpEpisodeIdx;
        if (_cursor.isNull(_cursorIndexOfEpisodeIdx)) {
          _tmpEpisodeIdx = null;
        } else {
          _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCoverImgPath;
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final Boolean _tmpIsWaitFree;
        if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
          _tmpIsWaitFree = null;
        } else {
          _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        }
        final Boolean _tmpIsOriginal;
        if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
          _tmpIsOriginal = null;
        } else {
          _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        }
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyRead> getAllList() {
    // No filter and no placeholders, so the query is acquired with zero arguments and returns
    // every row, newest first.
    final String _sql = "SELECT * FROM read ORDER by regiDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyRead _item;
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final Integer _tmpEpisodeIdx;
        if (_cursor.isNull(_cursorIndexOfEpisodeIdx)) {
          _tmpEpisodeIdx = null;
        } else {
          _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCoverImgPath;
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final Boolean _tmpIsWaitFree;
        if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
          _tmpIsWaitFree = null;
        } else {
          _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        }
        final Boolean _tmpIsOriginal;
        if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
          _tmpIsOriginal = null;
        } else {
          _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        }
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyRead> getTabAllList() {
    // The series types are written into the SQL text rather than bound, so this query takes no
    // arguments and leaves out rows of every other type.
    final String _sql = "SELECT * FROM read WHERE seriesType IN (0,1,5) ORDER by regiDateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
      final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
      final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
      final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
      final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyRead _item;
        final int _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
        final int _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
        final Integer _tmpEpisodeIdx;
        if (_cursor.isNull(_cursorIndexOfEpisodeIdx)) {
          _tmpEpisodeIdx = null;
        } else {
          _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCoverImgPath;
        if (_cursor.isNull(_cursorIndexOfCoverImgPath)) {
          _tmpCoverImgPath = null;
        } else {
          _tmpCoverImgPath = _cursor.getString(_cursorIndexOfCoverImgPath);
        }
        final Boolean _tmpIsWaitFree;
        if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
          _tmpIsWaitFree = null;
        } else {
          _tmpIsWaitFree = _cursor.getInt(_cursorIndexOfIsWaitFree) != 0;
        }
        final Boolean _tmpIsOriginal;
        if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
          _tmpIsOriginal = null;
        } else {
          _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal) != 0;
        }
        final long _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
        final long _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
        _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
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
    // Returns an empty list, so no type converters are required; every column maps directly to an
    // integer, long, string or boolean field.
    return Collections.emptyList();
  }
}
