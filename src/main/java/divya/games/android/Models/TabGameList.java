/*
 * Holds a market game id and name from JSON; Gson reads the name from the key game_name into the
 * field tab_game_name.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class TabGameList {

    @SerializedName("market_game_id")

    public String market_game_id;

    @SerializedName("game_name")
    public String tab_game_name;


    public String getMarket_game_id() {
        return market_game_id;
    }

    public String getTab_game_name() {
        return tab_game_name;
    }
}
