/*
 * Holds bank account and payment-app details parsed from JSON by Gson: account number, bank name,
 * IFSC code, holder name, branch, and three payment-app numbers. The Java field names differ from
 * the JSON keys, so the server response must match the @SerializedName values, not the field
 * names. Every value is a string, and each getter returns it unchanged.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class PaymentDetailsModel {


    @SerializedName("account_no")
    public String accountNum;

    @SerializedName("bank_name")
    public String bankName;

    @SerializedName("ifsc_code")
    public String ifscCode;

    @SerializedName("ac_holder_name")
    public String accountHolderName;

    @SerializedName("branch_name")
    public String branchName;

    @SerializedName("paytm_no")
    public String paytmNum;

    @SerializedName("google_pay_no")
    public String googlePayNum;

    @SerializedName("phone_pay_no")
    public String phonePayNum;


    public String getAccountNum() {
        return accountNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPaytmNum() {
        return paytmNum;
    }

    public String getGooglePayNum() {
        return googlePayNum;
    }

    public String getPhonePayNum() {
        return phonePayNum;
    }

}
