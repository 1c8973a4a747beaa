/*
 * Holds a member's profile as parsed from JSON by Gson: wallet balance, name, mobile number,
 * status, transfer status and betting status. All values, the balance included, are strings, so
 * callers must parse the balance before any arithmetic. Only memberStatus has a Java name that
 * differs from its JSON key.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class ProfileDetailsModal {

    @SerializedName("member_wallet_balance")
    public String member_wallet_balance;

    @SerializedName("member_name")
    public String member_name;

    @SerializedName("member_mobile")
    public String member_mobile;

    @SerializedName("member_status")
    public String memberStatus;


    @SerializedName("member_transferstatus")
    public String member_transferstatus;

    @SerializedName("member_bettingstatus")
    public String member_bettingstatus;


    public String getMember_wallet_balance() {
        return member_wallet_balance;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMember_transferstatus() {
        return member_transferstatus;
    }

    public String getMember_bettingstatus() {
        return member_bettingstatus;
    }

}
