/*
 * Stores a one-time purchase flag, a subscription flag and a coin count in three SQLite tables
 * through Room, and exposes each table as observable data. The constructor builds nine adapters,
 * an insert, delete and update statement for each table, and each adapter binds the entity's
 * fields to its statement's placeholders. The public insert, delete and update methods for a
 * single entity each wrap one adapter call in a transaction. The three getters register a query
 * with the database's invalidation tracker, so the LiveData they return reruns its query when the
 * named table changes and yields the first row or null. The varargs insert and update pass their
 * array to the interface's default implementation inside one transaction.
 */
package com.talvarex.banana01.Classybilling.zzlocalbanana01;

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

/**
 * Every adapter and query below runs against the one RoomDatabase given to the constructor.
 */
public final class EntitlementsDao_Impl implements EntitlementsDao {
  private final RoomDatabase __db;

  /**
   * The insert adapters use INSERT OR REPLACE, so inserting a row whose id already exists replaces
   * that row instead of failing on the key.
   */
  private final EntityInsertionAdapter<PaidOneTime> __insertionAdapterOfPaidOneTime;

  private final EntityInsertionAdapter<PremiumSubscription> __insertionAdapterOfPremiumSubscription;

  private final EntityInsertionAdapter<CoinAsset> __insertionAdapterOfCoinAsset;

  /**
   * The delete adapters match on id alone; the other fields of the entity passed in play no part
   * in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __deletionAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __deletionAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __deletionAdapterOfCoinAsset;

  /**
   * The update adapters use UPDATE OR ABORT keyed on id, so an id with no row changes zero rows
   * and inserts nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PaidOneTime> __updateAdapterOfPaidOneTime;

  private final EntityDeletionOrUpdateAdapter<PremiumSubscription> __updateAdapterOfPremiumSubscription;

  private final EntityDeletionOrUpdateAdapter<CoinAsset> __updateAdapterOfCoinAsset;

  public EntitlementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaidOneTime = new EntityInsertionAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `paid_one_time` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        final int _tmp;
        // SQLite has no boolean column type, so entitled is stored as 1 for true and 0 for false;
        // the getters turn it back into a boolean with != 0.
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // Values are bound in the order of the column list in createQuery, entitled at 1 and id at
        // 2.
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
        return "INSERT OR REPLACE INTO `consumble_coins` (`coins`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinAsset value) {
        // The coin count is bound as-is into the first placeholder, with no conversion.
        stmt.bindLong(1, value.getCoins());
        stmt.bindLong(2, value.getId());
      }
    };
    this.__deletionAdapterOfPaidOneTime = new EntityDeletionOrUpdateAdapter<PaidOneTime>(__db) {
      @Override
      public String createQuery() {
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
        // The id is bound to both the SET and the WHERE placeholders with the same value, so the
        // key is rewritten to itself and only entitled can change. For example, id 1 with entitled
        // true binds (1, 1, 1).
        return "UPDATE OR ABORT `paid_one_time` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaidOneTime value) {
        final int _tmp;
        _tmp = value.getEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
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
        return "UPDATE OR ABORT `consumble_coins` SET `coins` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CoinAsset value) {
        // As with the other update adapters, the id is bound twice, so only the coins column
        // changes; id 3 holding 50 coins binds (50, 3, 3).
        stmt.bindLong(1, value.getCoins());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final PaidOneTime paidOneTime) {
    // The assertion fails if this is called inside a suspending Room transaction.
    // setTransactionSuccessful must run before endTransaction in finally; if the adapter throws,
    // it is skipped and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaidOneTime.insert(paidOneTime);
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
      // handle runs the DELETE for the entity's id; an id that has no row is not an error and
      // removes nothing.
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
      // If the row was never inserted, this update changes nothing, and the entity is not created.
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
    // Every write made by the default implementation shares this outer transaction, so an
    // exception partway through the array commits none of them.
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
    // LIMIT 1 means only one row is ever mapped, even if the table holds several.
    final String _sql = "SELECT * FROM paid_one_time LIMIT 1";
    // The statement takes zero bind arguments and stays held for as long as the callable lives; it
    // is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list tells the invalidation tracker which table's changes rerun call(), and
    // false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"paid_one_time"}, false, new Callable<PaidOneTime>() {
      @Override
      public PaidOneTime call() throws Exception {
        // The cursor is opened on each call, so every change to the table produces a freshly read
        // value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so SELECT * works whatever the column order; a missing
          // column throws instead of reading the wrong index.
          final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final PaidOneTime _result;
          // When the table is empty, observers receive null rather than a default object, until a
          // row is first inserted.
          if(_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            _tmpEntitled = _tmp != 0;
            // The constructor takes only entitled, so the id read from the row is applied
            // afterwards through its setter.
            _result = new PaidOneTime(_tmpEntitled);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is handed back only when the callable is finalized by the garbage
        // collector, not when observers detach.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<PremiumSubscription> getPremiumSubscriptionState() {
    // The query and its mapping mirror getPaidOneTime, but against the subscription table named as
    // it stands here.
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
          if(_cursor.moveToFirst()) {
            final boolean _tmpEntitled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEntitled);
            // Any nonzero stored value reads as entitled, matching the 1 and 0 written by the
            // adapters.
            _tmpEntitled = _tmp != 0;
            _result = new PremiumSubscription(_tmpEntitled);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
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

  @Override
  public LiveData<CoinAsset> getCoin() {
    // The query is the same as for the other getters, but it maps the coins column in place of
    // entitled.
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
            _tmpCoins = _cursor.getInt(_cursorIndexOfCoins);
            // The coin count goes into the constructor and the id is set afterwards, in the same
            // order as for the flag entities.
            _result = new CoinAsset(_tmpCoins);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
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

  /**
   * The list is empty because each query here converts its values inline, with booleans handled
   * through 1 and 0, and so needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
