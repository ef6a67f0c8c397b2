/*
 * Stores three entitlement records in three SQLite tables through Room: a one-time purchase flag,
 * a subscription flag and a coin count. Each table's first row is exposed as LiveData. The
 * constructor builds one insert, delete and update statement adapter per entity type. Each
 * single-entity write opens a transaction, runs its adapter, marks success and ends the
 * transaction in a finally block, so a thrown exception leaves nothing committed. Reads register
 * their table with the invalidation tracker, so writes through these methods make the LiveData
 * re-run its query.
 */
package com.talvarex.banana01.billingrepo.localdb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EntitlementsDao_Impl implements EntitlementsDao {
  /**
   * Shared database handle; every adapter below is bound to it, and every write method brackets
   * its adapter call in a transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaidOneTime> __insertionAdapterOfPaidOneTime;

  private final EntityInsertionAdapter<PremiumSubscription> __insertionAdapterOfPremiumSubscription;

  private final EntityInsertionAdapter<CoinAsset> __insertionAdapterOfCoinAsset;

  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __deletionAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __deletionAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __deletionAdapterOfCoinAsset;

  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __updateAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __updateAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __updateAdapterOfCoinAsset;

  public EntitlementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaidOneTime = new EntityInsertionAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row with an existing id is replaced instead of raising a
        // conflict, so inserting twice with id 1 leaves one row holding the second value.
        return "INSERT OR REPLACE INTO `paid_one_time` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        final int _tmp;
        // SQLite stores the flag as an integer, 1 for true and 0 for false; the readers map any
        // nonzero value back to true.
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Parameter indexes follow the column list in the query: 1 is entitled and 2 is id.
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
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
      }
    };
    this.__insertionAdapterOfCoinAsset = new EntityInsertionAdapter<CoinAsset>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as the other inserts; the coin count is overwritten rather
        // than added to.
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
        // Deletion matches on id only, so the other fields of the passed object are ignored; an id
        // with no row deletes nothing and raises no error.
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
        // UPDATE OR ABORT changes only an existing row with the same id and never inserts; a
        // constraint failure aborts the statement.
        return "UPDATE OR ABORT `paid_one_time` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
        // The WHERE parameter gets the same id as the SET parameter, so the key never moves: for
        // id 1 this runs SET entitled = ?, id = 1 WHERE id = 1.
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
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
    this.__updateAdapterOfCoinAsset = new EntityDeletionOrUpdateAdapter<CoinAsset>(__db) {
      @Override
      public String createQuery() {
        // Only the coins value really changes, because id is bound to itself at 153 and 154 just
        // as in the other update adapters.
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
  public void insert(final PaidOneTime entitlement) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaidOneTime.insert(entitlement);
      // Without this mark, endTransaction in the finally block would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PremiumSubscription entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPremiumSubscription.insert(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CoinAsset entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoinAsset.insert(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PaidOneTime entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-bound DELETE for this one entity; its row count is not used here.
      __deletionAdapterOfPaidOneTime.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PremiumSubscription entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPremiumSubscription.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoinAsset entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCoinAsset.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PaidOneTime entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity; with no matching id the table stays as it was.
      __updateAdapterOfPaidOneTime.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PremiumSubscription entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPremiumSubscription.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CoinAsset entitlement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction bracket as the other writes, so a failed coin update leaves the old count
      // in place.
      __updateAdapterOfCoinAsset.handle(entitlement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Entitlement... entitlements) {
    // One outer transaction covers the whole varargs batch; if the default implementation throws,
    // setTransactionSuccessful is skipped and nothing it wrote is committed.
    __db.beginTransaction();
    try {
      // The interface's default body is called with this DAO as its receiver, so its calls
      // dispatch back to this class's methods.
      EntitlementsDao.DefaultImpls.insert(EntitlementsDao_Impl.this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Entitlement... entitlements) {
    __db.beginTransaction();
    try {
      // Same pattern as the batch insert: the default update body runs inside one transaction that
      // commits only if it returns normally.
      EntitlementsDao.DefaultImpls.update(EntitlementsDao_Impl.this, entitlements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<PaidOneTime> getPaidOneTime() {
    // LIMIT 1 with no ORDER BY observes a single row; if the table held several rows, which one is
    // returned is not fixed by this query.
    final String _sql = "SELECT * FROM paid_one_time LIMIT 1";
    // The query has no bind arguments, hence 0; the statement is kept for the LiveData's whole
    // life and released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call() after writes to paid_one_time; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"paid_one_time"}, false, new Callable<PaidOneTime>() {
      @Override
      public PaidOneTime call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PaidOneTime _result;
          // An empty table yields null, so observers see null until a row is inserted.
          if(_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            _tmpEntitled = _tmp != 0;
            final PaidOneTime _tmpE;
            _tmpE = new PaidOneTime(_tmpEntitled);
            // The constructor takes only the flag, so the id read from the row is set afterwards.
            _tmpE.setId(_cursor.getInt(_cursorIndexOfId));
            _result = _tmpE;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing hands the query object back to Room's pool once this callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PremiumSubscription> getPremiumSubscriptionState() {
    // Same single-row observation as getPaidOneTime, applied to the subscription table.
    final String _sql = "SELECT * FROM preminum_subscription LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to preminum_subscription trigger a re-query of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"preminum_subscription"}, false, new Callable<PremiumSubscription>() {
      @Override
      public PremiumSubscription call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PremiumSubscription _result;
          if(_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            // Any nonzero stored value counts as entitled, matching the 1 or 0 written by the
            // adapters.
            _tmpEntitled = _tmp != 0;
            final PremiumSubscription _tmpE;
            _tmpE = new PremiumSubscription(_tmpEntitled);
            _tmpE.setId(_cursor.getInt(_cursorIndexOfId));
            _result = _tmpE;
          } else {
            // A missing row gives null rather than an unentitled object, so callers must tell "no
            // record" apart from "false".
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
    // Observes the first row of consumble_coins; the coin count is a plain integer with no boolean
    // mapping.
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
          if(_cursor.moveToFirst()) {
            final int _tmpCoins;
            // Read back with getInt, the same column the insert and update adapters bind with
            // bindLong.
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            final CoinAsset _tmpC;
            _tmpC = new CoinAsset(_tmpCoins);
            _tmpC.setId(_cursor.getInt(_cursorIndexOfId));
            _result = _tmpC;
          } else {
            // An empty coins table yields null, not a CoinAsset with zero coins.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object, as in the other two readers.
        _statement.release();
      }
    });
  }
}
