/*
 * Stores EpisodeContent rows in episode_contents and reads back the rows of one episode, using the
 * RoomDatabase given to the constructor. The constructor prepares an insert-or-replace adapter and
 * two delete statements, and the write methods reuse them. Each write runs in its own transaction,
 * which commits only if the statement returns without throwing. getList binds the episode key,
 * walks the cursor and builds one EpisodeContent per row, ordered by contentsIndex.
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
import com.sybenex.android.buff.core.model.EpisodeContent;

import java.lang.Class;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of EpisodeContentDao over the episode_contents table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EpisodeContentDao_Impl implements EpisodeContentDao {
  // Every method uses this database for transactions, compiled statements and query cursors.
  private final RoomDatabase __db;

  // Binds the five EpisodeContent properties to the INSERT OR REPLACE placeholders in column
  // order. A row that clashes on a key overwrites the stored row instead of making the insert
  // fail.
  private final EntityInsertionAdapter<EpisodeContent> __insertionAdapterOfEpisodeContent;

  // Reusable delete-by-episode statement. Each acquire must be paired with a release so the
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveItem;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public EpisodeContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeContent = new EntityInsertionAdapter<EpisodeContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `episode_contents` (`idx`,`episodeIdx`,`contentsIndex`,`width`,`height`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final EpisodeContent value) {
        // A null idx is bound as SQL NULL. Unboxing it would throw NullPointerException.
        if (value.getIdx() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getIdx());
        }
        statement.bindLong(2, value.getEpisodeIdx());
        statement.bindLong(3, value.getContentsIndex());
        statement.bindLong(4, value.getWidth());
        statement.bindLong(5, value.getHeight());
      }
    };
    this.__preparedStmtOfRemoveItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_contents WHERE episodeIdx = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM episode_contents";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EpisodeContent item) {
    __db.assertNotSuspendingTransaction();
    // The single-row insert runs in a transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeContent.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeItem(final int episodeIdx) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound afresh on every call. The release in the outer finally runs
    // even when the transaction throws, so the statement is never left marked as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, episodeIdx);
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // Deletes every content row of the episode. No matching rows is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveItem.release(_stmt);
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // No WHERE clause, so every row in episode_contents is deleted.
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
  public List<EpisodeContent> getList(final int episodeIdx) {
    final String _sql = "SELECT * FROM episode_contents WHERE episodeIdx = ? ORDER by contentsIndex";
    // Takes a pooled query sized for one argument. The finally block returns it to the pool after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, episodeIdx);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the column order from
      // SELECT * does not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfEpisodeIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeIdx");
      final int _cursorIndexOfContentsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "contentsIndex");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      // Sized from the row count. With no matching rows the loop never runs, and an empty list is
      // returned, not null.
      final List<EpisodeContent> _result = new ArrayList<EpisodeContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EpisodeContent _item;
        final Integer _tmpIdx;
        // idx is the only nullable column here, so a stored NULL stays null instead of being read
        // as a number.
        if (_cursor.isNull(_cursorIndexOfIdx)) {
          _tmpIdx = null;
        } else {
          _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        }
        final int _tmpEpisodeIdx = _cursor.getInt(_cursorIndexOfEpisodeIdx);
        final int _tmpContentsIndex = _cursor.getInt(_cursorIndexOfContentsIndex);
        final int _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item = new EpisodeContent(_tmpIdx,_tmpEpisodeIdx,_tmpContentsIndex,_tmpWidth,_tmpHeight);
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
    // Every bound column is an int or an Integer, so no type converters are required.
    return Collections.emptyList();
  }
}
