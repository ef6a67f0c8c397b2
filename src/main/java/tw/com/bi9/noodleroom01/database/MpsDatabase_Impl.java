/*
 * Builds the SQLite database behind MpsDatabase, with the tables Mps_Char, Mps_Char_Alt and
 * Pinyins. createOpenHelper gives Room's open helper a delegate that creates, drops and validates
 * these tables and forwards create, open and destructive-migration events to any registered
 * callbacks. createInvalidationTracker registers the same three tables for change tracking, and
 * clearAllTables empties them in one transaction. Each DAO getter builds its DAO lazily on first
 * use and returns that same instance on later calls.
 */
package tw.com.bi9.noodleroom01.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MpsDatabase_Impl extends MpsDatabase {
  // volatile makes the unlocked null check in the getters see a fully published DAO; each of these
  // fields is set at most once.
  private volatile MpsCharDAO _mpsCharDAO;

  private volatile MpsCharAltDAO _mpsCharAltDAO;

  private volatile PinyinsDAO _pinyinsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 11 is the schema version that RoomOpenHelper compares with the stored database version to
    // decide between create, migrate or plain open. The two strings passed after the delegate are
    // identity hashes that it checks against the value kept in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Mps_Char is keyed by cht_char, so it holds one row per character. The other two tables
        // use autoincrement ids with a non-unique index on cht_char, so a character can have many
        // rows in them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mps_Char` (`cht_char` TEXT NOT NULL, `chs_char` TEXT, `tone` INTEGER NOT NULL, `consonant` TEXT, `medial` TEXT, `rhyme` TEXT, PRIMARY KEY(`cht_char`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mps_Char_Alt` (`alt_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cht_char` TEXT NOT NULL, `chs_char` TEXT, `tone` INTEGER NOT NULL, `consonant` TEXT, `medial` TEXT, `rhyme` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `zy_alt_index` ON `Mps_Char_Alt` (`cht_char`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pinyins` (`py_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cht_char` TEXT NOT NULL, `chs_char` TEXT, `pyText` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `py_cht_index` ON `Pinyins` (`cht_char`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id rewrites the same row on each create instead of adding
        // another one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '62065f8ef707c7deb16fc55971480381')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables, then tells each callback the data was destroyed so it
        // can react.
        _db.execSQL("DROP TABLE IF EXISTS `Mps_Char`");
        _db.execSQL("DROP TABLE IF EXISTS `Mps_Char_Alt`");
        _db.execSQL("DROP TABLE IF EXISTS `Pinyins`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised on this connection before
        // any user callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // compares them. The first mismatch returns a failure whose message shows both expected and
      // found, so later tables are not checked. Column arguments are name, type, notNull and
      // primary-key position, where 0 means the column is not part of the key.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMpsChar = new HashMap<String, TableInfo.Column>(6);
        // For example, cht_char is TEXT, NOT NULL and column 1 of the primary key, which matches
        // PRIMARY KEY(`cht_char`) in createAllTables.
        _columnsMpsChar.put("cht_char", new TableInfo.Column("cht_char", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsChar.put("chs_char", new TableInfo.Column("chs_char", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsChar.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsChar.put("consonant", new TableInfo.Column("consonant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsChar.put("medial", new TableInfo.Column("medial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsChar.put("rhyme", new TableInfo.Column("rhyme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMpsChar = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMpsChar = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMpsChar = new TableInfo("Mps_Char", _columnsMpsChar, _foreignKeysMpsChar, _indicesMpsChar);
        final TableInfo _existingMpsChar = TableInfo.read(_db, "Mps_Char");
        if (! _infoMpsChar.equals(_existingMpsChar)) {
          return new RoomOpenHelper.ValidationResult(false, "Mps_Char(com.talvarex.banana01.database.MpsChar).\n"
                  + " Expected:\n" + _infoMpsChar + "\n"
                  + " Found:\n" + _existingMpsChar);
        }
        final HashMap<String, TableInfo.Column> _columnsMpsCharAlt = new HashMap<String, TableInfo.Column>(7);
        _columnsMpsCharAlt.put("alt_id", new TableInfo.Column("alt_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("cht_char", new TableInfo.Column("cht_char", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("chs_char", new TableInfo.Column("chs_char", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("tone", new TableInfo.Column("tone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("consonant", new TableInfo.Column("consonant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("medial", new TableInfo.Column("medial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMpsCharAlt.put("rhyme", new TableInfo.Column("rhyme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMpsCharAlt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMpsCharAlt = new HashSet<TableInfo.Index>(1);
        // The non-unique index on cht_char must match the one createAllTables makes, or validation
        // fails even when the columns agree.
        _indicesMpsCharAlt.add(new TableInfo.Index("zy_alt_index", false, Arrays.asList("cht_char")));
        final TableInfo _infoMpsCharAlt = new TableInfo("Mps_Char_Alt", _columnsMpsCharAlt, _foreignKeysMpsCharAlt, _indicesMpsCharAlt);
        final TableInfo _existingMpsCharAlt = TableInfo.read(_db, "Mps_Char_Alt");
        if (! _infoMpsCharAlt.equals(_existingMpsCharAlt)) {
          return new RoomOpenHelper.ValidationResult(false, "Mps_Char_Alt(com.talvarex.banana01.database.MpsCharAlt).\n"
                  + " Expected:\n" + _infoMpsCharAlt + "\n"
                  + " Found:\n" + _existingMpsCharAlt);
        }
        final HashMap<String, TableInfo.Column> _columnsPinyins = new HashMap<String, TableInfo.Column>(4);
        _columnsPinyins.put("py_id", new TableInfo.Column("py_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinyins.put("cht_char", new TableInfo.Column("cht_char", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinyins.put("chs_char", new TableInfo.Column("chs_char", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPinyins.put("pyText", new TableInfo.Column("pyText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPinyins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPinyins = new HashSet<TableInfo.Index>(1);
        _indicesPinyins.add(new TableInfo.Index("py_cht_index", false, Arrays.asList("cht_char")));
        final TableInfo _infoPinyins = new TableInfo("Pinyins", _columnsPinyins, _foreignKeysPinyins, _indicesPinyins);
        final TableInfo _existingPinyins = TableInfo.read(_db, "Pinyins");
        if (! _infoPinyins.equals(_existingPinyins)) {
          return new RoomOpenHelper.ValidationResult(false, "Pinyins(com.talvarex.banana01.database.Pinyin).\n"
                  + " Expected:\n" + _infoPinyins + "\n"
                  + " Found:\n" + _existingPinyins);
        }
        // Reached only when all three tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "62065f8ef707c7deb16fc55971480381", "34368a80c6f98882d1ac2f9ebd138584");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration, so the database name and callback set here
    // are used by whichever SQLite helper it builds.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These tables have no FTS shadow tables and the database defines no views, so both maps are
    // empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mps_Char","Mps_Char_Alt","Pinyins");
  }

  // Must run off the main thread. The three deletes share one transaction, so either all tables
  // are emptied or none are. A FULL WAL checkpoint follows, and VACUUM runs only when no enclosing
  // transaction is still open, because VACUUM cannot run inside a transaction.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Mps_Char`");
      _db.execSQL("DELETE FROM `Mps_Char_Alt`");
      _db.execSQL("DELETE FROM `Pinyins`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint's result cursor is closed at once; only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The unlocked check serves the common case; the second check inside synchronized stops two
  // threads from each building a DAO on first use.
  @Override
  public MpsCharDAO getMpsCharDAO() {
    if (_mpsCharDAO != null) {
      return _mpsCharDAO;
    } else {
      synchronized(this) {
        if(_mpsCharDAO == null) {
          _mpsCharDAO = new MpsCharDAO_Impl(this);
        }
        return _mpsCharDAO;
      }
    }
  }

  // Same lazy, double-checked creation as getMpsCharDAO, but for the Mps_Char_Alt DAO.
  @Override
  public MpsCharAltDAO getMpsCharAltDAO() {
    if (_mpsCharAltDAO != null) {
      return _mpsCharAltDAO;
    } else {
      synchronized(this) {
        if(_mpsCharAltDAO == null) {
          _mpsCharAltDAO = new MpsCharAltDAO_Impl(this);
        }
        return _mpsCharAltDAO;
      }
    }
  }

  // Same lazy, double-checked creation, for the Pinyins DAO.
  @Override
  public PinyinsDAO getPinyinsDAO() {
    if (_pinyinsDAO != null) {
      return _pinyinsDAO;
    } else {
      synchronized(this) {
        if(_pinyinsDAO == null) {
          _pinyinsDAO = new PinyinsDAO_Impl(this);
        }
        return _pinyinsDAO;
      }
    }
  }
}
