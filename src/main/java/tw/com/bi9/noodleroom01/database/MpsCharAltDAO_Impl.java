/*
 * Implements the MpsCharAltDAO operations on the Mps_Char_Alt table through Room's runtime
 * helpers. The constructor prepares two entity adapters (insert-or-replace, and delete by
 * cht_char) and two reusable statements (delete one cht_char, delete all rows). Each write runs in
 * its own transaction, which commits only if setTransactionSuccessful is reached before
 * endTransaction. The two reads map every cursor row, column by column, into a new MpsChar. SQLite
 * table names are case-insensitive, so the differently cased spellings in the queries all refer to
 * the same table.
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

public final class MpsCharAltDAO_Impl implements MpsCharAltDAO {
  /**
   * The database that every statement, query and transaction in this class runs through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MpsChar> __insertionAdapterOfMpsChar;

  private final EntityDeletionOrUpdateAdapter<MpsChar> __deletionAdapterOfMpsChar;

  private final SharedSQLiteStatement __preparedStmtOfRemoveChar;

  private final SharedSQLiteStatement __preparedStmtOfEraseMpsAlt;

  public MpsCharAltDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that hits a key or unique constraint replace the existing row
    // instead of failing.
    this.__insertionAdapterOfMpsChar = new EntityInsertionAdapter<MpsChar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Mps_Char_Alt` (`cht_char`,`chs_char`,`tone`,`consonant`,`medial`,`rhyme`) VALUES (?,?,?,?,?,?)";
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
      }
    };
    // Matches rows by cht_char alone, so the other fields of the passed MpsChar do not affect
    // which rows are deleted.
    this.__deletionAdapterOfMpsChar = new EntityDeletionOrUpdateAdapter<MpsChar>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mps_Char_Alt` WHERE `cht_char` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MpsChar value) {
        // A null cht_char binds NULL, and `cht_char = NULL` is never true in SQL, so that delete
        // removes nothing.
        if (value.getCht_char() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCht_char());
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and reused; every acquire must be paired with a
    // release, as the methods below do in finally.
    this.__preparedStmtOfRemoveChar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from MPS_CHAR_alt where cht_char = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEraseMpsAlt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Mps_Char_alt";
        return _query;
      }
    };
  }

  @Override
  public void insertAlt(MpsChar mpsChar) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
      // the insert back.
      __insertionAdapterOfMpsChar.insert(mpsChar);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAltMps(MpsChar mps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMpsChar.handle(mps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeChar(String cht_char) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction and released in finally after
    // endTransaction, so it returns for reuse even if the delete throws. A null argument matches
    // no rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveChar.acquire();
    int _argIndex = 1;
    if (cht_char == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cht_char);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveChar.release(_stmt);
    }
  }

  @Override
  public void eraseMpsAlt() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEraseMpsAlt.acquire();
    // With no WHERE clause, this deletes every row in the table inside one transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEraseMpsAlt.release(_stmt);
    }
  }

  @Override
  public List<MpsChar> getAltMpsByChar(String cht_char) {
    final String _sql = "SELECT * from Mps_Char_alt WHERE cht_char = ? ";
    // Takes a pooled query object sized for one argument; the release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL; because `= NULL` never matches, the result is then an empty
    // list.
    if (cht_char == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cht_char);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow throws if
      // any column, for example rhyme, is absent from the result.
      final int _cursorIndexOfChtChar = CursorUtil.getColumnIndexOrThrow(_cursor, "cht_char");
      final int _cursorIndexOfChsChar = CursorUtil.getColumnIndexOrThrow(_cursor, "chs_char");
      final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
      final int _cursorIndexOfConsonant = CursorUtil.getColumnIndexOrThrow(_cursor, "consonant");
      final int _cursorIndexOfMedial = CursorUtil.getColumnIndexOrThrow(_cursor, "medial");
      final int _cursorIndexOfRhyme = CursorUtil.getColumnIndexOrThrow(_cursor, "rhyme");
      // Sized from the row count; zero rows produce an empty list, never null.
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
        // Argument order must match the MpsChar constructor: cht_char, chs_char, tone, consonant,
        // medial, rhyme.
        _item = new MpsChar(_tmpCht_char,_tmpChs_char,_tmpTone,_tmpConsonant,_tmpMedial,_tmpRhyme);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MpsChar> loadAllAlt() {
    final String _sql = "SELECT * from Mps_Char_Alt ORDER by cht_char";
    // The query has no placeholders, so it is acquired with zero arguments.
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
      // Rows arrive ordered by cht_char and are mapped in that order, the same way as in
      // getAltMpsByChar.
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
