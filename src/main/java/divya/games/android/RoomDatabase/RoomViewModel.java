/*
 * View model that gives screens access to the cached market and profile lists in the shared
 * database. Writes run on AsyncTask's serial background executor and clear the table before
 * inserting. Reads return LiveData that updates after each write.
 */
package divya.games.android.RoomDatabase;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class RoomViewModel extends AndroidViewModel {
   public NoteDao noteDao;
   public TitanRoomDatabase notDB;
   public LiveData<List<ProfileDetailListTable>> mAllNotes;
   public LiveData<List<MarketDetailsListTable>> mAllMarketList;
   public String TAG = getClass().getSimpleName();
    public RoomViewModel(@NonNull Application application) {
        super(application);

        notDB = TitanRoomDatabase.getTitanRoomDatabase(application);
        noteDao = notDB.noteDao();
        mAllMarketList = noteDao.getMarketDetailsList();
    }


    public void InsertMarketDetailListTable(final MarketDetailsListTable liveMarketsResponse) {

        // The delete and the insert are two separate transactions, so an observer can receive an
        // empty list before the new snapshot arrives.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteMarketDetailsListTable();
                noteDao.InsertMarketDetails(liveMarketsResponse);
            }
        });
    }

    /**
     * Each call asks the DAO for a new LiveData and overwrites the field, so each returned
     * instance is separate and keeps its own observer.
     */
    public LiveData<List<MarketDetailsListTable>> getmAllMarketList() {
        mAllMarketList = noteDao.getMarketDetailsList();
        return mAllMarketList;
    }

    public void InsertProfileDetailList(final ProfileDetailListTable profileDetailListTable) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                noteDao.DeleteProfiledetailList();
                noteDao.InsertProfileDetailList(profileDetailListTable);
            }
        });
    }

    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist(){
        mAllNotes=noteDao.getprofiledetailslist();
        return mAllNotes;
    }

}
