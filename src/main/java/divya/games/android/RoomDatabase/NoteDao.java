/*
 * Room data access interface for the two snapshot tables. Each insert replaces any row with the
 * same id, and each query returns LiveData that emits again when its table changes. Each delete
 * clears a whole table and returns the number of rows removed.
 */
package divya.games.android.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface NoteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertMarketDetails(MarketDetailsListTable marketDetailsListTable);

    @Query("Select * from MarketDetailsListTable")
    LiveData<List<MarketDetailsListTable>> getMarketDetailsList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void InsertProfileDetailList(ProfileDetailListTable profileDetailListTable);

    @Query("Select * from ProfileDetailListTable")
    LiveData<List<ProfileDetailListTable>> getprofiledetailslist();

    @Query("Delete from MarketDetailsListTable")
    int DeleteMarketDetailsListTable();

    @Query("Delete  from ProfileDetailListTable ")
    int DeleteProfiledetailList();
}
