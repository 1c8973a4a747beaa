/*
 * Serves as one catch-all reply body that Gson fills for many different server calls, each
 * @SerializedName naming the JSON key a field takes. A call only fills the keys its endpoint
 * returns, so every other field stays null. Callers must check for null or emptiness before
 * reading a list. Scalar values such as balance, status and ids are kept as strings. Getters
 * return fields unchanged, except getTriplepanamodelIndexed, which builds a new wrapper list on
 * each call.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataResponse {

    @SerializedName("member_id")
    public String memberId;

    /**
     * Result text of the call; the phone pay screens treat a case-insensitive "success" as meaning
     * the update went through.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("name")
    public String name;

    @SerializedName("mobile")
    public String mobile;

    /**
     * The new wallet balance as text, read from the "newbalance" key.
     */
    @SerializedName("newbalance")
    public String newWalletAmount;

    @SerializedName("transection_id")
    public String transection_id;

    @SerializedName("marketList")
    public List<MarketListModel> marketList;

    @SerializedName("gameRateList")
    public List<GameRateModel> gameRateList;

    @SerializedName("routtetGameList")
    public List<RouttetGameModel> routtetGameModels;

    @SerializedName("starLineMarketList")
    public List<StarLineMarketModel> starLineMarketList;

    @SerializedName("member_payment_details")
    public List<PaymentDetailsModel> memberPaymentList;

    @SerializedName("profile_details")
    public List<ProfileDetailsModal> profileDetailsModals;

    @SerializedName("tab_game_list")
    public List<TabGameList> tabGameLists;
    @SerializedName("game_number_list")
    public List<GameNumberModel> numberList;

    @SerializedName("TransectionHistoryList")
    public List<TransectionHistoryModel> transectionHistoryList;

    @SerializedName("rouletteTransectionHistory")
    public List<RouletteTransactionHistoryModel> rouletteTransactionHistoryModels;

    @SerializedName("starLineTransectionHistory")
    public List<StarLineTrasactionHistoryModel> starLineTransactionHistoryModels;

    @SerializedName("starLineRateList")
    public List<StarLineRateModel> starLineRateModels;

    @SerializedName("Notificationlist")
    public List<NotificationListModel> notificationListModels;

    @SerializedName("star_line_winning_date")
    public List<StarLineChartModel> starLineChartModels;

    @SerializedName("winningNumber")
    public List<WinningNumberModelRoulette> RouletteWinningNumber;

    @SerializedName("ReferDetailList")
    public List<ReferDetailModel> referDetailModels;

    @SerializedName("admin_Details")
    public List<AdminDetaisModel> adminDetaisModels;

    @SerializedName("DelhiRate")
    public String DelhiRate;

    @SerializedName("doubledigitlist")
    public List<GameNumberModel> doubledigitlist;

    @SerializedName("doublepanalist")
    public List<GameNumberModel> doublepanalist;

    @SerializedName("singledigitlist")
    public List<GameNumberModel> singledigitlist;

    @SerializedName("singlepanalist")
    public List<GameNumberModel> singlepanalist;

    @SerializedName("triplepanalist")
    public List<GameNumberModel> triplepanalist;

    @SerializedName("sangam")
    public List<GameNumberModel> sangam;

    /**
     * Declared with Object elements, so Gson builds generic values for each element, such as maps
     * for JSON objects and Doubles for numbers, rather than typed models.
     */
    @SerializedName("MemberDetailList")
    public List<Object> memberDetailModels;

    @SerializedName("Alloffercode")
    public List<BannerModel> bannerModels;

    @SerializedName("MemberStatus")
    public String MemberStatus;

    @SerializedName("Message")
    public String Message;

    @SerializedName("roulettwinningbat")
    public String roulettwinningbat;

    @SerializedName("MessageList")
    public List<Message> messages;

    @SerializedName("LastId")
    public String LastId;

    @SerializedName("TotalRemainingrows")
    public String TotalRemainingrows;

    @SerializedName("appUpdateDetails")
    public String appUpdateDetails;

    @SerializedName("appUpdateUrl")
    public String appUpdateUrl;



    /**
     * A nested array: each inner list comes from one JSON array of chart cells inside the outer
     * array.
     */
    @SerializedName("MarketChartList")
    public List<List<ChartDayListModel>> chartdaylistmodel;

    /**
     * Each outer element is a whole group of numbers, read back through getSinglepanalistIndexed.
     */
    @SerializedName("singledigitlist_indexed")
    public List<List<GameNumberModel>> singledigitlist_indexed;


    @SerializedName("doublepanalist_indexed")
    public List<List<GameNumberModel>> doublepanalist_indexed;



    public String getAppUpdateUrl() {
        return appUpdateUrl;
    }

    public String getAppUpdateDetails() {
        return appUpdateDetails;
    }




    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewWalletAmount() {
        return newWalletAmount;
    }

    public String getTransection_id() {
        return transection_id;
    }

    public List<MarketListModel> getMarketList() {
        return marketList;
    }

    public List<GameRateModel> getGameRateList() {
        return gameRateList;
    }

    public List<PaymentDetailsModel> getMemberPaymentList() {
        return memberPaymentList;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public List<TabGameList> getTabGameLists() {
        return tabGameLists;
    }

    public List<GameNumberModel> getNumberList() {
        return numberList;
    }

    public List<TransectionHistoryModel> getTransectionHistoryList() {
        return transectionHistoryList;
    }

    /**
     * Named after the JSON key "routtetGameList", but it returns the routtetGameModels field.
     */
    public List<RouttetGameModel> getRouttetGameList() {
        return routtetGameModels;
    }

    public List<StarLineMarketModel> getStarLineMarketList() {
        return starLineMarketList;
    }



    public List<List<ChartDayListModel>> getChartdaylistmodel() {
        return chartdaylistmodel;
    }

    public List<StarLineTrasactionHistoryModel> getStarLineTransactionHistoryModels() {
        return starLineTransactionHistoryModels;
    }

    public List<RouletteTransactionHistoryModel> getRouletteTransactionHistoryModels() {
        return rouletteTransactionHistoryModels;
    }

    public List<StarLineRateModel> getStarLineRateModels() {
        return starLineRateModels;
    }
    public List<WinningNumberModelRoulette> getRouletteWinningNumber() {
        return RouletteWinningNumber;
    }

    public List<StarLineChartModel> getStarLineChartModels() {
        return starLineChartModels;
    }

    public List<AdminDetaisModel> getAdminDetaisModels() {
        return adminDetaisModels;
    }

    public String getMessage() {
        return Message;
    }

    public String getRoulettwinningbat() {
        return roulettwinningbat;

    }

    public String getMemberStatus() {
        return MemberStatus;
    }

    public List<NotificationListModel> getNotificationListModels() {
        return notificationListModels;
    }

    public String getLastId() {
        return LastId;
    }

    public String getTotalRemainingrows() {
        return TotalRemainingrows;
    }

    public List<ReferDetailModel> getReferDetailModels() {
        return referDetailModels;
    }

    public String getDelhiRate() {
        return DelhiRate;
    }

    public List<GameNumberModel> getDoubledigitlist() {
        return doubledigitlist;
    }

    public List<GameNumberModel> getDoublepanalist() {
        return doublepanalist;
    }

    public List<GameNumberModel> getSingledigitlist() {
        return singledigitlist;
    }

    public List<GameNumberModel> getSinglepanalist() {
        return singlepanalist;
    }

    public List<GameNumberModel> getTriplepanalist() {
        return triplepanalist;
    }

    /**
     * Returns the list filled from the "sangam" key.
     */
    public List<GameNumberModel> getSangamList() {
        return sangam;
    }

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<Object> getMemberDetailModels() {
        return memberDetailModels;
    }

    /**
     * Despite its name, this returns the field filled from "singledigitlist_indexed".
     */
    public List<List<GameNumberModel>> getSinglepanalistIndexed() {
        return singledigitlist_indexed;
    }


    /**
     * Returns the field filled from "doublepanalist_indexed".
     */
    public List<List<GameNumberModel>> getDoublepanamodelIndexed() {
        return doublepanalist_indexed;
    }

    /**
     * Builds the indexed form on the fly instead of reading a JSON key: the flat triplepanalist
     * becomes the single element of a new outer list. With 10 triple entries, the result has size
     * 1 and its one inner list has size 10. If triplepanalist is null, the result still has size 1
     * and holds null. A new outer list is made on every call, so changes to it are not kept.
     */
    public List<List<GameNumberModel>> getTriplepanamodelIndexed() {
        List<List<GameNumberModel>> temp=new ArrayList<>();
        temp.add(triplepanalist);
        return temp;
    }
}
