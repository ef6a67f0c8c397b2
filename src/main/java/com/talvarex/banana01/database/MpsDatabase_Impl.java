/*
 * Builds the Room database that owns the lookup and Progress tables and hands out their DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate into the platform SQLite helper. On first
 * creation the delegate creates both tables and stamps the identity string. On each open it
 * records the database, starts the invalidation tracker and runs the registered callbacks, and
 * after a migration it compares the live schema with the expected one, column by column.
 * createInvalidationTracker names the two tables whose changes wake observers, and both DAO
 * getters pass this instance to their DAO as its RoomDatabase.
 */
package com.talvarex.banana01.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding lookup (MpsData) and Progress. Written by hand: kapt's Java stubs cannot
 * carry MpsData's property named char, so room-compiler does not see this database. The tables
 * follow the entities; each DAO is created lazily on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MpsDatabase_Impl extends MpsDatabase {
  // Any fixed string; the same one is written in createAllTables and checked on open.
  private static final String IDENTITY_HASH = "mps-lookup-progress-29-a1";

  // Created once, on first use, by mpsCharDao. It is volatile so that a reference set under the
  // lock is seen by threads that read it without locking.
  private volatile MpsDAO _mpsDAO;

  // Follows the same lazy, once-only rule as _mpsDAO and is filled by progressDao.
  private volatile ProgressDao _progressDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The schema version 29 goes to the delegate. The identity string is passed twice, as the
    // current and the legacy value, so an existing file is accepted only if its room_master_table
    // row holds this same string.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(29) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags here must match the TableInfo built in
        // onValidateSchema exactly, or validation after a migration fails. The nullable columns
        // are exactly the ones without NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `lookup` (`char` TEXT NOT NULL, `tone` INTEGER NOT NULL, `consonant` TEXT, `medial` TEXT, `rhyme` TEXT, `simp_trad` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `iid` INTEGER NOT NULL, PRIMARY KEY(`char`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Progress` (`level` INTEGER NOT NULL, `cursorInLevel` INTEGER NOT NULL, `acocmplishedE12` INTEGER NOT NULL, `accomplishedCount` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `remainInCurrentLevel` INTEGER, PRIMARY KEY(`uid`))");
        // The master table keeps a single row whose identity_hash RoomOpenHelper reads on open.
        // INSERT OR REPLACE keeps it at one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Runs only for a destructive migration. The tables are dropped here and recreated by
        // createAllTables afterwards, so stored lookup and progress rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `lookup`");
        _db.execSQL("DROP TABLE IF EXISTS `Progress`");
        // mCallbacks is null when no callback was added to the builder, which is why each loop is
        // guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before the callbacks run,
        // since both may use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected lookup schema by hand. The fourth Column argument is the column's
        // position in the primary key, so char gets 1 as the only key column and every other
        // column gets 0.
        final HashMap<String, TableInfo.Column> _columnsLookup = new HashMap<String, TableInfo.Column>(8);
        _columnsLookup.put("char", new TableInfo.Column("char", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("consonant", new TableInfo.Column("consonant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("medial", new TableInfo.Column("medial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("rhyme", new TableInfo.Column("rhyme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("simp_trad", new TableInfo.Column("simp_trad", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLookup.put("iid", new TableInfo.Column("iid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLookup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLookup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLookup = new TableInfo("lookup", _columnsLookup, _foreignKeysLookup, _indicesLookup);
        // TableInfo.read reads the actual columns, foreign keys and indices from SQLite. Equality
        // needs all of them to match, including the empty key and index sets.
        final TableInfo _existingLookup = TableInfo.read(_db, "lookup");
        if (!_infoLookup.equals(_existingLookup)) {
          // A false result makes Room reject the opened schema, with this message showing the
          // expected and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "lookup(com.talvarex.banana01.database.MpsData).\n"
                  + " Expected:\n" + _infoLookup + "\n"
                  + " Found:\n" + _existingLookup);
        }
        final HashMap<String, TableInfo.Column> _columnsProgress = new HashMap<String, TableInfo.Column>(6);
        _columnsProgress.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgress.put("cursorInLevel", new TableInfo.Column("cursorInLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgress.put("acocmplishedE12", new TableInfo.Column("acocmplishedE12", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgress.put("accomplishedCount", new TableInfo.Column("accomplishedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uid is the single primary-key column of Progress, hence position 1.
        _columnsProgress.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProgress.put("remainInCurrentLevel", new TableInfo.Column("remainInCurrentLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgress = new TableInfo("Progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        final TableInfo _existingProgress = TableInfo.read(_db, "Progress");
        if (!_infoProgress.equals(_existingProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "Progress(com.talvarex.banana01.database.Progress).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // Builds the helper with the database name from the builder. The callback above is what turns
    // plain SQLite create, open and upgrade events into Room's steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No table maps to a shadow table and no view is declared, so only the two named tables are
    // tracked. Flow and LiveData queries over them re-run when they change.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "lookup","Progress");
  }

  @Override
  public void clearAllTables() {
    // This is a blocking call and is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `lookup`");
      _db.execSQL("DELETE FROM `Progress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in the finally block, after the transaction ends. The full checkpoint moves WAL pages
      // into the main file, and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so
      // it is skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports the converter classes it needs. Both return empty lists, so the map holds
    // two empty entries.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MpsDAO.class, MpsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgressDao.class, ProgressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below are empty, and upgrades
    // rely on migrations given to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public MpsDAO mpsCharDao() {
    // Double-checked locking. The unlocked read is the fast path once the DAO exists, and the
    // second check under the lock stops two threads that both saw null from creating two
    // instances.
    if (_mpsDAO != null) {
      return _mpsDAO;
    } else {
      synchronized(this) {
        if(_mpsDAO == null) {
          _mpsDAO = new MpsDAO_Impl(this);
        }
        return _mpsDAO;
      }
    }
  }

  @Override
  public ProgressDao progressDao() {
    // Uses the same double-checked pattern as mpsCharDao.
    if (_progressDao != null) {
      return _progressDao;
    } else {
      synchronized(this) {
        if(_progressDao == null) {
          _progressDao = new ProgressDao_Impl(this);
        }
        return _progressDao;
      }
    }
  }
}
