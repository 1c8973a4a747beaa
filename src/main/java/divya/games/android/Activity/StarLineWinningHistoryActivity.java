/*
 * Lists star line markets in a RecyclerView from a server request that takes no arguments, under a
 * toolbar titled from R.string.star. onCreate calls init, which sets up the toolbar, RecyclerView
 * and progress indicator and then starts the asynchronous fetch. It then calls mutablelivedata,
 * which observes DataViewModel to store profile details through the Room view model and to show
 * the wallet balance. The network callbacks and the LiveData observers run independently of each
 * other.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.StarLineWinningHistoryAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.StarLineMarketModel;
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

public class StarLineWinningHistoryActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Replaced by the server's market list when the response status is success.
     */
    public List<StarLineMarketModel> list = new ArrayList<>();
    public StarLineWinningHistoryAdapter adapter;
    public LinearLayoutManager llm;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    public TextView wallet_balanceToolbar;
    /**
     * Status string of the most recent response; it is set only when the HTTP response is
     * successful.
     */
    public String status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_winning_history);

        init();
        mutablelivedata();
    }

    public final void init() {

        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView titleToolbar = toolbar.findViewById(R.id.toolbarTitle);
        titleToolbar.setText(getString(R.string.star));
        recyclerView = findViewById(R.id.starLineWinningHistory);

        // Must come before getGameList, which shows the progress indicator right away.
        progressBar = new ProgressBar(this);
        getGameList();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public final void getGameList() {
        progressBar.showDialog();
        Retrofit retrofit = AppConfig.getRetrofit();
        ApiConfig apiConfig;
        apiConfig = retrofit.create(ApiConfig.class);
        // Unlike the transaction history request, this call takes no member id.
        Call<DataResponse> call = apiConfig.getStarLineMarket();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {

                // Hidden before any status check, so it closes on every successful HTTP exchange,
                // whatever the server reports.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {

                    status = response.body().getStatus();
                    // Compared case-insensitively, so "SUCCESS" also counts; the adapter is built
                    // even for an empty list, since this screen has no empty-state view.
                    if (status.equalsIgnoreCase("success")) {
                        list = response.body().getStarLineMarketList();
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineWinningHistoryAdapter(getApplicationContext(), list);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Non-success statuses only produce a toast; the RecyclerView keeps
                        // whatever it showed before.
                        Toast.makeText(getApplicationContext(), "List Can't Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // Only transport failures land here; HTTP error codes go to onResponse and stop at
                // the isSuccessful check.
                Toast.makeText(getApplicationContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }


    public void mutablelivedata() {
        // Scoped to this activity, so the same DataViewModel instance is returned across
        // configuration changes.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                // Null or empty lists are skipped, so Room only receives profile data that has at
                // least one entry.
                if (profileDetailsModals != null && profileDetailsModals.size() > 0) {
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                }
            }
        });


        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    // Prefixes the rupee sign, so "75.50" shows as ₹75.50; a null value keeps the
                    // previous text.
                    wallet_balanceToolbar.setText("₹" + s);
                }

            }
        });
    }
}
