/*
 * Backs the app's local store with seven Room tables: notifications, recently read series, series
 * info, search history, per-episode read positions, episode read info and episode image sizes.
 * createOpenHelper gives Room's open helper a delegate to create, drop and validate those tables.
 * It also passes the identity hash, which the helper checks against room_master_table on every
 * open. Each DAO accessor builds its implementation on first call and then reuses it.
 * clearAllTables empties all tables in one transaction, then checkpoints and vacuums. The
 * invalidation tracker watches the same table names, so observers hear about writes to any of
 * them.
 */
package com.sybenex.android.buff.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of BFDatabase: creates the seven entity tables at version 13 and checks an
 * opened database against them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BFDatabase_Impl extends BFDatabase {
  // Like the five DAO fields below, null until its accessor first runs. It is volatile so the
  // unlocked fast-path read sees a fully built DAO.
  private volatile NotificationDao _notificationDao;

  private volatile MyReadDao _myReadDao;

  private volatile SeriesDao _seriesDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile EpisodeReadDao _episodeReadDao;

  private volatile EpisodeContentDao _episodeContentDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 13 is the schema version. A database on disk at another version goes through Room's
    // migration handling instead of createAllTables. The two strings after the delegate are the
    // identity and legacy hashes the helper compares with room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // idx is an AUTOINCREMENT rowid alias, so inserting with a null idx assigns a new id that
        // never reuses a deleted row's id. isReaded is the only NOT NULL column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `description` TEXT, `image_url` TEXT, `large_image_url` TEXT, `scheme` TEXT, `timeStamp` INTEGER, `push_type` TEXT, `isReaded` INTEGER NOT NULL)");
        // seriesIdx is the whole primary key, so the table holds one row per series. A second
        // insert for the same series conflicts, and the DAO's conflict strategy decides the
        // outcome.
        db.execSQL("CREATE TABLE IF NOT EXISTS `read` (`seriesIdx` INTEGER NOT NULL, `seriesType` INTEGER NOT NULL, `episodeIdx` INTEGER, `title` TEXT, `coverImgPath` TEXT, `isWaitFree` INTEGER, `isOriginal` INTEGER, `regiDateTime` INTEGER NOT NULL, `updateDateTime` INTEGER NOT NULL, PRIMARY KEY(`seriesIdx`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_info` (`seriesIdx` INTEGER NOT NULL, `seriesType` INTEGER NOT NULL, `title` TEXT NOT NULL, `isWaitFree` INTEGER NOT NULL, `isOriginal` INTEGER NOT NULL, `coverImgPath` TEXT, `mainImgPath` TEXT, `regiDateTime` INTEGER NOT NULL, `updateDateTime` INTEGER NOT NULL, PRIMARY KEY(`seriesIdx`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`idx` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL, `regiDateTime` INTEGER NOT NULL, `updateDateTime` INTEGER NOT NULL)");
        // The composite key allows one row per episode within a series. For example, (5, 12) and
        // (5, 13) can both exist, but a second (5, 12) conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_read` (`seriesIdx` INTEGER NOT NULL, `episodeIdx` INTEGER NOT NULL, `regiDateTime` INTEGER NOT NULL, `storagePositionIdx` INTEGER NOT NULL, `lastPage` INTEGER NOT NULL, PRIMARY KEY(`seriesIdx`, `episodeIdx`))");
        // idx is a single-column INTEGER primary key and so a rowid alias: a null idx gets a new
        // rowid. Without AUTOINCREMENT, ids of deleted rows may be handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_readinfo` (`idx` INTEGER DEFAULT null, `seriesIdx` INTEGER NOT NULL, `episodeIdx` INTEGER NOT NULL, `episodeTitle` TEXT NOT NULL, `nextEpisodeIdx` INTEGER, `nextEpisodeTitle` TEXT, `storagePosition` INTEGER NOT NULL, `isLastPage` INTEGER NOT NULL, `regiDateTime` INTEGER NOT NULL, `updateDateTime` INTEGER NOT NULL, PRIMARY KEY(`idx`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `episode_contents` (`idx` INTEGER DEFAULT null, `episodeIdx` INTEGER NOT NULL, `contentsIndex` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`idx`))");
        // Row 42 of this table stores the identity hash. On later opens the helper compares it
        // with the hash given to RoomOpenHelper, and a mismatch stops the open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb8b2a2df047b4ecede91564c864936d')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only on a destructive migration. All seven tables are dropped before callbacks hear
        // onDestructiveMigration, and the helper then recreates them with createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `read`");
        db.execSQL("DROP TABLE IF EXISTS `series_info`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `episode_read`");
        db.execSQL("DROP TABLE IF EXISTS `episode_readinfo`");
        db.execSQL("DROP TABLE IF EXISTS `episode_contents`");
        // The list is read once into a local, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, for a newly created database after its tables exist, letting each registered
        // callback act on the empty schema.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored before the tracker is set up and callbacks run, so anything that reaches the
        // database through this RoomDatabase during onOpen finds it open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Any FTS content-sync triggers are dropped before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary-key position (0 if not in the key),
        // default value and origin. Here idx is nullable, key position 1 and has no default.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(9);
        _columnsNotification.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("large_image_url", new TableInfo.Column("large_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("scheme", new TableInfo.Column("scheme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("push_type", new TableInfo.Column("push_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isReaded is the one notNull column, matching its NOT NULL in the DDL above. If the two
        // disagree, validation fails.
        _columnsNotification.put("isReaded", new TableInfo.Column("isReaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // Reads the live table's columns, foreign keys and indices from the database. equals
        // compares them with the expected description, and the first table that differs ends
        // validation without checking the rest.
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          // The message names the table, its entity class and both descriptions, so a mismatch
          // shows exactly which column differs.
          return new RoomOpenHelper.ValidationResult(false, "notification(com.sybenex.android.buff.core.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsMyRead = new HashMap<String, TableInfo.Column>(9);
        // seriesIdx is notNull at key position 1, the only key column, as in PRIMARY
        // KEY(seriesIdx).
        _columnsMyRead.put("seriesIdx", new TableInfo.Column("seriesIdx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("seriesType", new TableInfo.Column("seriesType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("episodeIdx", new TableInfo.Column("episodeIdx", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("coverImgPath", new TableInfo.Column("coverImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("isWaitFree", new TableInfo.Column("isWaitFree", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("regiDateTime", new TableInfo.Column("regiDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyRead.put("updateDateTime", new TableInfo.Column("updateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyRead = new TableInfo("read", _columnsMyRead, _foreignKeysMyRead, _indicesMyRead);
        final TableInfo _existingMyRead = TableInfo.read(db, "read");
        if (!_infoMyRead.equals(_existingMyRead)) {
          return new RoomOpenHelper.ValidationResult(false, "read(com.sybenex.android.buff.core.model.MyRead).\n"
                  + " Expected:\n" + _infoMyRead + "\n"
                  + " Found:\n" + _existingMyRead);
        }
        final HashMap<String, TableInfo.Column> _columnsSeries = new HashMap<String, TableInfo.Column>(9);
        _columnsSeries.put("seriesIdx", new TableInfo.Column("seriesIdx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("seriesType", new TableInfo.Column("seriesType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // title is notNull here but nullable in the read table. Each table is checked against its
        // own DDL.
        _columnsSeries.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("isWaitFree", new TableInfo.Column("isWaitFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("isOriginal", new TableInfo.Column("isOriginal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("coverImgPath", new TableInfo.Column("coverImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("mainImgPath", new TableInfo.Column("mainImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("regiDateTime", new TableInfo.Column("regiDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeries.put("updateDateTime", new TableInfo.Column("updateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeries = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeries = new TableInfo("series_info", _columnsSeries, _foreignKeysSeries, _indicesSeries);
        final TableInfo _existingSeries = TableInfo.read(db, "series_info");
        if (!_infoSeries.equals(_existingSeries)) {
          return new RoomOpenHelper.ValidationResult(false, "series_info(com.sybenex.android.buff.core.model.Series).\n"
                  + " Expected:\n" + _infoSeries + "\n"
                  + " Found:\n" + _existingSeries);
        }
        // Capacity 4 matches the table's four columns; idx is again a nullable AUTOINCREMENT key.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchHistory.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("regiDateTime", new TableInfo.Column("regiDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("updateDateTime", new TableInfo.Column("updateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.sybenex.android.buff.core.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeRead = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 follow the order in PRIMARY KEY(seriesIdx, episodeIdx). Swapping
        // them would fail validation against the created table.
        _columnsEpisodeRead.put("seriesIdx", new TableInfo.Column("seriesIdx", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeRead.put("episodeIdx", new TableInfo.Column("episodeIdx", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeRead.put("regiDateTime", new TableInfo.Column("regiDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeRead.put("storagePositionIdx", new TableInfo.Column("storagePositionIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeRead.put("lastPage", new TableInfo.Column("lastPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeRead = new TableInfo("episode_read", _columnsEpisodeRead, _foreignKeysEpisodeRead, _indicesEpisodeRead);
        final TableInfo _existingEpisodeRead = TableInfo.read(db, "episode_read");
        if (!_infoEpisodeRead.equals(_existingEpisodeRead)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_read(com.sybenex.android.buff.core.model.EpisodeRead).\n"
                  + " Expected:\n" + _infoEpisodeRead + "\n"
                  + " Found:\n" + _existingEpisodeRead);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeInfo = new HashMap<String, TableInfo.Column>(10);
        // The default is the text "null", matching the DDL's DEFAULT null. Java null would mean no
        // default and would not match the table as created.
        _columnsEpisodeInfo.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, "null", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("seriesIdx", new TableInfo.Column("seriesIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("episodeIdx", new TableInfo.Column("episodeIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("episodeTitle", new TableInfo.Column("episodeTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("nextEpisodeIdx", new TableInfo.Column("nextEpisodeIdx", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("nextEpisodeTitle", new TableInfo.Column("nextEpisodeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("storagePosition", new TableInfo.Column("storagePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("isLastPage", new TableInfo.Column("isLastPage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("regiDateTime", new TableInfo.Column("regiDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeInfo.put("updateDateTime", new TableInfo.Column("updateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeInfo = new TableInfo("episode_readinfo", _columnsEpisodeInfo, _foreignKeysEpisodeInfo, _indicesEpisodeInfo);
        final TableInfo _existingEpisodeInfo = TableInfo.read(db, "episode_readinfo");
        if (!_infoEpisodeInfo.equals(_existingEpisodeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_readinfo(com.sybenex.android.buff.core.model.EpisodeInfo).\n"
                  + " Expected:\n" + _infoEpisodeInfo + "\n"
                  + " Found:\n" + _existingEpisodeInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeContent = new HashMap<String, TableInfo.Column>(5);
        // Same "null" default text as episode_readinfo.idx, for the same match with DEFAULT null
        // in the DDL.
        _columnsEpisodeContent.put("idx", new TableInfo.Column("idx", "INTEGER", false, 1, "null", TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeContent.put("episodeIdx", new TableInfo.Column("episodeIdx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeContent.put("contentsIndex", new TableInfo.Column("contentsIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeContent.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEpisodeContent.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeContent = new TableInfo("episode_contents", _columnsEpisodeContent, _foreignKeysEpisodeContent, _indicesEpisodeContent);
        final TableInfo _existingEpisodeContent = TableInfo.read(db, "episode_contents");
        if (!_infoEpisodeContent.equals(_existingEpisodeContent)) {
          return new RoomOpenHelper.ValidationResult(false, "episode_contents(com.sybenex.android.buff.core.model.EpisodeContent).\n"
                  + " Expected:\n" + _infoEpisodeContent + "\n"
                  + " Found:\n" + _existingEpisodeContent);
        }
        // Only reached when all seven tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cb8b2a2df047b4ecede91564c864936d", "eebe25d35e4db046f75636200019a28f");
    // The builder's context and database name go into the helper configuration. A null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The open-helper factory set on the database builder creates the helper that opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only tables listed here are tracked. A query that observes a table missing from this list
    // would get no change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification","read","series_info","search_history","episode_read","episode_readinfo","episode_contents");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db, so the invalidation tracker
      // notices the deletes and notifies observers when it ends.
      super.beginTransaction();
      // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence as they are. New notification
      // and search_history ids keep counting up from the old maximum.
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `read`");
      _db.execSQL("DELETE FROM `series_info`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `episode_read`");
      _db.execSQL("DELETE FROM `episode_readinfo`");
      _db.execSQL("DELETE FROM `episode_contents`");
      // If any DELETE throws, this line is skipped and endTransaction rolls everything back, so
      // either every table is emptied or none is.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file; the cursor is closed
      // at once because its rows are not needed. This runs in finally, so it happens even after a
      // failed delete.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If a caller still holds an outer transaction, the
      // file is not compacted this time.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters registered on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyReadDao.class, MyReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeriesDao.class, SeriesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeReadDao.class, EpisodeReadDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EpisodeContentDao.class, EpisodeContentDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migration specs, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty, so no automatic migration exists between schema versions. Any version
    // change must come from manual migrations.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The fast path is an unlocked volatile read. The slow path locks this database and checks
  // again, so two threads calling at once still share one NotificationDao_Impl.
  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      // All six accessors lock the same database object, so building one DAO briefly blocks the
      // first call to another.
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same double-checked lazy creation as notificationDao, for MyReadDao_Impl.
  @Override
  public MyReadDao myReadDao() {
    if (_myReadDao != null) {
      return _myReadDao;
    } else {
      synchronized(this) {
        if(_myReadDao == null) {
          _myReadDao = new MyReadDao_Impl(this);
        }
        return _myReadDao;
      }
    }
  }

  // Same double-checked lazy creation as notificationDao, for SeriesDao_Impl.
  @Override
  public SeriesDao seriesDao() {
    if (_seriesDao != null) {
      return _seriesDao;
    } else {
      synchronized(this) {
        if(_seriesDao == null) {
          _seriesDao = new SeriesDao_Impl(this);
        }
        return _seriesDao;
      }
    }
  }

  // Same double-checked lazy creation as notificationDao, for SearchHistoryDao_Impl.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Same double-checked lazy creation as notificationDao, for EpisodeReadDao_Impl.
  @Override
  public EpisodeReadDao episodeReadDao() {
    if (_episodeReadDao != null) {
      return _episodeReadDao;
    } else {
      synchronized(this) {
        if(_episodeReadDao == null) {
          _episodeReadDao = new EpisodeReadDao_Impl(this);
        }
        return _episodeReadDao;
      }
    }
  }

  // Same double-checked lazy creation as notificationDao, for EpisodeContentDao_Impl.
  @Override
  public EpisodeContentDao episodeContentDao() {
    if (_episodeContentDao != null) {
      return _episodeContentDao;
    } else {
      synchronized(this) {
        if(_episodeContentDao == null) {
          _episodeContentDao = new EpisodeContentDao_Impl(this);
        }
        return _episodeContentDao;
      }
    }
  }

}
