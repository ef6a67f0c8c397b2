/*
 * Runs the Progress table's reads and writes. Inserts and updates are suspend functions that
 * Room's coroutine helper runs inside a transaction, while deleteAll is a blocking call. Both
 * writes share bindProgress for the column order. The two queries return Flows that Room re-runs
 * whenever the Progress table is invalidated, so a write through this DAO is pushed to their
 * collectors. Only the row with uid 0 is ever read.
 */
package com.talvarex.banana01.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ProgressDao against the Progress table. remainInCurrentLevel is stored as a nullable
 * column and set back through setRemainInCurrentLevel when not null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgressDao_Impl implements ProgressDao {
  // The database every adapter and query runs against. Its invalidation tracker drives the Flows.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Progress> __insertionAdapterOfProgress;

  private final EntityDeletionOrUpdateAdapter<Progress> __updateAdapterOfProgress;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // REPLACE overwrites the row of the same uid.
    this.__insertionAdapterOfProgress = new EntityInsertionAdapter<Progress>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Progress value) {
        bindProgress(statement, value);
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Progress` (`level`,`cursorInLevel`,`acocmplishedE12`,`accomplishedCount`,`uid`,`remainInCurrentLevel`) VALUES (?,?,?,?,?,?)";
      }
    };
    // The uid is bound twice: position 5 in the SET clause and position 7 in the WHERE clause.
    this.__updateAdapterOfProgress = new EntityDeletionOrUpdateAdapter<Progress>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Progress value) {
        bindProgress(statement, value);
        // If this line were missing, the WHERE placeholder would stay unbound, SQLite would treat
        // it as NULL, and the update would match no row.
        statement.bindLong(7, value.getUid());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR REPLACE `Progress` SET `level` = ?,`cursorInLevel` = ?,`acocmplishedE12` = ?,`accomplishedCount` = ?,`uid` = ?,`remainInCurrentLevel` = ? WHERE `uid` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so progress names the same table as Progress.
        return "DELETE FROM progress";
      }
    };
  }

  // Binds the six columns in the order that both the INSERT and the UPDATE SET list name them. For
  // example, Progress(3, 5, true, 12, 0) with remainInCurrentLevel null binds 3, 5, 1, 12, 0,
  // NULL. The Boolean goes in as 1 or 0 and is read back as true when non-zero.
  private static void bindProgress(final SupportSQLiteStatement statement, final Progress value) {
    statement.bindLong(1, value.getLevel());
    statement.bindLong(2, value.getCursorInLevel());
    statement.bindLong(3, value.getAcocmplishedE12() ? 1 : 0);
    statement.bindLong(4, value.getAccomplishedCount());
    statement.bindLong(5, value.getUid());
    if (value.getRemainInCurrentLevel() == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, value.getRemainInCurrentLevel());
    }
  }

  @Override
  public Object insertProgress(final Progress progress, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor. The Object return type and
    // the Continuation parameter are the Java form of a Kotlin suspend function.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfProgress.insert(progress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateProgress(final Progress progress, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle's changed-row count is discarded, so a uid with no row changes nothing and
          // raises no error.
          __updateAdapterOfProgress.handle(progress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteAll() {
    // Room throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is reused when it is free. It is released in the outer finally
    // even if the delete fails.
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Emits null while there is no uid-0 row.
  @Override
  public Flow<Progress> initProgressFlow() {
    // uid is the primary key, so at most one row can match and LIMIT 1 never drops a second row.
    final String _sql = "SELECT * FROM progress where uid=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query does not run inside a transaction. The Progress table name ties each
    // re-run to writes to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Progress"}, new Callable<Progress>() {
      @Override
      @Nullable
      public Progress call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name because SELECT * gives no fixed column order. A missing
          // column throws rather than reading the wrong one.
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCursorInLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "cursorInLevel");
          final int _cursorIndexOfAcocmplishedE12 = CursorUtil.getColumnIndexOrThrow(_cursor, "acocmplishedE12");
          final int _cursorIndexOfAccomplishedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accomplishedCount");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfRemainInCurrentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "remainInCurrentLevel");
          final Progress _result;
          if (_cursor.moveToFirst()) {
            _result = new Progress(
                _cursor.getInt(_cursorIndexOfLevel),
                _cursor.getInt(_cursorIndexOfCursorInLevel),
                _cursor.getInt(_cursorIndexOfAcocmplishedE12) != 0,
                _cursor.getInt(_cursorIndexOfAccomplishedCount),
                _cursor.getInt(_cursorIndexOfUid));
            // remainInCurrentLevel is not a constructor argument, so it is set afterwards, and
            // only when the column is not NULL. Otherwise it keeps whatever the constructor gives
            // it.
            if (!_cursor.isNull(_cursorIndexOfRemainInCurrentLevel)) {
              _result.setRemainInCurrentLevel(_cursor.getInt(_cursorIndexOfRemainInCurrentLevel));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for the Flow's whole life and re-run on every change. It goes back to
      // the pool only when the callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> selectCountUid0() {
    // With uid as the primary key, the count is only ever 0 or 1.
    final String _sql = "Select count(*) from progress where uid=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Progress"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields one non-null row, so the 0 fallback is only a guard.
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

  // No type converters are needed: every column is a primitive.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
