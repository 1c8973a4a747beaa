/*
 * Holds one transaction as parsed from JSON by Gson: id, amount, update date, type, title and bat
 * number, all as strings. Each getter returns its field unchanged.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class TransectionHistoryModel {

    @SerializedName("transaction_id")
    public String transaction_id;

    @SerializedName("transaction_amount")
    public String transaction_amount;

    @SerializedName("transaction_update_date")
    public String transaction_update_date;

    @SerializedName("transaction_type")
    public String transaction_type;

    /**
     * The JSON key is transaction_title while the field and getter are just title, so a rename
     * must keep this annotation value.
     */
    @SerializedName("transaction_title")
    public String title;

    @SerializedName("bat_number")
    public String bat_number;


    public String getTitle() {
        return title;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getTransaction_amount() {
        return transaction_amount;
    }

    public String getTransaction_update_date() {
        return transaction_update_date;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getBat_number() {
        return bat_number;
    }

}
