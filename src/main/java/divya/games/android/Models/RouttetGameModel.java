/*
 * Holds one game slot as parsed from JSON by Gson: a numeric id, open and close times, an active
 * status and a Duration. gameid and Duration are longs, so a missing key leaves them at 0, and a
 * value Gson cannot read as a number fails the parse.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class RouttetGameModel {

    @SerializedName("gameid")
    public long gameid;

    @SerializedName("gameOpenTime")
    public String gameOpenTime;

    @SerializedName("gameCloseTime")
    public String gameCloseTime;

    @SerializedName("gameActiveStatus")
    public String gameActiveStatus;

    @SerializedName("Duration")
    public long Duration;

    public String getGameOpenTime() {
        return gameOpenTime;
    }

    public String getGameCloseTime() {
        return gameCloseTime;
    }

    public String getGameActiveStatus() {
        return gameActiveStatus;
    }

    public long getDuration() {
        return Duration;
    }

    public long getGameid() {
        return gameid;
    }
}
