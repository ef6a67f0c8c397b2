/*
 * Builds and opens the SQLite database behind StateDatabase for the fragment_state,
 * level_status_table and input_List tables. createOpenHelper supplies a schema-version-6 delegate
 * that creates, drops and validates these tables and forwards lifecycle events to registered
 * callbacks. createInvalidationTracker lists the same three tables so observers are told of
 * changes, and clearAllTables empties them together. The DAO getters pass this object to each
 * implementation, so all DAOs share one connection and one transaction state.
 */
package com.talvarex.banana01.database.b1LevelState;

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
 * Room database holding fragment_state, level_status_table and input_List. Each DAO is created
 * lazily on first request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StateDatabase_Impl extends StateDatabase {
  // The fields are volatile so that a DAO assigned inside the synchronized block is fully visible
  // to threads that read the field on the lock-free fast path.
  private volatile FragmentStateDao _fragmentStateDao;

  private volatile LevelStateDao _levelStateDao;

  private volatile InputTextDao _inputTextDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 6 is the schema version that RoomOpenHelper compares with the stored version to decide
    // whether to create or migrate. The first string is the same value createAllTables writes into
    // room_master_table, and it is checked against the stored copy on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // fragment_state keys each row by fragment, and both of its columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fragment_state` (`fragment` TEXT NOT NULL, `page_no` INTEGER NOT NULL, PRIMARY KEY(`fragment`))");
        // Every level_status_table column is NOT NULL, and tag is the primary key. The DAO's
        // REPLACE and "WHERE tag = ?" rely on that key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `level_status_table` (`tag` TEXT NOT NULL, `beyond` INTEGER NOT NULL, `level` INTEGER NOT NULL, `charSec` INTEGER NOT NULL, `wordCount` INTEGER NOT NULL, `lastChar` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `input_List` (`tag` TEXT NOT NULL, `list_text` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // room_master_table holds the identity string that later opens compare against.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14712468edf257c8e176ebccd8859075')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped. Registered callbacks are then told of the
        // destructive migration in registration order.
        _db.execSQL("DROP TABLE IF EXISTS `fragment_state`");
        _db.execSQL("DROP TABLE IF EXISTS `level_status_table`");
        _db.execSQL("DROP TABLE IF EXISTS `input_List`");
        // mCallbacks is null when no callback was registered, so the loop is skipped.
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
        // mDatabase and the invalidation tracker are set up before the user onOpen callbacks run,
        // so those callbacks see an initialized database.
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
        // Full-text-search sync triggers are removed before migrations run. onPostMigrate adds
        // nothing back.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase _db) {
        // Expected columns: true means NOT NULL, 1 marks the primary key position and 0 means the
        // column is not in the key. This is compared with the live schema that TableInfo.read
        // returns.
        final HashMap<String, TableInfo.Column> _columnsFragmentState = new HashMap<String, TableInfo.Column>(2);
        _columnsFragmentState.put("fragment", new TableInfo.Column("fragment", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFragmentState.put("page_no", new TableInfo.Column("page_no", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFragmentState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFragmentState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFragmentState = new TableInfo("fragment_state", _columnsFragmentState, _foreignKeysFragmentState, _indicesFragmentState);
        final TableInfo _existingFragmentState = TableInfo.read(_db, "fragment_state");
        // The first table that differs ends validation with a failed result whose message shows
        // the expected and found schemas.
        if (!_infoFragmentState.equals(_existingFragmentState)) {
          return new RoomOpenHelper.ValidationResult(false, "fragment_state(com.talvarex.banana01.database.b1LevelState.FragmentState).\n"
                  + " Expected:\n" + _infoFragmentState + "\n"
                  + " Found:\n" + _existingFragmentState);
        }
        // These six columns must match the CREATE statement for level_status_table exactly, with
        // tag as the only key column.
        final HashMap<String, TableInfo.Column> _columnsLevelState = new HashMap<String, TableInfo.Column>(6);
        _columnsLevelState.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelState.put("beyond", new TableInfo.Column("beyond", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelState.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelState.put("charSec", new TableInfo.Column("charSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelState.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLevelState.put("lastChar", new TableInfo.Column("lastChar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLevelState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLevelState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLevelState = new TableInfo("level_status_table", _columnsLevelState, _foreignKeysLevelState, _indicesLevelState);
        final TableInfo _existingLevelState = TableInfo.read(_db, "level_status_table");
        if (!_infoLevelState.equals(_existingLevelState)) {
          return new RoomOpenHelper.ValidationResult(false, "level_status_table(com.talvarex.banana01.database.b1LevelState.LevelState).\n"
                  + " Expected:\n" + _infoLevelState + "\n"
                  + " Found:\n" + _existingLevelState);
        }
        final HashMap<String, TableInfo.Column> _columnsInputList = new HashMap<String, TableInfo.Column>(2);
        _columnsInputList.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInputList.put("list_text", new TableInfo.Column("list_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInputList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInputList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInputList = new TableInfo("input_List", _columnsInputList, _foreignKeysInputList, _indicesInputList);
        final TableInfo _existingInputList = TableInfo.read(_db, "input_List");
        if (!_infoInputList.equals(_existingInputList)) {
          return new RoomOpenHelper.ValidationResult(false, "input_List(com.talvarex.banana01.database.b1LevelState.InputList).\n"
                  + " Expected:\n" + _infoInputList + "\n"
                  + " Found:\n" + _existingInputList);
        }
        // Validation is reached only when all three tables match their expected schemas.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14712468edf257c8e176ebccd8859075", "776bad672fb02323529a5a546eecf368");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper factory from the configuration builds the helper, so the delegate above runs
    // whenever that helper opens the named database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches the three tables by name. The maps are empty because there are no shadow
    // tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fragment_state","level_status_table","input_List");
  }

  @Override
  public void clearAllTables() {
    // Clearing is blocking work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `fragment_state`");
      _db.execSQL("DELETE FROM `level_status_table`");
      _db.execSQL("DELETE FROM `input_List`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint runs, then VACUUM. VACUUM cannot run
      // inside a transaction, so it is skipped when an outer transaction is still open, e.g. when
      // clearAllTables is called from within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter list its implementation reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FragmentStateDao.class, FragmentStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LevelStateDao.class, LevelStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InputTextDao.class, InputTextDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, so an empty list is returned.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public FragmentStateDao getFragmentStateDao() {
    // Fast path with no lock once the DAO exists.
    if (_fragmentStateDao != null) {
      return _fragmentStateDao;
    } else {
      synchronized(this) {
        // The field is checked again under the lock because another thread may have created the
        // DAO between the first check and the lock, so at most one instance is ever built.
        if(_fragmentStateDao == null) {
          _fragmentStateDao = new FragmentStateDao_Impl(this);
        }
        return _fragmentStateDao;
      }
    }
  }

  @Override
  public LevelStateDao getLevelStateDao() {
    // Same double-checked creation as getFragmentStateDao, for the single LevelStateDao_Impl.
    if (_levelStateDao != null) {
      return _levelStateDao;
    } else {
      synchronized(this) {
        if(_levelStateDao == null) {
          _levelStateDao = new LevelStateDao_Impl(this);
        }
        return _levelStateDao;
      }
    }
  }

  @Override
  public InputTextDao getInputTextDao() {
    // Same double-checked creation, for the single InputTextDao_Impl.
    if (_inputTextDao != null) {
      return _inputTextDao;
    } else {
      synchronized(this) {
        if(_inputTextDao == null) {
          _inputTextDao = new InputTextDao_Impl(this);
        }
        return _inputTextDao;
      }
    }
  }
}
