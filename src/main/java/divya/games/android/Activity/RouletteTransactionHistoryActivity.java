/*
 * Lists the member's roulette transaction history and shows the wallet balance in the toolbar.
 * onCreate reads CustomerId from the "CustomerDetails" preferences before init, because init
 * starts the Retrofit history request that sends memberId. mutablelivedata then observes
 * DataViewModel: profile details are saved to Room through RoomViewModel, and each non-null
 * balance is written to the toolbar. The history list is filled only from that one request and is
 * not refreshed later.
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

import divya.games.android.AdapterClasses.RouletteTransactionHistoryAdapter;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.RouletteTransactionHistoryModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouletteTransactionHistoryActivity extends AppCompatActivity {

    public TextView noListTextRulette;
    public RecyclerView recyclerView;
    public String memberId;
    public LinearLayoutManager llm;
    public RouletteTransactionHistoryAdapter adapter;
    public DataViewModel mainViewModel;
    public RoomViewModel noteViewModel;
    public TextView wallet_balanceToolbar;
    /**
     * Replaced by the list in the response body whenever the status is "success".
     */
    public List<RouletteTransactionHistoryModel> list = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette_transaction_history);

        SharedPreferences preferences = getSharedPreferences(
                "CustomerDetails",
                MODE_PRIVATE);
        // Must be set before init, since init immediately sends the history request with this id.
        memberId = preferences.getString("CustomerId","");
        init();
        mutablelivedata();
    }

    public final void init() {
        // Created first because the profile observer in mutablelivedata inserts through it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        noListTextRulette =  findViewById(R.id.noListTextRulette);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.wheel_his));


        recyclerView = findViewById(R.id.roulette_transection_history_recyclerView);
        // The request starts during init, once the RecyclerView and placeholder text have been
        // found.
        getHistoryRouletteGame();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getHistoryRouletteGame(){

        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        apiConfig.getRouletteHistory(memberId).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // A "success" status is matched ignoring case; any other status shows a toast
                    // and leaves the screen empty.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getRouletteTransactionHistoryModels();
                        // An empty list shows the placeholder text, and a non-empty one hides it
                        // after the adapter is attached.
                        if (list.size() != 0) {

                            llm = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(llm);
                            adapter = new RouletteTransactionHistoryAdapter(list, getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            noListTextRulette.setVisibility(View.GONE);
                        } else {
                            noListTextRulette.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(RouletteTransactionHistoryActivity.this, "No Any Transaction", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
             // On a network failure only the toast appears; the list area keeps its layout
             // default.
             Toast.makeText(RouletteTransactionHistoryActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void mutablelivedata(){
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> list) {
                if (list!=null && list.size()>0){
                    // The whole list is wrapped in one ProfileDetailListTable row and inserted
                    // each time a non-empty list is emitted.
                    noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(list));
                }
            }
        });

        mainViewModel.getwalletbalance().observe(this, balance -> {
            if (balance!=null) {
                // Prefixes the rupee sign, so a balance of 250 shows as "₹250"; a null emission
                // keeps the previous text.
                wallet_balanceToolbar.setText("₹" + balance);
            }
        });
    }
}
