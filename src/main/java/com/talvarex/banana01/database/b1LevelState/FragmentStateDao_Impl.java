/*
 * Reads and writes fragment_state rows, which pair a fragment name with a page number, always
 * matching rows by fragment name. Entity writes go through Room adapters, and the two bulk deletes
 * go through reusable shared statements. All writes are blocking, each opens its own transaction,
 * and any borrowed statement is released in a finally block. Reads come in two forms: getPageNo
 * queries once on the caller's thread, while listStates and getLiveIntFromTag return LiveData that
 * re-queries whenever the invalidation tracker reports a change to fragment_state.
 */
package com.talvarex.banana01.database.b1LevelState;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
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

/**
 * Implements FragmentStateDao against the fragment_state table that StateDatabase_Impl creates
 * (columns fragment and page_no). Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FragmentStateDao_Impl implements FragmentStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FragmentState> __insertionAdapterOfFragmentState;

  private final EntityDeletionOrUpdateAdapter<FragmentState> __deletionAdapterOfFragmentState;

  private final EntityDeletionOrUpdateAdapter<FragmentState> __updateAdapterOfFragmentState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFragment;

  private final SharedSQLiteStatement __preparedStmtOfEraseState;

  public FragmentStateDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The default conflict strategy: inserting an existing fragment name aborts.
    this.__insertionAdapterOfFragmentState = new EntityInsertionAdapter<FragmentState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FragmentState value) {
        // A null name is bound explicitly as SQL NULL rather than passed to bindString.
        if (value.getFragment() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFragment());
        }
        statement.bindLong(2, value.getPageNo());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `fragment_state` (`fragment`,`page_no`) VALUES (?,?)";
      }
    };
    // Deletes by fragment name only; the page_no of the passed object is ignored.
    this.__deletionAdapterOfFragmentState = new EntityDeletionOrUpdateAdapter<FragmentState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FragmentState value) {
        if (value.getFragment() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFragment());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `fragment_state` WHERE `fragment` = ?";
      }
    };
    this.__updateAdapterOfFragmentState = new EntityDeletionOrUpdateAdapter<FragmentState>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FragmentState value) {
        // The name is bound twice, at position 1 for SET and position 3 for WHERE, so the row
        // keeps its name. For example, FragmentState("tagA", 4) binds "tagA", 4, "tagA" and
        // changes only page_no. A null name matches no row, because NULL = NULL is not true in
        // SQL.
        if (value.getFragment() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFragment());
        }
        statement.bindLong(2, value.getPageNo());
        if (value.getFragment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFragment());
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `fragment_state` SET `fragment` = ?,`page_no` = ? WHERE `fragment` = ?";
      }
    };
    // Runs the same DELETE as the deletion adapter but takes a plain name, so callers need no
    // FragmentState.
    this.__preparedStmtOfDeleteFragment = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM fragment_state WHERE fragment = ?";
      }
    };
    this.__preparedStmtOfEraseState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM fragment_state";
      }
    };
  }

  @Override
  public void insert(final FragmentState fragmentState) {
    // Room throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT, a conflicting insert throws, and endTransaction in the finally block rolls
      // the transaction back.
      __insertionAdapterOfFragmentState.insert(fragmentState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FragmentState fragmentState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFragmentState.handle(fragmentState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FragmentState fragmentState) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose name has no row updates nothing and raises no error.
      __updateAdapterOfFragmentState.handle(fragmentState);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFragment(final String fragment) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from a shared slot. It is bound before the transaction starts and
    // released in the outer finally whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFragment.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and fragment = NULL matches no row, so nothing is deleted.
    if (fragment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fragment);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFragment.release(_stmt);
    }
  }

  @Override
  public void eraseState() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEraseState.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row; observers of listStates then receive an empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEraseState.release(_stmt);
    }
  }

  // Returns null when the fragment has no row.
  @Override
  public Integer getPageNo(final String fragment) {
    final String _sql = "SELECT page_no FROM fragment_state where fragment = ?";
    // Acquired from Room's query pool with room for one argument. It is released in the finally
    // below, since this query runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fragment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fragment);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // If several rows share the name, only the first row's page number is returned. A NULL
      // page_no also gives null.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<FragmentState>> listStates() {
    // DESC sorts names in reverse order, so a row named "b" comes before one named "a".
    final String _sql = "SELECT * FROM fragment_state ORDER BY fragment DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The callable runs again each time fragment_state
    // is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[] {"fragment_state"}, false, new Callable<List<FragmentState>>() {
      @Override
      public List<FragmentState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "fragment");
          final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "page_no");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<FragmentState> _result = new ArrayList<FragmentState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpFragment;
            if (_cursor.isNull(_cursorIndexOfFragment)) {
              _tmpFragment = null;
            } else {
              _tmpFragment = _cursor.getString(_cursorIndexOfFragment);
            }
            final int _tmpPageNo;
            _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
            _result.add(new FragmentState(_tmpFragment, _tmpPageNo));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every re-run of the query, so it goes back to the pool only when the
      // callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The page number kept under the tag as its fragment name.
  @Override
  public LiveData<Integer> getLiveIntFromTag(final String tag) {
    final String _sql = "SELECT page_no FROM fragment_state WHERE fragment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The tag is bound once here, so this LiveData keeps following that one name; watching a
    // different tag needs a new call.
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"fragment_state"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Emits null while the tag has no row. A fresh value follows any write to
          // fragment_state, even one to another fragment, because invalidation is per table.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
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

  // No type converters are needed: both columns are a String or a primitive.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
