/*
 * Holds one game name and its amount, both kept as strings, which Gson fills from the JSON keys
 * gameName and gameAmount.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class GameRateModel {

    @SerializedName("gameName")
    public String gameName;

    @SerializedName("gameAmount")
    public String gameAmount;


    public String getGameName() {
        return gameName;
    }


    public String getGameAmount() {
        return gameAmount;
    }


}
