/*
 * Holds the admin and app settings that Gson fills from each "admin_Details" entry of a server
 * reply. JSON keys are matched to fields through the @SerializedName values, not the field names.
 * Every value is kept as a String, including numeric limits and times, so callers parse them
 * themselves. The getters return fields unchanged, except for the withdrawal flag, which is logged
 * and turned into a boolean.
 */
package divya.games.android.Models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AdminDetaisModel {

    @SerializedName("name")
    public String name;

    @SerializedName("whatsapp_number")
    public String whatsappNumber;

    @SerializedName("contact_email")
    public String contact_email;

    @SerializedName("upi_id")
    public String upi_id;

    /**
     * The JSON key is "marchant_code", while the field and its getter are spelled with "conde".
     */
    @SerializedName("marchant_code")
    public String marchant_conde;

    @SerializedName("app_content")
    public String app_content;

    @SerializedName("app_url")
    public String app_url;

    /**
     * The betting, deposit, withdrawal, transfer and bid limits below all arrive as text, such as
     * "100", and none are checked or converted in this class.
     */
    @SerializedName("min_betting_rate")
    public String min_betting_rate;

    @SerializedName("min_deposit_rate")
    public String min_deposit_rate;

    @SerializedName("min_withdreal_rate")
    public String min_withdreal_rate;

    @SerializedName("max_deposite_rate")
    public String max_deposite_rate;

    @SerializedName("max_withdrawal_rate")
    public String max_withdrawal_rate;

    @SerializedName("minimum_transfer")
    public String minimum_transfer;

    @SerializedName("maximum_transfer")
    public String maximum_transfer;

    @SerializedName("welcome_title")
    public String welcome_title;

    @SerializedName("welcome_description")
    public String welcome_description;

    /**
     * Read back through getHome_title_message2 rather than through a getter named after the field.
     */
    @SerializedName("app_home_notice")
    public String homeNotice;
    

    @SerializedName("pending_account_message")
    public String pending_account_message;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("maximum_bid_amount")
    public String maximum_bid_amount;

    @SerializedName("app_deposit_notice")
    public String depositNotice;

    /**
     * Per-app UPI ids, each under its own key, with the matching note fields further down.
     */
    @SerializedName("paytm_upiid")
    public String paytm_upiid;

    @SerializedName("phonpe_upiid")
    public String phonpe_upiid;

    @SerializedName("googlepay_upiid")
    public String googlepay_upiid;

    @SerializedName("otherupi_id")
    public String otherupi_id;

    @SerializedName("paytm_upinote")
    public String paytm_upinote;

    @SerializedName("phonepe_upinote")
    public String phonepe_upinote;

    @SerializedName("google_paynote")
    public String google_paynote;

    @SerializedName("other_paynote")
    public String other_paynote;

    /**
     * The withdrawal open and close times are kept as raw text; this class does no time parsing.
     */
    @SerializedName("WithdrwalOpenTime")
    public String WithdrwalOpenTime;
    
    @SerializedName("WithdrwalCloseTime")
    public String WithdrwalCloseTime;

    /**
     * Raw flag text, only interpreted through isIswithdrwaltenable.
     */
    @SerializedName("iswithdrwaltenable")
    public String iswithdrwaltenable;

    @SerializedName("withdrawal_message")
    public String withdrawal_message;


    @SerializedName("home_footer_web_link")
    public String home_footer_web_link;



    public String getHome_footer_web_link() {
        return home_footer_web_link;
    }

    public String getDepositNotice() {
        return depositNotice;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWhatsappNumber() {
        return whatsappNumber;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getMarchant_conde() {
        return marchant_conde;
    }

    public String getApp_content() {
        return app_content;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getMin_betting_rate() {
        return min_betting_rate;
    }

    public String getMin_deposit_rate() {
        return min_deposit_rate;
    }

    public String getMin_withdreal_rate() {
        return min_withdreal_rate;
    }

    public String getMax_deposite_rate() {
        return max_deposite_rate;
    }

    public String getMax_withdrawal_rate() {
        return max_withdrawal_rate;
    }

    public String getMinimum_transfer() {
        return minimum_transfer;
    }

    public String getMaximum_transfer() {
        return maximum_transfer;
    }

    public String getWelcome_title() {
        return welcome_title;
    }

    public String getWelcome_description() {
        return welcome_description;
    }

    /**
     * Returns homeNotice, which is filled from the "app_home_notice" key.
     */
    public String getHome_title_message2() {
        return homeNotice;
    }

    public String getPending_account_message() {
        return pending_account_message;
    }

    public String getMaximum_bid_amount() {
        return maximum_bid_amount;
    }

    public String getContact_email() {
        return contact_email;
    }

    public String getPaytm_upiid() {
        return paytm_upiid;
    }

    public String getPhonpe_upiid() {
        return phonpe_upiid;
    }

    public String getGooglepay_upiid() {
        return googlepay_upiid;
    }

    public String getOtherupi_id() {
        return otherupi_id;
    }

    public String getPaytm_upinote() {
        return paytm_upinote;
    }

    public String getPhonepe_upinote() {
        return phonepe_upinote;
    }

    public String getGoogle_paynote() {
        return google_paynote;
    }

    public String getOther_paynote() {
        return other_paynote;
    }

    public String getWithdrwalCloseTime() {
        return WithdrwalCloseTime;
    }

    public String getWithdrwalOpenTime() {
        return WithdrwalOpenTime;
    }

    /**
     * Logs the raw value at error level on every call, then compares it exactly with "1". So "1"
     * gives true, while "0", "true" or " 1" all give false.
     */
    public boolean isIswithdrwaltenable() {

        Log.e("AdminDetailsModel",  "isIswithdrwaltenable: " +iswithdrwaltenable);
        return iswithdrwaltenable.equals("1");

    }

    public String getWithdrawal_message() {
        return withdrawal_message;
    }
}
