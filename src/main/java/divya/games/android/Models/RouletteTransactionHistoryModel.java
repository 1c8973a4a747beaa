/*
 * Holds one roulette transaction as parsed from JSON by Gson: transaction id and amount, game
 * name, bat number, open and close times, and betting date. Every value, the amount and times
 * included, stays a string, so callers that sort, sum or compare must parse first. Field names
 * match the JSON keys one for one.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class RouletteTransactionHistoryModel {


    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("game_name")
    public String game_name;

    @SerializedName("bat_number")
    public String bat_number;

    @SerializedName("roulette_open_time")
    public String roulette_open_time;

    @SerializedName("roulette_close_time")
    public String roulette_close_time;

    @SerializedName("roulette_betting_date")
    public String roulette_betting_date;


    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getBat_number() {
        return bat_number;
    }

    public String getRoulette_open_time() {
        return roulette_open_time;
    }

    public String getRoulette_close_time() {
        return roulette_close_time;
    }

    public String getRoulette_betting_date() {
        return roulette_betting_date;
    }


}
