/*
 * Builds the SQLite open helper for MarketDetailsListTable and ProfileDetailListTable, each an id
 * key plus one text column. RoomOpenHelper calls createAllTables on a fresh file, onValidateSchema
 * to compare the tables on disk with the expected columns, and onOpen to hand the database to the
 * base class and start change tracking before the registered callbacks run. The invalidation
 * tracker watches both tables, clearAllTables empties them in one transaction, and noteDao lazily
 * creates one NoteDao_Impl shared by every caller.
 */
package divya.games.android.RoomDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's database class for TitanRoomDatabase, in the form its annotation processor writes.
 */
public final class TitanRoomDatabase_Impl extends TitanRoomDatabase {
  /**
   * Volatile, so a DAO published inside the synchronized block is seen by threads taking the
   * unsynchronized fast path.
   */
  private volatile NoteDao _noteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version handed to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarketDetailsListTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LiveMarketList` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDetailListTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `LiverService` TEXT)");
        // The master table stores the identity hash written on the next line, and the same string
        // is passed to RoomOpenHelper below, so the two must change together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2c1e9a0f3b4c7d8e6a1b2c3d4e5f60')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MarketDetailsListTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ProfileDetailListTable`");
        // Callbacks are told only after both tables have been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first, so the base class holds the open database before the tracker and the
        // callbacks use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMarketDetailsListTable = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null and primary-key position: id is the first key
        // column and not null, while the text column is nullable and outside the key.
        _columnsMarketDetailsListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarketDetailsListTable.put("LiveMarketList", new TableInfo.Column("LiveMarketList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoMarketDetailsListTable = new TableInfo("MarketDetailsListTable", _columnsMarketDetailsListTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingMarketDetailsListTable = TableInfo.read(_db, "MarketDetailsListTable");
        // A mismatch returns a failed result whose message shows the expected and found tables,
        // and the second table is then not checked.
        if (! _infoMarketDetailsListTable.equals(_existingMarketDetailsListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "MarketDetailsListTable(divya.games.android.RoomDatabase.MarketDetailsListTable).\n"
                  + " Expected:\n" + _infoMarketDetailsListTable + "\n"
                  + " Found:\n" + _existingMarketDetailsListTable);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileDetailListTable = new HashMap<String, TableInfo.Column>(2);
        _columnsProfileDetailListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileDetailListTable.put("LiverService", new TableInfo.Column("LiverService", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoProfileDetailListTable = new TableInfo("ProfileDetailListTable", _columnsProfileDetailListTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingProfileDetailListTable = TableInfo.read(_db, "ProfileDetailListTable");
        if (! _infoProfileDetailListTable.equals(_existingProfileDetailListTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileDetailListTable(divya.games.android.RoomDatabase.ProfileDetailListTable).\n"
                  + " Expected:\n" + _infoProfileDetailListTable + "\n"
                  + " Found:\n" + _existingProfileDetailListTable);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d2c1e9a0f3b4c7d8e6a1b2c3d4e5f60", "9b8a7c6d5e4f3a2b1c0d9e8f7a6b5c4d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, so observers of queries on either are told when it changes; there
    // are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarketDetailsListTable","ProfileDetailListTable");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread; the base class asserts this.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MarketDetailsListTable`");
      _db.execSQL("DELETE FROM `ProfileDetailListTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction the write-ahead log is checkpointed, and the file is vacuumed only
      // when no outer transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NoteDao noteDao() {
    // Double-checked locking: the unsynchronized read returns an existing DAO, and the second null
    // check under the lock stops two threads from each creating one.
    if (_noteDao != null) {
      return _noteDao;
    } else {
      synchronized(this) {
        if(_noteDao == null) {
          _noteDao = new NoteDao_Impl(this);
        }
        return _noteDao;
      }
    }
  }
}
