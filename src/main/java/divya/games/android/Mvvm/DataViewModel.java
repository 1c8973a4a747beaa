/*
 * Wraps the shared repository holders as LiveData for screens. Each getter that fetches first
 * starts an asynchronous request on the repository, then returns that repository's static holder
 * at once. The holder still carries the last value stored by any earlier request, so observers see
 * old data first and the new list when the callback lands. Several getters trigger the same
 * game-number request, and a few only read a holder without fetching. Because the holders are
 * static, every DataViewModel, and any other user of FetchDataRepository, reads and writes the
 * same LiveData objects.
 */
package divya.games.android.Mvvm;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import divya.games.android.Models.AdminDetaisModel;
import divya.games.android.Models.BannerModel;
import divya.games.android.Models.GameNumberModel;
import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.Message;
import divya.games.android.Models.PaymentDetailsModel;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.ReferDetailModel;
import divya.games.android.Models.StarLineMarketModel;

import java.util.List;

public class DataViewModel extends AndroidViewModel {

    /**
     * One repository per view model, but its holders are static, so a second view model's
     * repository points at the same LiveData and only refreshes the stored context and customer
     * id.
     */
    public FetchDataRepository fetchDataRepository;

    public DataViewModel(@NonNull Application application) {
        super(application);
        // The Application is passed in, so the repository's Toasts and preference reads use the
        // application context rather than an Activity.
        fetchDataRepository = new FetchDataRepository(application);
    }

    //// for profile details //////////

    public LiveData<List<ProfileDetailsModal>> profileDetails() {
        // The request runs in the background and fills profiledetailmodel later, so the returned
        // LiveData may be empty or stale until its callback arrives.
        fetchDataRepository.profileDetails();
        return fetchDataRepository.profiledetailmodel;
    }
    //////// star line market list///////
    public LiveData<List<StarLineMarketModel>> getstarlinemarketlist(){
        fetchDataRepository.getStarLineMarket();
        return fetchDataRepository.starlinemarketlist;
    }
    /**
     * No request is started here; the rate is only filled by getDelhiMarket, so call
     * getdelhimarket first or observe until it arrives.
     */
    public LiveData<String> getdelhirate(){
        return fetchDataRepository.delhirate;
    }
    public LiveData<List<MarketListModel>> getMarketlistmodel() {
        fetchDataRepository.marketListModel();
        return fetchDataRepository.marketlistmodel;
    }
    public LiveData<List<MarketListModel>> getdelhimarket(){
        fetchDataRepository.getDelhiMarket();
        return fetchDataRepository.delhimarketlistmodel;
    }
    public LiveData<List<Message>> getMessages(Context context){
        fetchDataRepository.getMessages(context);
        return fetchDataRepository.message;
    }
    /**
     * Returns the banner holder without fetching; banners are requested only once, when the first
     * repository in the process creates this holder.
     */
    public LiveData<List<BannerModel>> getsliderimages() {
        return fetchDataRepository.bannermodel;
    }
    /**
     * Uses getAdminDetails; fetchadmindetailmodel below calls getAdminDetailsall, which hits the
     * same endpoint and fills the same holder.
     */
    public LiveData<List<AdminDetaisModel>> getAdminDetailsall() {
        fetchDataRepository.getAdminDetails();
        return fetchDataRepository.admindetailmodel;
    }
    /**
     * singleDigite fills nine holders from one response, so calling this and getdoubledigit on one
     * screen sends two identical requests, and each reply overwrites all nine.
     */
    public LiveData<List<GameNumberModel>> gettriplepanamodel() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.triplepanamodel;
    }
    /////////// for referearnmodel /////////
    public LiveData<List<ReferDetailModel>> getReferEarnDetail() {
        fetchDataRepository.getReferEarnDetail();
        return fetchDataRepository.referdetailmodel;
    }
    ////////// for paymentdetails ////////
    public LiveData<List<PaymentDetailsModel>> fetchSavePaymentList() {
        fetchDataRepository.fetchSavePaymentList();
        return fetchDataRepository.paymentdetailmodel;
    }

    public LiveData<List<GameNumberModel>> getdoubledigit() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.doubledigitmodel;
    }

    public LiveData<List<List<GameNumberModel>>> getIndexedsinglepana() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.singlepanamdoel_indexed;
    }

    public LiveData<List<List<GameNumberModel>>> getIndexeddoublepana() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.doublepanamodel_indexed;
    }

    public LiveData<List<GameNumberModel>> getSangam() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.sangamModel;
    }

    public LiveData<List<GameNumberModel>> getsingledigit() {
        fetchDataRepository.singleDigite();
        return fetchDataRepository.singledigitmodel;
    }

    public LiveData<List<AdminDetaisModel>> fetchadmindetailmodel() {
        fetchDataRepository.getAdminDetailsall();
        return fetchDataRepository.admindetailmodel;
    }


    /**
     * Only reads the holder; no request in this class or the repository stores a balance into it.
     */
    public LiveData<String> getwalletbalance() {
        return fetchDataRepository.walletbalance;
    }


}
