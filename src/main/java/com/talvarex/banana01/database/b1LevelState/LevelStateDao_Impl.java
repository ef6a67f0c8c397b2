/*
 * Maps LevelState objects to rows of level_status_table and back. The constructor builds three
 * statement adapters on the shared RoomDatabase. insert, delete and update each pass one object to
 * its adapter, which binds the object's fields to numbered placeholders in the order of its SQL
 * column list. getLevelStatus queries by tag and rebuilds a LevelState from the first row, or
 * returns null when no row matches.
 */
package com.talvarex.banana01.database.b1LevelState;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements LevelStateDao against the level_status_table table. Each write runs in its own
 * transaction, and each adapter builds its SQL statement once and reuses it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelStateDao_Impl implements LevelStateDao {
  // Every method runs its statements through this database, and all three adapters are bound to
  // it, so they share its connection and transactions.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LevelState> __insertionAdapterOfLevelState;

  private final EntityDeletionOrUpdateAdapter<LevelState> __deletionAdapterOfLevelState;

  private final EntityDeletionOrUpdateAdapter<LevelState> __updateAdapterOfLevelState;

  public LevelStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 6 follow the column order in createQuery, so reordering one without the
    // other would store values in the wrong columns.
    this.__insertionAdapterOfLevelState = new EntityInsertionAdapter<LevelState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LevelState value) {
        if (value.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTag());
        }
        final int _tmp;
        // SQLite has no boolean type, so beyond is stored as the INTEGER 1 or 0.
        _tmp = value.getBeyond() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getLevel());
        statement.bindLong(4, value.getCharSec());
        statement.bindLong(5, value.getWordCount());
        if (value.getLastChar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLastChar());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE turns insert into an upsert: a LevelState whose tag already has a row
        // replaces that row instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `level_status_table` (`tag`,`beyond`,`level`,`charSec`,`wordCount`,`lastChar`) VALUES (?,?,?,?,?,?)";
      }
    };
    // Only the tag is bound because it is the table's primary key; all other fields are ignored,
    // and a tag that matches no row deletes nothing without error.
    this.__deletionAdapterOfLevelState = new EntityDeletionOrUpdateAdapter<LevelState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LevelState value) {
        if (value.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTag());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `level_status_table` WHERE `tag` = ?";
      }
    };
    this.__updateAdapterOfLevelState = new EntityDeletionOrUpdateAdapter<LevelState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LevelState value) {
        if (value.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTag());
        }
        final int _tmp;
        _tmp = value.getBeyond() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getLevel());
        statement.bindLong(4, value.getCharSec());
        statement.bindLong(5, value.getWordCount());
        if (value.getLastChar() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLastChar());
        }
        // Placeholder 7 is the WHERE tag, read from the same getter as placeholder 1. The row is
        // found by its current tag and the tag stays the same, e.g. SET tag = 'a' ... WHERE tag =
        // 'a'.
        if (value.getTag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTag());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and throw. A tag with no
        // matching row updates nothing.
        return "UPDATE OR ABORT `level_status_table` SET `tag` = ?,`beyond` = ?,`level` = ?,`charSec` = ?,`wordCount` = ?,`lastChar` = ? WHERE `tag` = ?";
      }
    };
  }

  @Override
  public void insert(final LevelState levelState) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevelState.insert(levelState);
      // The transaction is marked successful only after the adapter returns. If the adapter
      // throws, endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LevelState levelState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLevelState.handle(levelState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LevelState levelState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLevelState.handle(levelState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LevelState getLevelStatus(final String tag) {
    final String _sql = "SELECT * from level_status_table where tag = ?";
    // The statement comes from a pool sized for one argument. It must be returned by release in
    // the finally block on every path, including when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name before any row is read, so the code does not depend on the
      // column order of SELECT *. A missing column throws.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfBeyond = CursorUtil.getColumnIndexOrThrow(_cursor, "beyond");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCharSec = CursorUtil.getColumnIndexOrThrow(_cursor, "charSec");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfLastChar = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChar");
      final LevelState _result;
      // Only the first row is read. Because tag is the primary key, at most one row can match. An
      // empty cursor gives a null result.
      if (_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final boolean _tmpBeyond;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBeyond);
        // Any non-zero value reads back as true, e.g. 1 gives true and 0 gives false.
        _tmpBeyond = _tmp != 0;
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final int _tmpCharSec;
        _tmpCharSec = _cursor.getInt(_cursorIndexOfCharSec);
        final int _tmpWord_count;
        _tmpWord_count = _cursor.getInt(_cursorIndexOfWordCount);
        final String _tmpLast_char;
        if (_cursor.isNull(_cursorIndexOfLastChar)) {
          _tmpLast_char = null;
        } else {
          _tmpLast_char = _cursor.getString(_cursorIndexOfLastChar);
        }
        _result = new LevelState(_tmpTag,_tmpBeyond,_tmpLevel,_tmpCharSec,_tmpWord_count,_tmpLast_char);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters. The database registers this empty list under LevelStateDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
