/*
 * Declares the Retrofit endpoints, with paths relative to the base URL that AppConfig sets. Calls
 * that send data are form-encoded POSTs whose @Field names are the wire keys, and calls with no
 * input are GETs. Each method returns an unstarted Call, which callers run with enqueue so the
 * reply arrives in a callback.
 */
package divya.games.android.Connection;

import divya.games.android.Models.DataResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server calls. Every reply is a DataResponse.
 */
public interface ApiConfig {

    /**
     * Sends mobile and password. pin_login below is a second way in, by member id and pin.
     */
    @FormUrlEncoded
    @POST("login")
    Call<DataResponse> getLoginDetails(@Field("mobile") String mobile, @Field("password") String password);

    @GET("app_update")
    Call<DataResponse> appUpdateDetails();

    /**
     * Most member calls are keyed on member_id, the value callers such as ChatActivity read from
     * the CustomerId preference.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<DataResponse> getProfileDetails(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("payment_details")
    Call<DataResponse> getPaymentDetaislList(@Field("member_id") String memberId);

    @GET("admin_details")
    Call<DataResponse> getAdminDetails();

    @FormUrlEncoded
    @POST("refer_details")
    Call<DataResponse> getReferEarnDetail(@Field("member_id") String memberId);

    @GET("game_numbers")
    Call<DataResponse> getGameNumber();

    @GET("markets")
    Call<DataResponse> getMarketDetailsList();

    @GET("banners")
    Call<DataResponse> offerTable();

    @FormUrlEncoded
    @POST("member_detail")
    Call<DataResponse> getMemberDetail(@Field("member_id") String memberId);

    /**
     * Returns the newest page of the conversation. older_messages pages backwards from it.
     */
    @FormUrlEncoded
    @POST("messages")
    Call<DataResponse> getMessages(@Field("member_id") String memberId);

    @GET("star_line_markets")
    Call<DataResponse> getStarLineMarket();

    @GET("delhi_markets")
    Call<DataResponse> getDelhiMarket();

    @FormUrlEncoded
    @POST("notification_token")
    Call<DataResponse> sendNotificationDetails(@Field("member_id") String memberId, @Field("token") String token);

    /**
     * Asks by both market_id and market_name together.
     */
    @FormUrlEncoded
    @POST("tab_games")
    Call<DataResponse> getTabGameList(@Field("market_id") String marketId, @Field("market_name") String marketName);

    /**
     * Roulette bets use their own form: one number and one points value, plus the bet's open and
     * close times, instead of placeBet's parallel lists.
     */
    @FormUrlEncoded
    @POST("roulette_bet")
    Call<DataResponse> setBatRoulette(@Field("member_id") String memberId, @Field("number") String number,
                                      @Field("points") String points, @Field("bat_open_time") String batOpenTime,
                                      @Field("bat_close_time") String batCloseTime, @Field("game_id") String gameId);

    @FormUrlEncoded
    @POST("transaction_history")
    Call<DataResponse> GetTransactionHistory(@Field("member_id") String memberId);

    /**
     * The three wallet-app updates share one shape of member_id, a type value and the number. Only
     * the path differs.
     */
    @FormUrlEncoded
    @POST("update_paytm")
    Call<DataResponse> updatePaytmDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("number") String number);

    @FormUrlEncoded
    @POST("update_phonepe")
    Call<DataResponse> updatePhonepeDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("number") String number);

    @FormUrlEncoded
    @POST("update_googlepay")
    Call<DataResponse> updateGooglePayDetails(@Field("member_id") String memberId, @Field("type") String type, @Field("number") String number);

    /**
     * Bank details add holder, account number, IFSC, bank and branch fields to the same member_id
     * and type pair.
     */
    @FormUrlEncoded
    @POST("update_bank")
    Call<DataResponse> updateBankDetails(@Field("member_id") String memberId, @Field("type") String type,
                                         @Field("holder_name") String holderName, @Field("account_number") String accountNumber,
                                         @Field("ifsc") String ifsc, @Field("bank_name") String bankName,
                                         @Field("branch_name") String branchName);

    @FormUrlEncoded
    @POST("market_chart")
    Call<DataResponse> getMarketChartList(@Field("market_id") String marketId);

    @GET("roulette_winning_bet")
    Call<DataResponse> GetRoulettBet();

    @FormUrlEncoded
    @POST("roulette_history")
    Call<DataResponse> getRouletteHistory(@Field("member_id") String memberId);

    @GET("roulette_games")
    Call<DataResponse> getRouletteGameList();

    @GET("roulette_winning_numbers")
    Call<DataResponse> getWinningNumberRoulette();

    @GET("star_line_chart")
    Call<DataResponse> getStarLineChart();

    @FormUrlEncoded
    @POST("star_line_history")
    Call<DataResponse> getStarLineHistory(@Field("member_id") String memberId);

    @GET("star_line_rates")
    Call<DataResponse> getStarLineRate();

    /**
     * Registration sends name, mobile, password, pin and refer_id in one form.
     */
    @FormUrlEncoded
    @POST("register")
    Call<DataResponse> registerMember(@Field("name") String name, @Field("mobile") String mobile,
                                      @Field("password") String password, @Field("pin") String pin,
                                      @Field("refer_id") String referId);

    @FormUrlEncoded
    @POST("pin_login")
    Call<DataResponse> pinLogin(@Field("member_id") String memberId, @Field("pin") String pin);

    /**
     * Takes only a mobile number and the new password. ForgatePasswordFragment checks the length
     * and the match before calling.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<DataResponse> forgotPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Unlike forgot_password, this is keyed by member id and needs the old password.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<DataResponse> changePassword(@Field("member_id") String memberId, @Field("old_password") String oldPassword,
                                      @Field("new_password") String newPassword);

    /**
     * The amount travels as a string, and payment_app and payment_reference describe the deposit.
     */
    @FormUrlEncoded
    @POST("add_funds")
    Call<DataResponse> addFunds(@Field("member_id") String memberId, @Field("amount") String amount,
                                @Field("payment_app") String paymentApp, @Field("payment_reference") String paymentReference);

    /**
     * The withdrawal names the payout method and the number to pay to, again with the amount as a
     * string.
     */
    @FormUrlEncoded
    @POST("withdraw")
    Call<DataResponse> withdrawPoints(@Field("member_id") String memberId, @Field("amount") String amount,
                                      @Field("payment_method") String paymentMethod, @Field("payment_number") String paymentNumber);

    /**
     * The recipient is identified by mobile number, not by member id.
     */
    @FormUrlEncoded
    @POST("transfer")
    Call<DataResponse> transferMoney(@Field("member_id") String memberId, @Field("mobile") String mobile,
                                     @Field("amount") String amount);

    /** One form for every game: the game id says which; one number and points entry a bet. */
    @FormUrlEncoded
    @POST("place_bet")
    Call<DataResponse> placeBet(@Field("member_id") String memberId, @Field("market_id") String marketId,
                                @Field("game_id") String gameId, @Field("session") String session,
                                @Field("number") List<String> numbers, @Field("points") List<String> points,
                                @Field("market_type") String marketType, @Field("bet_time") String betTime);

    /**
     * Filters by market_type, the same key that placeBet sends with each bet.
     */
    @FormUrlEncoded
    @POST("bid_history")
    Call<DataResponse> getBidHistory(@Field("member_id") String memberId, @Field("market_type") String marketType);

    @FormUrlEncoded
    @POST("winning_history")
    Call<DataResponse> getWinningHistory(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("notifications")
    Call<DataResponse> getNotifications(@Field("member_id") String memberId);

    @FormUrlEncoded
    @POST("send_message")
    Call<DataResponse> sendMessage(@Field("member_id") String memberId, @Field("content") String content);

    /**
     * last_id is the id of the oldest message the client already shows. ChatActivity sends it and
     * keeps the reply's LastId for the next page.
     */
    @FormUrlEncoded
    @POST("older_messages")
    Call<DataResponse> getOlderMessages(@Field("member_id") String memberId, @Field("last_id") String lastId);

    @GET("game_rates")
    Call<DataResponse> getGameRateList();
}
