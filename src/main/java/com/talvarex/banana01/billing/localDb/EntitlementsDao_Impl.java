/*
 * Stores and reads three kinds of billing records in a Room SQLite database: a one-time purchase
 * flag, a subscription flag and a coin count, each in its own table. The constructor builds one
 * insert adapter and one delete adapter and one update adapter per record type. Each adapter pairs
 * a fixed SQL statement with a bind step that copies object fields into its placeholders. Each
 * single-record write wraps one adapter call in a transaction, while the varargs methods hand a
 * whole batch to the interface's default implementation inside one transaction. Reads return
 * LiveData that re-runs a single-row query whenever its table changes.
 */
package com.talvarex.banana01.billing.localDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntitlementsDao_Impl implements EntitlementsDao {
  // Shared database handle; every adapter below is bound to it and every method opens its
  // transactions on it.
  private final RoomDatabase __db;

  // Insertion adapters, one per record type, each built once here and reused by every insert call.
  private final EntityInsertionAdapter<PaidOneTime> __insertionAdapterOfPaidOneTime;

  private final EntityInsertionAdapter<PremiumSubscription> __insertionAdapterOfPremiumSubscription;

  private final EntityInsertionAdapter<CoinAsset> __insertionAdapterOfCoinAsset;

  // Delete adapters bind only the id, so the other fields of the object passed in do not affect
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __deletionAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __deletionAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __deletionAdapterOfCoinAsset;

  // Update adapters rewrite every column of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __updateAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __updateAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __updateAdapterOfCoinAsset;

  public EntitlementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaidOneTime = new EntityInsertionAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting an object whose key collides with an existing row
        // overwrites that row instead of failing, so insert also serves as an upsert.
        return "INSERT OR REPLACE INTO `paid_one_time` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        // Placeholder order follows the column list. The boolean is stored as an integer, with
        // true as 1 and false as 0.
        stmt.bindLong(1, value.getEntitled() ? 1L : 0L);
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfPremiumSubscription = new EntityInsertionAdapter<PremiumSubscription>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `preminum_subscription` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PremiumSubscription value) {
        stmt.bindLong(1, value.getEntitled() ? 1L : 0L);
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfCoinAsset = new EntityInsertionAdapter<CoinAsset>(__db) {
      @Override
      public String createQuery() {
        // The coin count goes into placeholder 1 and the id into placeholder 2, matching the
        // column list.
        return "INSERT OR REPLACE INTO `consumble_coins` (`coins`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinAsset value) {
        stmt.bindLong(1, value.getCoins());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfPaidOneTime = new EntityDeletionOrUpdateAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the delete removes nothing and raises no error.
        return "DELETE FROM `paid_one_time` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfPremiumSubscription = new EntityDeletionOrUpdateAdapter<PremiumSubscription>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `preminum_subscription` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PremiumSubscription value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfCoinAsset = new EntityDeletionOrUpdateAdapter<CoinAsset>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `consumble_coins` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinAsset value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPaidOneTime = new EntityDeletionOrUpdateAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once as the new value and once in WHERE, so the row keeps its id.
        // OR ABORT makes a constraint violation abort this statement with an exception instead of
        // replacing other rows.
        return "UPDATE OR ABORT `paid_one_time` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        stmt.bindLong(1, value.getEntitled() ? 1L : 0L);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfPremiumSubscription = new EntityDeletionOrUpdateAdapter<PremiumSubscription>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `preminum_subscription` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PremiumSubscription value) {
        stmt.bindLong(1, value.getEntitled() ? 1L : 0L);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfCoinAsset = new EntityDeletionOrUpdateAdapter<CoinAsset>(__db) {
      @Override
      public String createQuery() {
        // With no matching id the update touches zero rows. Unlike the insert, it never creates a
        // row.
        return "UPDATE OR ABORT `consumble_coins` SET `coins` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinAsset value) {
        stmt.bindLong(1, value.getCoins());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final PaidOneTime paidOneTime) {
    // Rejects calls made from inside a suspending transaction; after that check the insert runs in
    // its own blocking transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaidOneTime.insert(paidOneTime);
      // Marking success before endTransaction commits the write. If the insert throws, this line
      // is skipped, and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PremiumSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPremiumSubscription.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CoinAsset coin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoinAsset.insert(coin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PaidOneTime paidOneTime) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaidOneTime.handle(paidOneTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PremiumSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPremiumSubscription.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoinAsset coin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoinAsset.handle(coin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PaidOneTime paidOneTime) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this record was never inserted, the update changes nothing and an empty transaction is
      // committed.
      __updateAdapterOfPaidOneTime.handle(paidOneTime);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PremiumSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPremiumSubscription.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CoinAsset coin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCoinAsset.handle(coin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Entitlement... entitlements) {
    // The whole batch runs in one outer transaction. If the default implementation throws partway
    // through, entries already written are rolled back as well.
    __db.beginTransaction();
    try {
      EntitlementsDao.DefaultImpls.insert(this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Entitlement... entitlements) {
    // Follows the same all-or-nothing pattern as the batch insert, applied here to the batch
    // update.
    __db.beginTransaction();
    try {
      EntitlementsDao.DefaultImpls.update(this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PaidOneTime> getPaidOneTime() {
    // LIMIT 1 with no ORDER BY reads at most one row. When the table holds several rows, SQLite
    // decides which one comes back.
    final String _sql = "SELECT * FROM paid_one_time LIMIT 1";
    // Passes zero bind arguments because the query has no placeholders. The statement is taken
    // from Room's shared pool and reused on every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only the paid_one_time table, and false means the query is not wrapped in a
    // transaction. The callable runs when the LiveData becomes active and again after writes to
    // that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"paid_one_time"}, false, new Callable<PaidOneTime>() {
      @Override
      public PaidOneTime call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even if a column lookup
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter. A missing
          // column throws instead of reading the wrong value.
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PaidOneTime _result;
          if (_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            // Any nonzero integer reads as true. For example, 1 and 2 both give true, and only 0
            // gives false.
            _tmpEntitled = _tmp != 0;
            // The id is set after construction because the constructor takes only the flag.
            _result = new PaidOneTime(_tmpEntitled);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            // An empty table emits null, so observers must handle a missing record as well as a
            // false flag.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage-collected, that is, after the
        // LiveData no longer holds it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PremiumSubscription> getPremiumSubscriptionState() {
    // Performs the same single-row read as getPaidOneTime, against the subscription table.
    final String _sql = "SELECT * FROM preminum_subscription LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"preminum_subscription"}, false, new Callable<PremiumSubscription>() {
      @Override
      public PremiumSubscription call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PremiumSubscription _result;
          if (_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            _tmpEntitled = _tmp != 0;
            _result = new PremiumSubscription(_tmpEntitled);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            // Null here means no subscription row exists yet, which differs from a row whose flag
            // is false.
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

  @Override
  public LiveData<CoinAsset> getCoin() {
    // Performs the same single-row read for the coin table. An empty table emits null rather than
    // a count of zero.
    final String _sql = "SELECT * FROM consumble_coins LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"consumble_coins"}, false, new Callable<CoinAsset>() {
      @Override
      public CoinAsset call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final CoinAsset _result;
          if (_cursor.moveToFirst()) {
            final int _tmpCoins;
            // The coin count maps straight to an int with no conversion, unlike the boolean flags
            // above.
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            _result = new CoinAsset(_tmpCoins);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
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

  // Returns an empty list because every column maps to a boolean or an int, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
