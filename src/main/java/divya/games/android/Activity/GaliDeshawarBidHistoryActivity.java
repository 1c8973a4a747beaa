/*
 * Loads the stored member's bid history for the market type BettingFragment.DELHI into a list and
 * keeps the toolbar balance current. onCreate reads the member id from the CustomerDetails
 * preferences. It then calls init to bind the views and set up the list, mutablelivedata to
 * subscribe to the view model's wallet balance, and getBidHistory to start the request. init must
 * run first, because the balance observer and both request callbacks write to views and to the
 * progress dialog that init creates. Each successful reply puts a new adapter on the list.
 */
package divya.games.android.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.TransectionHistoryAdapter;
import divya.games.android.BettingFramgnet.BettingFragment;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.TransectionHistoryModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's Gali Deshawar bids, newest first, or a note when there are none.
 */
public class GaliDeshawarBidHistoryActivity extends AppCompatActivity {
    /**
     * Read once in onCreate. When no id is stored it is the empty string, and that empty id is
     * still sent with the request.
     */
    public String memberId;
    public RecyclerView recyclerView;
    public TextView noListText, wallet_balanceToolbar;
    public ProgressBar progressBar;
    public DataViewModel mainViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The star line history's list layout: a toolbar, the list and the empty-list note.
        setContentView(R.layout.activity_star_line_transection_history_acitvity);
        SharedPreferences userDetails = getSharedPreferences("CustomerDetails", MODE_PRIVATE);
        memberId = userDetails.getString("CustomerId", "");
        init();
        mutablelivedata();
        getBidHistory();
    }

    public void init() {
        progressBar = new ProgressBar(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText("Gali Deshawar Bid History");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        noListText = findViewById(R.id.noListText);
        noListText.setText("No bids yet");
        recyclerView = findViewById(R.id.starLineTransectionHistoryRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void getBidHistory() {
        progressBar.showDialog();
        // The request runs asynchronously, and Retrofit's callbacks arrive on the main thread, so
        // the views can be changed directly. Each callback hides the progress dialog first, so the
        // dialog closes after a reply or a failure.
        AppConfig.getRetrofit().create(ApiConfig.class).getBidHistory(memberId, BettingFragment.DELHI).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    // The status is compared ignoring case. Any other status shows the server's
                    // message and leaves the list as it was. An unsuccessful HTTP response changes
                    // nothing on screen.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<TransectionHistoryModel> list = response.body().getTransectionHistoryList();
                        recyclerView.setAdapter(new TransectionHistoryAdapter(GaliDeshawarBidHistoryActivity.this, list));
                        // The note shows only for an empty list: zero bids gives VISIBLE, and
                        // three bids gives GONE.
                        noListText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        Toast.makeText(GaliDeshawarBidHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(GaliDeshawarBidHistoryActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        // The observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed. A null balance keeps the previous text; any other value follows the rupee
        // sign, so 250 shows as ₹250.
        mainViewModel.getwalletbalance().observe(this, balance -> {
            if (balance != null) {
                wallet_balanceToolbar.setText("\u20b9" + balance);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key. Returning true tells the framework the
        // navigation was handled.
        onBackPressed();
        return true;
    }
}
