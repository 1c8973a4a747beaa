/*
 * Describes one market as parsed from JSON by Gson: its id, name, open and close times, active
 * status, today's open number, a duration, a market type and a delhiNumber value. Every field
 * except Duration is a string, and each getter returns its field directly.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class MarketListModel {

    @SerializedName("marketId")
    public String marketId;

    @SerializedName("marketName")
    public String marketName;

    @SerializedName("marketOpenTime")
    public String marketOpenTime;

    @SerializedName("marketCloseTime")
    public String marketCloseTime;

    @SerializedName("marketActiveStatus")
    public String marketActiveStatus;

    @SerializedName("marketTodayOpenNumber")
    public String marketTodayOpenNumber;

    /**
     * Duration is a long, so a key missing from the JSON leaves it at 0, and a value Gson cannot
     * read as a number makes the parse fail.
     */
    @SerializedName("Duration")

    public long Duration;

    @SerializedName("market_type")
    public String market_type;


    @SerializedName("delhiNumber")
    public String delhiNumber;

    public String getMarketId() {
        return marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMarketOpenTime() {
        return marketOpenTime;
    }

    public String getMarketCloseTime() {
        return marketCloseTime;
    }

    public String getMarketActiveStatus() {
        return marketActiveStatus;
    }

    public String getMarketTodayOpenNumber() {
        return marketTodayOpenNumber;
    }

    public long getDuration() {
        return Duration;
    }

    public String getMarket_type() {
        return market_type;
    }

    public String getDelhiNumber() {
        return delhiNumber;
    }

}
