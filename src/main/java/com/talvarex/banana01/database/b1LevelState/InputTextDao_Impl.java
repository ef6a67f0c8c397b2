/*
 * Room data access for InputList rows keyed by tag. Writes use a prepared INSERT OR REPLACE
 * adapter and a shared DELETE statement, and each runs inside its own transaction, so a failure
 * rolls it back. Reads bind the tag, walk a cursor and rebuild the list with the same converter
 * instance that encoded it. The two LiveData reads are registered with the invalidation tracker
 * for input_List, so every insert or delete makes them query again and emit the new result.
 * Blocking methods first assert they are not inside a suspending transaction.
 */
package com.talvarex.banana01.database.b1LevelState;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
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
 * Implements InputTextDao against the input_List table that StateDatabase_Impl creates (columns
 * tag and list_text). The list is stored through ListTextTypeConverter as one comma-joined text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InputTextDao_Impl implements InputTextDao {
  // Every statement, transaction and invalidation tracker used below comes from this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InputList> __insertionAdapterOfInputList;

  // Shared by the insert adapter (fromMutableList) and by query (fromString), so the text written
  // and the text read back use the same encoding.
  private final ListTextTypeConverter __listTextTypeConverter = new ListTextTypeConverter();

  // Holds one compiled DELETE that delete acquires and releases around each call, so repeated
  // deletes reuse it instead of compiling it again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public InputTextDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites the row with the same tag.
    this.__insertionAdapterOfInputList = new EntityInsertionAdapter<InputList>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InputList value) {
        // Parameter 1 is tag and parameter 2 is list_text, in the column order of createQuery; a
        // null tag is bound as SQL NULL.
        if (value.getTag() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTag());
        }
        // The converter's result decides the binding: null becomes SQL NULL, and any string is
        // stored as it is.
        final String _tmp = __listTextTypeConverter.fromMutableList(value.getListText());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `input_List` (`tag`,`list_text`) VALUES (?,?)";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM input_List WHERE tag = ?";
      }
    };
  }

  @Override
  public void insert(final InputList inputList) {
    // Without setTransactionSuccessful, endTransaction rolls back, so an exception thrown by
    // insert leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInputList.insert(inputList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String tag) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens; because the statement is reused, each
    // call binds it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (tag == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tag);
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
      // Released in the outer finally, so the shared statement is returned even when the delete or
      // the transaction throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Returns null when the tag has no row.
  @Override
  public InputList query(final String tag) {
    final String _sql = "SELECT * FROM input_List WHERE tag = ?";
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
      // Both lookups throw if the result lacks the column, before any row is read.
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfListText = CursorUtil.getColumnIndexOrThrow(_cursor, "list_text");
      final InputList _result;
      // Only the first matching row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmpTag = null;
        } else {
          _tmpTag = _cursor.getString(_cursorIndexOfTag);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfListText)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfListText);
        }
        _result = new InputList(_tmpTag, __listTextTypeConverter.fromString(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object is released for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Each row's stored comma-joined text, by tag from highest to lowest.
  @Override
  public LiveData<List<String>> getInput() {
    final String _sql = "SELECT list_text FROM input_List ORDER BY tag DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again on each change to input_List; false means it is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"input_List"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL column adds a null entry, so the list always has one element per row.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable itself is collected, because the LiveData may
      // run it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The first row's text, or null when the table is empty.
  @Override
  public LiveData<String> getInputText() {
    final String _sql = "SELECT list_text FROM input_List ORDER BY tag DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"input_List"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // An empty table and a NULL list_text in the first row both yield null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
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

  // The converter is a plain class created here, not a provided one, so none is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
