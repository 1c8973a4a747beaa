/*
 * Holds one roulette winning number with its time and date, which Gson reads from the keys
 * winning_time, winning_date and winning_number. All three are kept as strings.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class WinningNumberModelRoulette {

    @SerializedName("winning_time")
    public String winningTime;

    @SerializedName("winning_date")
    public String winnningDate;

    @SerializedName("winning_number")
    public String winningNumber;


    public String getWinnningDate() {
        return winnningDate;
    }

    public String getWinningTime() {
        return winningTime;
    }

    public String getWinningNumber() {
        return winningNumber;
    }
}
