/*
 * Implements NoteDao on a RoomDatabase with explicit SQL and cursor mapping. The constructor
 * prepares one insertion adapter per entity and one shared DELETE statement per table; each
 * adapter binds the id and the ListConverter JSON into INSERT OR REPLACE. Each write runs in its
 * own transaction, which is committed only if setTransactionSuccessful is reached, so an exception
 * rolls it back. The two read methods return LiveData that runs its query on the database's query
 * executor and registers an invalidation observer. Any write to that table then triggers a fresh
 * query and a new list.
 */
package divya.games.android.RoomDatabase;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.ProfileDetailsModal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NoteDao_Impl implements NoteDao {
  public final RoomDatabase __db;

  /**
   * Reused for every insert: the INSERT statement is compiled once, and each entity's values are
   * bound into it again.
   */
  public final EntityInsertionAdapter __insertionAdapterOfMarketDetailsListTable;

  public final EntityInsertionAdapter __insertionAdapterOfProfileDetailListTable;

  /**
   * SharedSQLiteStatement hands out its compiled statement through acquire, and the statement must
   * be handed back through release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMarketDetailsListTable;

  public final SharedSQLiteStatement __preparedStmtOfDeleteProfiledetailList;

  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketDetailsListTable = new EntityInsertionAdapter<MarketDetailsListTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an unset id of 0 into NULL, which makes SQLite choose a new rowid,
        // while a nonzero id replaces the row that has that id.
        return "INSERT OR REPLACE INTO `MarketDetailsListTable`(`id`,`LiveMarketList`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketDetailsListTable value) {
        // Bind indexes are 1-based and follow the column order in the INSERT text: 1 is id and 2
        // is the list JSON.
        stmt.bindLong(1, value.id);
        final String _tmp;
        _tmp = ListConverter.fromArrayListServiceMarketList(value.getMarketListModels());
        // A null string is bound as SQL NULL because bindString does not accept null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfProfileDetailListTable = new EntityInsertionAdapter<ProfileDetailListTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ProfileDetailListTable`(`id`,`LiverService`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileDetailListTable value) {
        stmt.bindLong(1, value.id);
        final String _tmp;
        // Uses the ProfileDetailsModal serializer, because Room matches the converter by the
        // list's element type.
        _tmp = ListConverter.fromArrayListServiceMarketList1(value.getProfileDetailsModals());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteMarketDetailsListTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from MarketDetailsListTable";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfiledetailList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete  from ProfileDetailListTable ";
        return _query;
      }
    };
  }

  @Override
  public void InsertMarketDetails(final MarketDetailsListTable marketDetailsListTable) {
    // The finally block always ends the transaction, and it commits only if
    // setTransactionSuccessful ran; an exception in insert therefore leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketDetailsListTable.insert(marketDetailsListTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void InsertProfileDetailList(final ProfileDetailListTable profileDetailListTable) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileDetailListTable.insert(profileDetailListTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int DeleteMarketDetailsListTable() {
    // The statement is acquired before the transaction and released in finally after the
    // transaction ends, so the next caller can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMarketDetailsListTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMarketDetailsListTable.release(_stmt);
    }
  }

  @Override
  public int DeleteProfiledetailList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfiledetailList.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfiledetailList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MarketDetailsListTable>> getMarketDetailsList() {
    final String _sql = "Select * from MarketDetailsListTable";
    // The query takes 0 bind arguments and comes from a shared pool. It is returned to that pool
    // in finalize, so one statement object serves every recomputation of this LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute on the query executor when the LiveData first becomes
    // active, and again after each invalidate call.
    return new ComputableLiveData<List<MarketDetailsListTable>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public List<MarketDetailsListTable> compute() {
        // The observer is created and registered only on the first compute. The weak registration
        // lets it be collected together with this LiveData instead of being held by the tracker.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("MarketDetailsListTable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to MarketDetailsListTable marks the data stale, which schedules compute
              // again and posts a new list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails with IllegalArgumentException if the column is absent,
          // instead of returning -1 and reading a wrong column later.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMarketListModels = _cursor.getColumnIndexOrThrow("LiveMarketList");
          final List<MarketDetailsListTable> _result = new ArrayList<MarketDetailsListTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MarketDetailsListTable _item;
            final List<MarketListModel> _tmpMarketListModels;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMarketListModels);
            // Each row's JSON is turned back into a list; a NULL column gives a null list.
            _tmpMarketListModels = ListConverter.fromArrayListServiceMarketList(_tmp);
            // The entity constructor takes only the list, so the id is copied onto the public
            // field afterwards.
            _item = new MarketDetailsListTable(_tmpMarketListModels);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
    final String _sql = "Select * from ProfileDetailListTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ProfileDetailListTable>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      public List<ProfileDetailListTable> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ProfileDetailListTable") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          // Same mapping as the market query, but the LiverService column is decoded with the
          // ProfileDetailsModal converter.
          final int _cursorIndexOfProfileDetailsModals = _cursor.getColumnIndexOrThrow("LiverService");
          final List<ProfileDetailListTable> _result = new ArrayList<ProfileDetailListTable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileDetailListTable _item;
            final List<ProfileDetailsModal> _tmpProfileDetailsModals;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfProfileDetailsModals);
            _tmpProfileDetailsModals = ListConverter.fromStringService(_tmp);
            _item = new ProfileDetailListTable(_tmpProfileDetailsModals);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
