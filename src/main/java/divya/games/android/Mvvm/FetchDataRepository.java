/*
 * Fetches app data over Retrofit and publishes each result into a static MutableLiveData that
 * DataViewModel hands to screens. The constructor reads the customer id from preferences, creates
 * each missing holder, and starts the first fetch for admin details, game numbers, the market
 * list, banners and app update data. Every fetch method builds an ApiConfig, enqueues one call,
 * and on a successful HTTP reply usually checks the body's status for "success" before setting a
 * holder. Since all state is static, any instance or static call updates the same holders, context
 * and customer id, and the last reply to land wins.
 */
package divya.games.android.Mvvm;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.BannerModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.GameNumberModel;
import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.Message;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.ReferDetailModel;
import divya.games.android.Models.StarLineMarketModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchDataRepository {

    /**
     * Static, so all repository instances and every observer share one holder per kind of data;
     * each is created once by the first constructor call.
     */
    public static MutableLiveData<String> whatspno,walletbalance,delhirate;
    /**
     * Filled by appUpdateDetails; while appUpdateData stays null each new repository sends the
     * request again.
     */
    public static String appUpdateData,appUpdateUrl;
    public static MutableLiveData<List<StarLineMarketModel>> starlinemarketlist;
    public static MutableLiveData<List<MarketListModel>> delhimarketlistmodel,marketlistmodel;
    public static MutableLiveData<List<AdminDetaisModel>> admindetailmodel;
    public static MutableLiveData<List<GameNumberModel>> singledigitmodel;
    public static MutableLiveData<List<GameNumberModel>> doubledigitmodel;
    public static MutableLiveData<List<GameNumberModel>> singlepanamdoel;
    public static MutableLiveData<List<List<GameNumberModel>>> singlepanamdoel_indexed;
    public static MutableLiveData<List<GameNumberModel>> doublepanamodel;
    public static MutableLiveData<List<List<GameNumberModel>>> doublepanamodel_indexed;
    public static MutableLiveData<List<GameNumberModel>> triplepanamodel;
    public static MutableLiveData<List<List<GameNumberModel>>> triplepanamodel_indexed;
    public static MutableLiveData<List<GameNumberModel>> sangamModel;
    public static MutableLiveData<List<BannerModel>> bannermodel;
    public static MutableLiveData<List<Object>> memberdetailmodel;
    public static MutableLiveData<List<Message>> message;
    public static MutableLiveData<List<ProfileDetailsModal>> profiledetailmodel;
    public static MutableLiveData<List<PaymentDetailsModel>> paymentdetailmodel;
    public static MutableLiveData<List<ReferDetailModel>> referdetailmodel;


    /**
     * Replaced by every constructor call and used by the Toasts in the callbacks; DataViewModel
     * supplies the Application here.
     */
    public static Context context;
    /**
     * Read once per construction and sent by the profile, payment, refer and member requests;
     * getMessages re-reads it before its own request.
     */
    public static String customerid;

   public FetchDataRepository(Context appContext){
       context = appContext;
       // The same preference file and key are read again in getMessages, so both places must stay
       // in step if the stored id moves.
       SharedPreferences sharedPreferences = context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
       customerid = sharedPreferences.getString("CustomerId", "");
       // Each holder is created only when still null, so later instances keep the existing objects
       // and observers already attached to them stay valid.
       if(profiledetailmodel == null){
           profiledetailmodel = new MutableLiveData<>();
       }
       if(paymentdetailmodel == null){
           paymentdetailmodel = new MutableLiveData<>();
       }
       if(whatspno == null){
           whatspno = new MutableLiveData<>();
       }
       if(referdetailmodel == null){
           referdetailmodel = new MutableLiveData<>();
       }
       // The holder is assigned before the fetch starts so the callback has a non-null target; the
       // same order applies to the game numbers, market list and banners below.
       if(admindetailmodel == null){
           admindetailmodel = new MutableLiveData<>();
           getAdminDetailsall();
       }
       // singleDigite also writes doubledigitmodel, the pana holders and sangamModel, which are
       // created further down; this works because the reply arrives on a later main-thread
       // callback, after the constructor has finished.
       if(singledigitmodel == null){
           singledigitmodel = new MutableLiveData<>();
           singleDigite();
       }
       if(doubledigitmodel == null){
           doubledigitmodel = new MutableLiveData<>();
       }
       if(singlepanamdoel == null){
           singlepanamdoel = new MutableLiveData<>();
       }

       if(singlepanamdoel_indexed == null){
           singlepanamdoel_indexed = new MutableLiveData<>();
       }
       if(doublepanamodel == null){
           doublepanamodel = new MutableLiveData<>();
       }
       if(doublepanamodel_indexed == null){
           doublepanamodel_indexed = new MutableLiveData<>();
       }
       if(triplepanamodel == null){
           triplepanamodel = new MutableLiveData<>();
       }
       if(triplepanamodel_indexed == null){
           triplepanamodel_indexed = new MutableLiveData<>();
       }
       if(marketlistmodel == null){
           marketlistmodel = new MutableLiveData<>();
           marketListModel();
       }
       if(bannermodel == null){
           bannermodel = new MutableLiveData<>();
           getsliderimages();
       }
       if(memberdetailmodel == null){
           memberdetailmodel = new MutableLiveData<>();
       }
       if(message == null){
           message = new MutableLiveData<>();
       }
       if(delhimarketlistmodel == null){
           delhimarketlistmodel = new MutableLiveData<>();
       }
       if(starlinemarketlist == null){
           starlinemarketlist = new MutableLiveData<>();
       }
       if(delhirate == null){
           delhirate = new MutableLiveData<>();
       }
       if(walletbalance == null){
           walletbalance = new MutableLiveData<>();
       }
       // Unlike the others, this is keyed on the result string, so a new repository repeats the
       // request until a success reply has stored appUpdateData.
       if(appUpdateData == null){
           appUpdateDetails();
       }
       if(sangamModel == null){
           sangamModel = new MutableLiveData<>();
       }
   }

    /**
     * Stores the two update strings in plain static fields, not LiveData, so readers must poll
     * them; failures are dropped silently.
     */
    public static void appUpdateDetails() {
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.appUpdateDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // A non-2xx reply or a status other than "success", in any letter case, leaves
                // both strings untouched.
                if (response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        appUpdateData = response.body().getAppUpdateDetails();
                        appUpdateUrl = response.body().getAppUpdateUrl();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }


    /////////////// for PROFILE details ///////////////
    public static void profileDetails() {
        // Sends the customer id read at construction; the profile list is published only on a
        // "success" status, otherwise the holder keeps its previous value.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getProfileDetails(customerid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        profiledetailmodel.setValue(response.body().getProfileDetailsModals());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {

            }
        });
    }

    /////////////////////////// for customer payment details list ///////////////////////////////////////
    public static void fetchSavePaymentList() {
        // Shows a short Toast when the status is not "success" and another on network failure; the
        // holder changes only on success.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getPaymentDetaislList(customerid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        paymentdetailmodel.setValue(response.body().getMemberPaymentList());
                    } else {
                        Toast.makeText(context, "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
               Toast.makeText(context, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }
    //////////////// for admin details ///////////////
    public static void getAdminDetailsall(){
        // The list from the body is stored whatever the status string says, so a non-success reply
        // can replace the admin data with whatever that body carries.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getAdminDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        admindetailmodel.setValue(response.body().getAdminDetaisModels());
                    }else{
                        admindetailmodel.setValue(response.body().getAdminDetaisModels());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }
    /**
     * Sends the same admin-details request and writes the same holder as getAdminDetailsall, so
     * either one refreshes what both view model getters return.
     */
    public static void getAdminDetails(){
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getAdminDetails();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        admindetailmodel.setValue(response.body().getAdminDetaisModels());
                    }else{
                        admindetailmodel.setValue(response.body().getAdminDetaisModels());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }

    /////////////// for refer model ////////////
    public static void getReferEarnDetail() {
        // Stores the refer list from the body for any status on a 2xx reply; failures leave the
        // holder unchanged.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getReferEarnDetail(customerid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        referdetailmodel.setValue(response.body().getReferDetailModels());
                    }else{
                        referdetailmodel.setValue(response.body().getReferDetailModels());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {

            }
        });
    }
    /////////////// for all single digit and pana ////////////
    public static void singleDigite(){
        // One game-number request supplies every list: the single and double digits, the single,
        // double and triple pana lists, their indexed forms and the sangam list.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getGameNumber();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        // All nine holders are set back to back on one callback, so an observer of
                        // any of them sees data from the same reply as the rest.
                        singledigitmodel.setValue(response.body().getSingledigitlist());
                        doubledigitmodel.setValue(response.body().getDoubledigitlist());
                        singlepanamdoel.setValue(response.body().getSinglepanalist());
                        doublepanamodel.setValue(response.body().getDoublepanalist());
                        triplepanamodel.setValue(response.body().getTriplepanalist());
                        sangamModel.setValue(response.body().getSangamList());
                        singlepanamdoel_indexed.setValue(response.body().getSinglepanalistIndexed());
                        doublepanamodel_indexed.setValue(response.body().getDoublepanamodelIndexed());
                        triplepanamodel_indexed.setValue(response.body().getTriplepanamodelIndexed());

                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }

    //////////////// for marketlist details ///////////////////
    public static void marketListModel(){
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // The main market list is replaced only on success; any other status shows a short Toast
        // and keeps the previous list.
        Call<DataResponse> call = apiConfig.getMarketDetailsList();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        marketlistmodel.setValue(response.body().getMarketList());
                    }else{
                        Toast.makeText(context, "No Any Market", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }
    ///////////// for getsliderimages ///////////////
    public static void getsliderimages(){
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Banners come from the offer table call; a network failure shows a Toast, and a
        // non-success status leaves the list as it was.
        Call<DataResponse> call = apiConfig.offerTable();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if(response.isSuccessful()){
                    if(response.body().getStatus().equalsIgnoreCase("success")){
                        bannermodel.setValue(response.body().getBannerModels());

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
                Toast.makeText(context,"Network Connection Error",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /////////////// for member detail ///////////////////
    public static void getMemberDetail() {
        // Both conditions sit in one test, so a non-2xx reply and a non-success status are both
        // ignored in silence; only a network failure shows a Toast.
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getMemberDetail(customerid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(@NonNull Call<DataResponse> call, @NonNull Response<DataResponse> response) {
                if(response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")){
                    memberdetailmodel.setValue(response.body().getMemberDetailModels());
                }
            }

            @Override
            public void onFailure(@NonNull Call<DataResponse> call, @NonNull Throwable t) {
                Toast.makeText(context,"Network Connection Error",Toast.LENGTH_SHORT).show();
            }
        });
    }

    ///////////////// for messages ///////////////
    public static void getMessages(Context context) {
        // Re-reads the customer id from the caller's context and overwrites the static copy, so
        // the later profile, payment and refer requests also send this newer id.
        SharedPreferences sharedPreferences = context.getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        customerid = sharedPreferences.getString("CustomerId", "");
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getMessages(customerid);
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")){
                    message.setValue(response.body().getMessages());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // This context is the method parameter, which shadows the static field, so the
                // Toast uses whatever context the caller passed.
                Toast.makeText(context,"Network Connection Error",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /////////////// for star line market ///////////
    public static void getStarLineMarket(){
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        // Replaces the star line list only on a 2xx reply with a "success" status; failures are
        // not reported.
        Call<DataResponse> call = apiConfig.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")){
                    starlinemarketlist.setValue(response.body().getStarLineMarketList());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }
    //////////////////// for delhi market //////////////
    public static void getDelhiMarket(){
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getDelhiMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if(response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")){
                    // Both values come from one reply: the list uses the same body getter as the
                    // main market list but goes into its own holder, and the rate holder read by
                    // getdelhirate is set right after it.
                    delhimarketlistmodel.setValue(response.body().getMarketList());
                    delhirate.setValue(response.body().getDelhiRate());
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }

}
