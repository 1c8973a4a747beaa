/*
 * Shows the signed-in customer's star line transaction history. onCreate reads the customer id
 * from the private "CustomerDetails" preferences. init then sets up the toolbar and list views and
 * starts an asynchronous Retrofit request with that id. The response either fills the RecyclerView
 * or reveals the empty-list text. Separately, mutablelivedata observes DataViewModel, copying
 * profile details into the Room view model and mirroring the wallet balance into the toolbar.
 */
package divya.games.android.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.StarLineTransectionHistoryAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.StarLineTrasactionHistoryModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StarLineTransectionHistoryAcitvity extends AppCompatActivity {

    /**
     * Customer id from shared preferences; it falls back to the empty string when nothing is
     * stored, and that value is still passed to getStarLineHistory.
     */
    public String memberId;
    public RecyclerView recyclerView;
    public StarLineTransectionHistoryAdapter adapter;
    public LinearLayoutManager llm;
    /**
     * Replaced as a whole by the server's list on a successful response, so it holds nothing until
     * the request returns.
     */
    public List<StarLineTrasactionHistoryModel> list = new ArrayList<>();
    public TextView noListText;
    public ProgressBar progressBar;
    public TextView wallet_balanceToolbar;
    public RoomViewModel noteViewModel;
    public DataViewModel mainViewModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_transection_history_acitvity);

        SharedPreferences userDetails = this.getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        // Must be read before init, because init ends by starting the history request that sends
        // memberId.
        memberId = userDetails.getString("CustomerId", "");
        init();
        // Runs after init so that noteViewModel and wallet_balanceToolbar, which the observers
        // use, already exist.
        mutablelivedata();
    }

    public final void init() {
        // Created first because getHistoryStarLine, called at the end of init, shows it
        // immediately.
        progressBar = new ProgressBar(this);
        // Scoped to this activity, so the same RoomViewModel instance is returned across
        // configuration changes.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListText = findViewById(R.id.noListText);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView titleToolbar = toolbar.findViewById(R.id.toolbarTitle);
        titleToolbar.setText(getString(R.string.star_game_rate_history));


        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        getHistoryStarLine();


    }


    @Override
    public boolean onSupportNavigateUp() {
        // Treats the toolbar's up arrow as a back press; returning true marks the navigation as
        // handled.
        onBackPressed();
        return true;
    }

    public final void getHistoryStarLine() {
        // Shown here and hidden at the start of both onResponse and onFailure, so each finished
        // request closes it.
        progressBar.showDialog();
        ApiConfig apiConfig;
        Retrofit retrofit = AppConfig.getRetrofit();
        apiConfig = retrofit.create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineHistory(memberId);
        // Retrofit runs the call off the main thread and, on Android, delivers both callbacks on
        // the main thread, which lets them update views directly.
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // An HTTP error status skips this block, so only the progress indicator changes.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getStarLineTransactionHistoryModels();
                        // A non-empty list, for example three entries, gets a new layout manager
                        // and adapter and hides the empty text; zero entries only makes noListText
                        // visible.
                        if (list.size() != 0) {
                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new StarLineTransectionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListText.setVisibility(View.GONE);
                        } else {
                            noListText.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-success status is reported with a toast rather than through
                        // noListText.
                        Toast.makeText(StarLineTransectionHistoryAcitvity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Called for transport errors such as lost connectivity, not for HTTP error codes,
                // which arrive in onResponse.
                Toast.makeText(StarLineTransectionHistoryAcitvity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }

        });
    }


    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty profile lists are ignored, so nothing empty is inserted into Room.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });


        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Prefixes the rupee sign, so a balance of "250" shows as ₹250; a null value
                    // keeps the previous text.
                    wallet_balanceToolbar.setText("₹" + s);
                }

            }
        });
    }
}
