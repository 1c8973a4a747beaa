/*
 * Holds a game name and rate that Gson reads from the keys gameName and gameRate, both as strings.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineRateModel {

    @SerializedName("gameName")

    public String GameName;

    @SerializedName("gameRate")
    public String GameRate;

    public String getGameName() {
        return GameName;
    }

    public String getGameRate() {
        return GameRate;
    }
}
