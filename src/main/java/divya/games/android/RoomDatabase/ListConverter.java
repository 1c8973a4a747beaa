/*
 * Room type converters that store lists of MarketListModel and ProfileDetailsModal as JSON text
 * columns and rebuild them with Gson. Room chooses a converter by its parameter and return types,
 * not by its name, so each list type needs exactly one method in each direction.
 */
package divya.games.android.RoomDatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.ProfileDetailsModal;

import java.util.List;

public class ListConverter {
    @TypeConverter
    public static String fromArrayListServiceMarketList(List<MarketListModel> birthDateValues) {
        return new Gson().toJson(birthDateValues);
    }

    @TypeConverter
    public static List<MarketListModel> fromArrayListServiceMarketList(String value) {
        return new Gson().fromJson(value,
                new TypeToken<List<MarketListModel>>() {
                }.getType());
    }


    @TypeConverter
    public static List<ProfileDetailsModal> fromStringService(String value) {
        return new Gson().fromJson(value,
                new TypeToken<List<ProfileDetailsModal>>() {
                }.getType());
    }

    @TypeConverter
    public static String fromArrayListServiceMarketList1(List<ProfileDetailsModal> birthDateValues) {
        return new Gson().toJson(birthDateValues);
    }

}
