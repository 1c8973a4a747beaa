/*
 * Holds one star line market as parsed from JSON by Gson: a numeric id, name, time, date, winning
 * number, active status and a Duration. market_id and Duration are longs, so a missing key leaves
 * them at 0; the other fields are strings that stay null when absent. Each getter returns its
 * field unchanged.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineMarketModel {


    @SerializedName("market_id")
    public long market_id;

    @SerializedName("market_name")
    public String market_name;

    @SerializedName("market_time")
    public String market_time;

    @SerializedName("market_date")
    public String market_date;

    @SerializedName("winningNumberStarLine")
    public String winningNumberStarLine;

    @SerializedName("active_status")
    public String active_status;

    @SerializedName("Duration")
    public long Duration;


    public String getMarket_name() {
        return market_name;
    }

    public long getMarket_id() {
        return market_id;
    }

    public String getMarket_time() {
        return market_time;
    }

    public String getMarket_date() {
        return market_date;
    }

    public String getWinningNumberStarLine() {
        return winningNumberStarLine;
    }

    public String getActive_status() {
        return active_status;
    }

    public long getDuration() {
        return Duration;
    }
}
