/*
 * Holds one star line transaction as parsed from JSON by Gson: id, amount, game name, bat number
 * and bat date. All values are strings, so the amount must be parsed before any arithmetic, and
 * each getter returns its field unchanged.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineTrasactionHistoryModel {


    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("game_name")
    public String game_name;

    @SerializedName("bat_number")
    public String bat_number;

    @SerializedName("bat_date")
    public String bat_date;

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

    public String getBat_date() {
        return bat_date;
    }
}
