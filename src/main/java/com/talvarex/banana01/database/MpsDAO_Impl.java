/*
 * Runs the lookup table's SQL for MpsDAO: inserts that skip conflicting rows, deletes and lookups
 * keyed by the char column, a full-table read and a row count. Every write runs inside a database
 * transaction, so a failing statement rolls the whole call back. Reads map cursors to MpsData
 * through readRows. deleteAll is the one blocking method, and it must not be called from within a
 * suspending transaction.
 */
package com.talvarex.banana01.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements MpsDAO against the lookup table (MpsData). Suspend methods run through
 * CoroutinesRoom.execute, Flow methods through CoroutinesRoom.createFlow, which re-queries when
 * lookup changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MpsDAO_Impl implements MpsDAO {
  // Every statement and transaction in this class goes through this database.
  private final RoomDatabase __db;

  // Binds one MpsData to the eight placeholders of the insert, in column order.
  private final EntityInsertionAdapter<MpsData> __insertionAdapterOfMpsData;

  // Binds only the char, so deleting by entity ignores every other field of the argument.
  private final EntityDeletionOrUpdateAdapter<MpsData> __deletionAdapterOfMpsData;

  // Shared statements are compiled once and reused; each use must acquire them and then release
  // them.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfRemoveChar;

  public MpsDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // IGNORE keeps an existing row of the same char untouched.
    this.__insertionAdapterOfMpsData = new EntityInsertionAdapter<MpsData>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MpsData value) {
        // A null char binds SQL NULL instead of throwing; the same pattern covers consonant,
        // medial and rhyme.
        if (value.getChar() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getChar());
        }
        // tone, simp_trad, priority and iid are primitive ints, so they are bound as longs without
        // null checks.
        statement.bindLong(2, value.getTone());
        if (value.getConsonant() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getConsonant());
        }
        if (value.getMedial() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getMedial());
        }
        if (value.getRhyme() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRhyme());
        }
        statement.bindLong(6, value.getSimpTrad());
        statement.bindLong(7, value.getPriority());
        statement.bindLong(8, value.getIid());
      }

      @Override
      @NonNull
      public String createQuery() {
        // The placeholder order must match the bind indexes above, from 1 for char through 8 for
        // iid.
        return "INSERT OR IGNORE INTO `lookup` (`char`,`tone`,`consonant`,`medial`,`rhyme`,`simp_trad`,`priority`,`iid`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMpsData = new EntityDeletionOrUpdateAdapter<MpsData>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MpsData value) {
        if (value.getChar() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getChar());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `lookup` WHERE `char` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row, since there is no WHERE clause.
        return "DELETE FROM lookup";
      }
    };
    this.__preparedStmtOfRemoveChar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as the entity delete, but it takes the char string directly.
        return "DELETE FROM lookup where char=?";
      }
    };
  }

  // Suspends while Room runs the insert; the true flag asks for Room's transaction dispatcher.
  @Override
  public Object insertMps(final MpsData mspChar0, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The transaction commits only if setTransactionSuccessful is reached; an exception skips
        // it, and endTransaction then rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMpsData.insert(mspChar0);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertList(final List<MpsData> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so an exception partway leaves none of its
          // rows stored. Rows skipped by IGNORE do not count as failures.
          __insertionAdapterOfMpsData.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final MpsData[] entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Array form of insertList, with the same all-or-nothing behaviour.
          __insertionAdapterOfMpsData.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final MpsData mpsDataChar0, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE once for the argument; a char with no matching row deletes
          // nothing and raises no error.
          __deletionAdapterOfMpsData.handle(mpsDataChar0);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Not a suspend function, so it blocks the calling thread for the whole delete.
  @Override
  public void deleteAll() {
    // Throws when called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the statement even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Object removeChar(final String char_, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveChar.acquire();
        int _argIndex = 1;
        // A null char binds NULL, and char = NULL matches no row in SQL, so removeChar(null)
        // deletes nothing.
        if (char_ == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, char_);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveChar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<MpsData>> loadAllMps() {
    final String _sql = "SELECT * FROM lookup";
    // Acquired once and kept for the life of the Flow, since every re-query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which changes trigger a re-query, so any write to lookup makes the
    // Flow emit the full table again. The false flag means each re-query is a plain read outside a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lookup"}, new Callable<List<MpsData>>() {
      @Override
      @NonNull
      public List<MpsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this Callable is finalized, after
        // nothing refers to the Flow any more.
        _statement.release();
      }
    });
  }

  @Override
  public Object queryMps(final String char_, final Continuation<? super List<MpsData>> $completion) {
    final String _sql = "SELECT * FROM lookup where char=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in removeChar, a null char matches nothing and gives an empty list.
    if (char_ == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, char_);
    }
    // Lets coroutine cancellation cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MpsData>>() {
      @Override
      @NonNull
      public List<MpsData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readRows(_cursor);
        } finally {
          _cursor.close();
          // Released right after the single read, unlike the Flow queries, which keep theirs.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> selectCount() {
    final String _sql = "Select count(*) from lookup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits the count again whenever lookup changes, e.g. inserting two new chars moves 10 to 12.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"lookup"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // count(*) always gives one row.
          final Integer _result;
          // The fallback to 0 covers an empty cursor or a NULL first column.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Columns are found by name, so the order of SELECT * does not matter.
  private static List<MpsData> readRows(final Cursor _cursor) {
    // Each index is looked up by name once per cursor; a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfChar = CursorUtil.getColumnIndexOrThrow(_cursor, "char");
    final int _cursorIndexOfTone = CursorUtil.getColumnIndexOrThrow(_cursor, "tone");
    final int _cursorIndexOfConsonant = CursorUtil.getColumnIndexOrThrow(_cursor, "consonant");
    final int _cursorIndexOfMedial = CursorUtil.getColumnIndexOrThrow(_cursor, "medial");
    final int _cursorIndexOfRhyme = CursorUtil.getColumnIndexOrThrow(_cursor, "rhyme");
    final int _cursorIndexOfSimpTrad = CursorUtil.getColumnIndexOrThrow(_cursor, "simp_trad");
    final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
    final int _cursorIndexOfIid = CursorUtil.getColumnIndexOrThrow(_cursor, "iid");
    // Sized to the row count up front, so adding rows never has to grow the list.
    final List<MpsData> _result = new ArrayList<MpsData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpChar = _cursor.getString(_cursorIndexOfChar);
      final int _tmpTone = _cursor.getInt(_cursorIndexOfTone);
      // Only the three nullable text columns are checked for NULL before they are read.
      final String _tmpConsonant = _cursor.isNull(_cursorIndexOfConsonant) ? null : _cursor.getString(_cursorIndexOfConsonant);
      final String _tmpMedial = _cursor.isNull(_cursorIndexOfMedial) ? null : _cursor.getString(_cursorIndexOfMedial);
      final String _tmpRhyme = _cursor.isNull(_cursorIndexOfRhyme) ? null : _cursor.getString(_cursorIndexOfRhyme);
      final int _tmpSimpTrad = _cursor.getInt(_cursorIndexOfSimpTrad);
      final int _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
      final int _tmpIid = _cursor.getInt(_cursorIndexOfIid);
      // The arguments follow the same column order as the insert's bind indexes.
      _result.add(new MpsData(_tmpChar, _tmpTone, _tmpConsonant, _tmpMedial, _tmpRhyme, _tmpSimpTrad, _tmpPriority, _tmpIid));
    }
    return _result;
  }

  // No type converters are needed: every column is a String or a primitive.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
