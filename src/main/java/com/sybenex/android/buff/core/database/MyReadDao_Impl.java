package com.sybenex.android.buff.core.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sybenex.android.buff.core.model.MyRead;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the my_read table. Every method runs synchronously on the calling thread and wraps
 * its work in a transaction of its own, so a failure part-way leaves the table as it was.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyReadDao_Impl implements MyReadDao {
  private final RoomDatabase __db;

  // Reused for every insert. It binds one MyRead into the nine-placeholder statement built in
  // createQuery.
  private final EntityInsertionAdapter<MyRead> __insertionAdapterOfMyRead;

  // One compiled DELETE, shared across removeAll calls. Each acquire must be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public MyReadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyRead = new EntityInsertionAdapter<MyRead>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a primary or unique key is deleted and the new
        // one written. A repeated insert for the same key overwrites rather than failing.
        return "INSERT OR REPLACE INTO `my_read` (`seriesIdx`,`seriesType`,`episodeIdx`,`title`,`coverImgPath`,`isWaitFree`,`isOriginal`,`regiDateTime`,`updateDateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyRead value) {
        // Bind indexes are 1-based and follow the column list in createQuery. Reordering either
        // side without the other writes values into the wrong columns.
        statement.bindLong(1, value.getSeriesIdx());
        statement.bindLong(2, value.getSeriesType());
        // episodeIdx, title and coverImgPath may be null and are stored as SQL NULL.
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
        // Boolean flags keep three states: null is stored as NULL, true as 1, false as 0.
        final Integer _tmp;
        if (value.isWaitFree() == null) {
          _tmp = null;
        } else {
          _tmp = value.isWaitFree() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        if (value.isOriginal() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isOriginal() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        // The two time fields are primitives, so they are always bound and never NULL.
        statement.bindLong(8, value.getRegiDateTime());
        statement.bindLong(9, value.getUpdateDateTime());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM my_read";
        return _query;
      }
    };
  }

  // Inserts or replaces one row. An exception from the adapter skips setTransactionSuccessful, so
  // endTransaction rolls back.
  @Override
  public void insert(final MyRead item) {
    // Room's guard against starting this blocking transaction while the thread is inside a
    // suspending one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyRead.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after endTransaction in the finally. The
    // shared statement goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  // Returns rows whose seriesType is in seriesTypes, newest updateDateTime first. A null list
  // throws on size(). An empty list produces "IN()", which SQLite treats as matching nothing, so
  // the result is empty.
  @Override
  public List<MyRead> getList(final List<Integer> seriesTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // INNER JOIN drops my_read rows that have no series row with the same seriesIdx. The four
    // series columns are selected under the same names as columns of my_read.*, so those names
    // appear twice in the cursor.
    _stringBuilder.append("SELECT my_read.*, series.title as title, series.coverImgPath as coverImgPath, series.isWaitFree as isWaitFree, series.isOriginal as isOriginal FROM my_read INNER JOIN series ON my_read.seriesIdx = series.seriesIdx WHERE my_read.seriesType IN(");
    final int _inputSize = seriesTypes.size();
    // Placeholders are built to match the list size. For seriesTypes [1, 2] the clause becomes
    // "IN(?,?)" and the argument count is 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY updateDateTime DESC");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed parameters, so the count is the list size alone.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : seriesTypes) {
      // A null element binds NULL. In SQL, NULL never equals anything inside IN, so it selects no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound before the guard and transaction. Only the query and row copying run
    // inside the transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A missing name throws
        // before any row is read.
        final int _cursorIndexOfSeriesIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesIdx");
        final int _cursorIndexOfSeriesType = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesType");
        final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImgPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfIsWaitFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        final int _cursorIndexOfRegiDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regiDateTime");
        final int _cursorIndexOfUpdateDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDateTime");
        final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImgPath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfIsWaitFree1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        // The list is pre-sized to the row count.
        final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MyRead _item_1;
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
          final Integer _tmpEpisodeIdx;
          // getInt on a NULL column would return 0. Checking isNull first keeps a missing episode
          // as null instead of 0.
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          }
          if (_tmp == null) {
            _tmpIsWaitFree = null;
          } else {
            // Any nonzero stored value reads as true. For example, 2 gives true and 0 gives false.
            _tmpIsWaitFree = _tmp != 0;
          }
          final Boolean _tmpIsOriginal;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          }
          if (_tmp_1 == null) {
            _tmpIsOriginal = null;
          } else {
            _tmpIsOriginal = _tmp_1 != 0;
          }
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          // The constructor takes its arguments by position. The order here must match MyRead's
          // constructor.
          _item_1 = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
          final String _tmpTitle1;
          if (_cursor.isNull(_cursorIndexOfTitle1)) {
            _tmpTitle1 = null;
          } else {
            _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
          }
          final String _tmpCoverImgPath1;
          if (_cursor.isNull(_cursorIndexOfCoverImgPath1)) {
            _tmpCoverImgPath1 = null;
          } else {
            _tmpCoverImgPath1 = _cursor.getString(_cursorIndexOfCoverImgPath1);
          }
          final Boolean _tmpIsWaitFree1;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsWaitFree1);
          }
          if (_tmp_2 == null) {
            _tmpIsWaitFree1 = null;
          } else {
            _tmpIsWaitFree1 = _tmp_2 != 0;
          }
          final Boolean _tmpIsOriginal1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsOriginal1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOriginal1);
          }
          if (_tmp_3 == null) {
            _tmpIsOriginal1 = null;
          } else {
            _tmpIsOriginal1 = _tmp_3 != 0;
          }
          _result.add(_item_1);
        }
        // Marked successful only after every row is copied. An exception while reading skips this
        // line, and the transaction ends without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same filter, join and ordering as getList, but returns at most the 20 most recently updated
  // rows. Empty or null input behaves as in getList.
  @Override
  public List<MyRead> getHomeList(final List<Integer> seriesTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT my_read.*, series.title as title, series.coverImgPath as coverImgPath, series.isWaitFree as isWaitFree, series.isOriginal as isOriginal FROM my_read INNER JOIN series ON my_read.seriesIdx = series.seriesIdx WHERE my_read.seriesType IN(");
    final int _inputSize = seriesTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT applies after ORDER BY, so the 20 rows kept are the newest.
    _stringBuilder.append(") ORDER BY updateDateTime DESC LIMIT 20");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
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
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImgPath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfIsWaitFree1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MyRead _item_1;
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          }
          if (_tmp == null) {
            _tmpIsWaitFree = null;
          } else {
            _tmpIsWaitFree = _tmp != 0;
          }
          final Boolean _tmpIsOriginal;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          }
          if (_tmp_1 == null) {
            _tmpIsOriginal = null;
          } else {
            _tmpIsOriginal = _tmp_1 != 0;
          }
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _item_1 = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
          final String _tmpTitle1;
          if (_cursor.isNull(_cursorIndexOfTitle1)) {
            _tmpTitle1 = null;
          } else {
            _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
          }
          final String _tmpCoverImgPath1;
          if (_cursor.isNull(_cursorIndexOfCoverImgPath1)) {
            _tmpCoverImgPath1 = null;
          } else {
            _tmpCoverImgPath1 = _cursor.getString(_cursorIndexOfCoverImgPath1);
          }
          final Boolean _tmpIsWaitFree1;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsWaitFree1);
          }
          if (_tmp_2 == null) {
            _tmpIsWaitFree1 = null;
          } else {
            _tmpIsWaitFree1 = _tmp_2 != 0;
          }
          final Boolean _tmpIsOriginal1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsOriginal1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOriginal1);
          }
          if (_tmp_3 == null) {
            _tmpIsOriginal1 = null;
          } else {
            _tmpIsOriginal1 = _tmp_3 != 0;
          }
          _result.add(_item_1);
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

  // Every joined row with no seriesType filter, newest first. The only rows left out are my_read
  // rows without a matching series row.
  @Override
  public List<MyRead> getAllList() {
    final String _sql = "SELECT my_read.*, series.title as title, series.coverImgPath as coverImgPath, series.isWaitFree as isWaitFree, series.isOriginal as isOriginal FROM my_read INNER JOIN series ON my_read.seriesIdx = series.seriesIdx ORDER BY updateDateTime DESC";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImgPath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfIsWaitFree1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MyRead _item;
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          }
          if (_tmp == null) {
            _tmpIsWaitFree = null;
          } else {
            _tmpIsWaitFree = _tmp != 0;
          }
          final Boolean _tmpIsOriginal;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          }
          if (_tmp_1 == null) {
            _tmpIsOriginal = null;
          } else {
            _tmpIsOriginal = _tmp_1 != 0;
          }
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
          final String _tmpTitle1;
          if (_cursor.isNull(_cursorIndexOfTitle1)) {
            _tmpTitle1 = null;
          } else {
            _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
          }
          final String _tmpCoverImgPath1;
          if (_cursor.isNull(_cursorIndexOfCoverImgPath1)) {
            _tmpCoverImgPath1 = null;
          } else {
            _tmpCoverImgPath1 = _cursor.getString(_cursorIndexOfCoverImgPath1);
          }
          final Boolean _tmpIsWaitFree1;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsWaitFree1);
          }
          if (_tmp_2 == null) {
            _tmpIsWaitFree1 = null;
          } else {
            _tmpIsWaitFree1 = _tmp_2 != 0;
          }
          final Boolean _tmpIsOriginal1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsOriginal1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOriginal1);
          }
          if (_tmp_3 == null) {
            _tmpIsOriginal1 = null;
          } else {
            _tmpIsOriginal1 = _tmp_3 != 0;
          }
          _result.add(_item);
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

  // Unfiltered like getAllList, but capped at the 20 most recently updated rows.
  @Override
  public List<MyRead> getTabAllList() {
    final String _sql = "SELECT my_read.*, series.title as title, series.coverImgPath as coverImgPath, series.isWaitFree as isWaitFree, series.isOriginal as isOriginal FROM my_read INNER JOIN series ON my_read.seriesIdx = series.seriesIdx ORDER BY updateDateTime DESC LIMIT 20";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
        final int _cursorIndexOfTitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCoverImgPath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImgPath");
        final int _cursorIndexOfIsWaitFree1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitFree");
        final int _cursorIndexOfIsOriginal1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
        final List<MyRead> _result = new ArrayList<MyRead>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final MyRead _item;
          final int _tmpSeriesIdx;
          _tmpSeriesIdx = _cursor.getInt(_cursorIndexOfSeriesIdx);
          final int _tmpSeriesType;
          _tmpSeriesType = _cursor.getInt(_cursorIndexOfSeriesType);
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsWaitFree);
          }
          if (_tmp == null) {
            _tmpIsWaitFree = null;
          } else {
            _tmpIsWaitFree = _tmp != 0;
          }
          final Boolean _tmpIsOriginal;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsOriginal)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOriginal);
          }
          if (_tmp_1 == null) {
            _tmpIsOriginal = null;
          } else {
            _tmpIsOriginal = _tmp_1 != 0;
          }
          final long _tmpRegiDateTime;
          _tmpRegiDateTime = _cursor.getLong(_cursorIndexOfRegiDateTime);
          final long _tmpUpdateDateTime;
          _tmpUpdateDateTime = _cursor.getLong(_cursorIndexOfUpdateDateTime);
          _item = new MyRead(_tmpSeriesIdx,_tmpSeriesType,_tmpEpisodeIdx,_tmpTitle,_tmpCoverImgPath,_tmpIsWaitFree,_tmpIsOriginal,_tmpRegiDateTime,_tmpUpdateDateTime);
          final String _tmpTitle1;
          if (_cursor.isNull(_cursorIndexOfTitle1)) {
            _tmpTitle1 = null;
          } else {
            _tmpTitle1 = _cursor.getString(_cursorIndexOfTitle1);
          }
          final String _tmpCoverImgPath1;
          if (_cursor.isNull(_cursorIndexOfCoverImgPath1)) {
            _tmpCoverImgPath1 = null;
          } else {
            _tmpCoverImgPath1 = _cursor.getString(_cursorIndexOfCoverImgPath1);
          }
          final Boolean _tmpIsWaitFree1;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsWaitFree1)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsWaitFree1);
          }
          if (_tmp_2 == null) {
            _tmpIsWaitFree1 = null;
          } else {
            _tmpIsWaitFree1 = _tmp_2 != 0;
          }
          final Boolean _tmpIsOriginal1;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsOriginal1)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOriginal1);
          }
          if (_tmp_3 == null) {
            _tmpIsOriginal1 = null;
          } else {
            _tmpIsOriginal1 = _tmp_3 != 0;
          }
          _result.add(_item);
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

  // Deletes every my_read row whose seriesIdx is in idxList. A null list throws on size(). An
  // empty list gives "IN()" and deletes nothing.
  @Override
  public void removeList(final List<Integer> idxList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matching is on seriesIdx alone, so all rows for a listed series are removed whatever their
    // seriesType or episodeIdx.
    _stringBuilder.append("DELETE FROM my_read WHERE seriesIdx IN(");
    final int _inputSize = idxList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than shared, because the placeholder count changes with the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : idxList) {
      // A null element binds NULL, which matches no row.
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

  // Room asks the DAO for the type converters it needs. The list is empty because the Boolean
  // columns are converted to and from 0/1 inline above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
