/*
 * Maps MpsChar objects to and from the Mps_Char table, keyed by cht_char. Insert, delete-by-object
 * and update go through adapters built once in the constructor, which bind an object's fields to
 * positional SQL parameters. removeChar and eraseMps reuse shared prepared statements, and every
 * write runs inside its own transaction on the same RoomDatabase. Reads build a fresh
 * RoomSQLiteQuery, bind the argument, walk the cursor and build MpsChar objects from columns found
 * by name, closing the cursor and releasing the query in a finally block.
 */
package tw.com.bi9.noodleroom01.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvarex.banana01.database.MpsChar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MpsCharDAO_Impl implements MpsCharDAO {
  // Shared database that every adapter and shared statement below is bound to; each method checks
  // it is not inside a suspending transaction before touching it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a cht_char that already exists replaces the whole stored
  // row instead of failing.
  private final EntityInsertionAdapter<MpsChar> __insertionAdapterOfMpsChar;

  private final EntityDeletionOrUpdateAdapter<MpsChar> __deletionAdapterOfMpsChar;

  private final EntityDeletionOrUpdateAdapter<MpsChar> __updateAdapterOfMpsChar;

  private final SharedSQLiteStatement __preparedStmtOfRemoveChar;

  private final SharedSQLiteStatement __preparedStmtOfEraseMps;

  public MpsCharDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMpsChar = new EntityInsertionAdapter<MpsChar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Mps_Char` (`cht_char`,`chs_char`,`tone`,`consonant`,`medial`,`rhyme`) VALUES (?,?,?,?,?,?)";
      }

      // Parameter positions follow the column list in the query; null strings are bound as SQL
      // NULL, and tone is a primitive int bound with bindLong. The table declares cht_char NOT
      // NULL with no default, so an object with a null cht_char makes the insert fail.
      @Override
      public void bind(SupportSQLiteStatement stmt, MpsChar value) {
        if (value.getCht_char() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCht_char());
        }
        if (value.getChs_char() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChs_char());
        }
        stmt.bindLong(3, value.getTone());
        if (value.getConsonant() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConsonant());
        }
        if (value.getMedial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMedial());
        }
        if (value.getRhyme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRhyme());
        }
      }
    };
    // Matches rows only on cht_char; every other field of the passed object is ignored, and an
    // object whose key is not stored deletes nothing.
    this.__deletionAdapterOfMpsChar = new EntityDeletionOrUpdateAdapter<MpsChar>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mps_Char` WHERE `cht_char` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MpsChar value) {
        if (value.getCht_char() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCht_char());
        }
      }
    };
    // Parameter 7 is the WHERE key and is bound from the same cht_char as parameter 1, so an
    // update rewrites the row's other columns but never moves it to a new key. If no row has that
    // key, nothing changes and no error is raised.
    this.__updateAdapterOfMpsChar = new EntityDeletionOrUpdateAdapter<MpsChar>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Mps_Char` SET `cht_char` = ?,`chs_char` = ?,`tone` = ?,`consonant` = ?,`medial` = ?,`rhyme` = ? WHERE `cht_char` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MpsChar value) {
        if (value.getCht_char() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCht_char());
        }
        if (value.getChs_char() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChs_char());
        }
        stmt.bindLong(3, value.getTone());
        if (value.getConsonant() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConsonant());
        }
        if (value.getMedial() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMedial());
        }
        if (value.getRhyme() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRhyme());
        }
        if (value.getCht_char() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCht_char());
        }
      }
    };
    // Same effect as the delete adapter, but it takes the key string directly. SQLite table names
    // are case-insensitive, so MPS_CHAR names the Mps_Char table.
    this.__preparedStmtOfRemoveChar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from MPS_CHAR where cht_char = ?";
        return _query;
      }
    };
    // Empties only Mps_Char; the other tables of the database keep their rows.
    this.__preparedStmtOfEraseMps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Mps_Char";
        return _query;
      }
    };
  }

  @Override
  public void insert(MpsChar mpsChar) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
    // rolls the write back instead of committing it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMpsChar.insert(mpsChar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMpsChar(MpsChar mpsChar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMpsChar.handle(mpsChar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MpsChar mpsChar) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMpsChar.handle(mpsChar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeChar(String cht_char) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; releasing it in finally, after the transaction ends,
    // lets later calls reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveChar.acquire();
    int _argIndex = 1;
    if (cht_char == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cht_char);
    }
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is discarded; an unknown key deletes nothing and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveChar.release(_stmt);
    }
  }

  @Override
  public void eraseMps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEraseMps.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEraseMps.release(_stmt);
    }
  }

  @Override
  public MpsChar getMpsCharByChar(String cht_char) {
    // cht_char is the primary key, so at most one row matches. A null argument binds NULL, and "=
    // NULL" is never true in SQL, so a null key returns null.
    final String _sql = "SELECT * from Mps_Char WHERE cht_char = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cht_char == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cht_char);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, so the column order of SELECT * does not matter; a
      // missing column throws instead of returning a partial object.
      final int _cursorIndexOfChtChar = CursorUtil.getColumnIndexOrThrow(_cursor, "cht_char");
      final int _cursorIndexOfChsChar = CursorUtil.getColumnIndexOrThrow(_cursor, "chs_char");
      final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
      final int _cursorIndexOfConsonant = CursorUtil.getColumnIndexOrThrow(_cursor, "consonant");
      final int _cursorIndexOfMedial = CursorUtil.getColumnIndexOrThrow(_cursor, "medial");
      final int _cursorIndexOfRhyme = CursorUtil.getColumnIndexOrThrow(_cursor, "rhyme");
      final MpsChar _result;
      // moveToFirst is false on an empty result, which is how an unknown key turns into a null
      // return rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpCht_char;
        _tmpCht_char = _cursor.getString(_cursorIndexOfChtChar);
        final String _tmpChs_char;
        _tmpChs_char = _cursor.getString(_cursorIndexOfChsChar);
        final int _tmpTone;
        _tmpTone = _cursor.getInt(_cursorIndexOfTone);
        final String _tmpConsonant;
        _tmpConsonant = _cursor.getString(_cursorIndexOfConsonant);
        final String _tmpMedial;
        _tmpMedial = _cursor.getString(_cursorIndexOfMedial);
        final String _tmpRhyme;
        _tmpRhyme = _cursor.getString(_cursorIndexOfRhyme);
        _result = new MpsChar(_tmpCht_char,_tmpChs_char,_tmpTone,_tmpConsonant,_tmpMedial,_tmpRhyme);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, never null, when nothing matches; a null consonant matches no rows
  // because "= NULL" is never true. There is no ORDER BY, so the order of the returned characters
  // is not fixed.
  @Override
  public List<String> getCharbyConsonant(String consonant) {
    final String _sql = "SELECT cht_char from Mps_Char where consonant = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (consonant == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, consonant);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Capacity is preset to the row count, so the list does not grow while it is filled.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is safe because the query selects only the cht_char column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MpsChar> loadAllPrimary() {
    // Rows come back sorted by cht_char under SQLite's default BINARY collation, i.e. by the bytes
    // of the stored text; an empty table gives an empty list.
    final String _sql = "SELECT * from mps_char ORDER by cht_char";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChtChar = CursorUtil.getColumnIndexOrThrow(_cursor, "cht_char");
      final int _cursorIndexOfChsChar = CursorUtil.getColumnIndexOrThrow(_cursor, "chs_char");
      final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
      final int _cursorIndexOfConsonant = CursorUtil.getColumnIndexOrThrow(_cursor, "consonant");
      final int _cursorIndexOfMedial = CursorUtil.getColumnIndexOrThrow(_cursor, "medial");
      final int _cursorIndexOfRhyme = CursorUtil.getColumnIndexOrThrow(_cursor, "rhyme");
      final List<MpsChar> _result = new ArrayList<MpsChar>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MpsChar _item;
        final String _tmpCht_char;
        _tmpCht_char = _cursor.getString(_cursorIndexOfChtChar);
        final String _tmpChs_char;
        _tmpChs_char = _cursor.getString(_cursorIndexOfChsChar);
        final int _tmpTone;
        _tmpTone = _cursor.getInt(_cursorIndexOfTone);
        final String _tmpConsonant;
        _tmpConsonant = _cursor.getString(_cursorIndexOfConsonant);
        final String _tmpMedial;
        _tmpMedial = _cursor.getString(_cursorIndexOfMedial);
        final String _tmpRhyme;
        _tmpRhyme = _cursor.getString(_cursorIndexOfRhyme);
        _item = new MpsChar(_tmpCht_char,_tmpChs_char,_tmpTone,_tmpConsonant,_tmpMedial,_tmpRhyme);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
