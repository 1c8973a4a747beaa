/*
 * Room entity holding one snapshot of the market list, serialized into a single JSON text column
 * by ListConverter.
 */
package divya.games.android.RoomDatabase;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import divya.games.android.Models.MarketListModel;

import java.util.List;

@Entity(tableName = "MarketDetailsListTable")
public class MarketDetailsListTable {
    /**
     * An id of 0 is bound through nullif(?, 0), so SQLite assigns the next rowid on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "LiveMarketList")
    public List<MarketListModel> marketListModels = null;

    public MarketDetailsListTable(List<MarketListModel> marketListModels) {
        this.marketListModels = marketListModels;
    }

    public List<MarketListModel> getMarketListModels() {
        return marketListModels;
    }
}
