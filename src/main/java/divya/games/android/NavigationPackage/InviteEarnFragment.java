/*
 * Turns the app link from the refer details into a short Firebase dynamic link and opens a share
 * intent with it. onCreateView reads the customer id and the static app URL and offer values. init
 * then swaps in the refer id, creates the progress dialog and starts observing. Each non-empty
 * update replaces appUrl with the first model's value and passes it to createlink.
 */
package divya.games.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import divya.games.android.Activity.HomePageActivity;
import divya.games.android.Activity.MainActivity;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Models.ReferDetailModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.List;

public class InviteEarnFragment extends Fragment {

    public View view;
    public SharedPreferences sharedPreferences;
    /**
     * appUrl starts as HomePageActivity.appUrl and is overwritten by each refer-details update;
     * memberId ends up holding the refer id, because getPreferenceData runs after the
     * CustomerDetails read.
     */
    public String memberId, offerAmount, offerCode, appUrl;
    public DataViewModel mainViewModel;
    public boolean isOffer = false;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_invite_earn, container, false);

        appUrl = HomePageActivity.appUrl;

        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");
        offerCode = MainActivity.offerCode;
        offerAmount = MainActivity.offerAmount;

        init();

        return view;
    }

    public final void init() {

        getPreferenceData();
        // Created before observing starts, because every delivered update reaches createlink,
        // which shows this dialog.
        progressBar = new ProgressBar(getActivity());
        mutablelivedata();
    }

    /**
     * The dialog shown here is hidden on both the success and the failure path of the completion
     * callback, and when the link can't be built.
     */
    public void createlink(String link) {
        progressBar.showDialog();

        try {
            // The long link is used as given and the short link comes back asynchronously. The
            // completion listener is tied to the hosting activity, so Play Services drops it if
            // that activity stops first.
            FirebaseDynamicLinks.getInstance().createDynamicLink()

                    .setLongLink(Uri.parse(link))  //Pass Parsed link
                    .buildShortDynamicLink()
                    .addOnCompleteListener(requireActivity(), new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            progressBar.hideDiaolg();
                            if (task.isSuccessful()) {
                                String shortLink = task.getResult().getShortLink().toString();//Short URL
                                Log.e("main ", "short link " + shortLink);

                                // A text/plain ACTION_SEND carrying only the short URL, so any app
                                // that accepts shared text can receive it.
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_SEND);
                                intent.putExtra(Intent.EXTRA_TEXT, shortLink);
                                intent.setType("text/plain");
                                startActivity(intent);
                                return;
                            }
                            progressBar.hideDiaolg();
                            Log.e("main", " error " + task.getException());
                        }
                    });
        } catch (Exception e) {
            progressBar.hideDiaolg();
        }
    }

    public void mutablelivedata() {

        // The ViewModel is scoped to the activity, so the refer details are shared with other
        // screens using that scope. Every non-empty update while this page is shown builds a new
        // link and opens the share sheet again.
        mainViewModel = ViewModelProviders.of(getActivity()).get(DataViewModel.class);

        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {

                if (referDetailModels != null && referDetailModels.size() > 0) {
                    appUrl = referDetailModels.get(0).getAppurl();
                    createlink(appUrl);
                }
            }
        });
    }

    public void getPreferenceData() {
        // Reads a different preferences file from the one onCreateView uses; when "referid" is
        // absent, memberId becomes "".
        sharedPreferences = getActivity().getSharedPreferences("ReferAppData", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("referid", "");
    }
}
