/*
 * Room data-access implementation for the Pinyins table, built on the database handed to the
 * constructor. Inserts and deletes of whole Pinyin rows go through adapters whose SQL is prepared
 * once. Deleting by traditional character reuses one shared statement. Looking up pinyin text runs
 * a fresh pooled query and copies the cursor into a list. Each write runs inside its own
 * transaction, which is committed only if the statement completes without throwing.
 */
package tw.com.bi9.noodleroom01.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talvarex.banana01.database.Pinyin;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PinyinsDAO_Impl implements PinyinsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Pinyin> __insertionAdapterOfPinyin;

  private final EntityDeletionOrUpdateAdapter<Pinyin> __deletionAdapterOfPinyin;

  private final SharedSQLiteStatement __preparedStmtOfRemoveChar;

  public PinyinsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPinyin = new EntityInsertionAdapter<Pinyin>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a py_id of 0 into NULL, so 0 is never written as a key; a row that collides
        // on a unique key is overwritten rather than rejected.
        return "INSERT OR REPLACE INTO `Pinyins` (`py_id`,`cht_char`,`chs_char`,`pyText`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pinyin value) {
        stmt.bindLong(1, value.getPyId());
        // Text columns may be null, so each one is bound with bindNull explicitly instead of
        // passing null to bindString.
        if (value.getChtChar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChtChar());
        }
        if (value.getChsChar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChsChar());
        }
        if (value.getPyText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPyText());
        }
      }
    };
    this.__deletionAdapterOfPinyin = new EntityDeletionOrUpdateAdapter<Pinyin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Pinyins` WHERE `py_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pinyin value) {
        // Deletion matches on py_id alone, so the other fields of the passed Pinyin are ignored.
        stmt.bindLong(1, value.getPyId());
      }
    };
    // This one compiled statement is shared across calls; each acquire must be matched by a
    // release.
    this.__preparedStmtOfRemoveChar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pinyins where cht_char = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPinyin(final Pinyin pinyin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPinyin.insert(pinyin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePinyin(final Pinyin pinyin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPinyin.handle(pinyin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeChar(final String chtChar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveChar.acquire();
    int _argIndex = 1;
    // Binding NULL makes the comparison cht_char = NULL, which matches no row, so removeChar(null)
    // deletes nothing.
    if (chtChar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chtChar);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after the transaction ends, even when the delete throws, so the shared
      // statement can be reused.
      __preparedStmtOfRemoveChar.release(_stmt);
    }
  }

  @Override
  public List<String> getPyText(final String chtChar) {
    final String _sql = "SELECT pyText FROM pinyins WHERE cht_char = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with removeChar, a null chtChar yields an empty list.
    if (chtChar == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chtChar);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, and column 0 is pyText; a NULL pyText is added to
      // the list as null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
