/*
 * Builds the game-category screen for one market, whose id, name and status come in as intent
 * extras. It fetches that market's tabs from the server and, once they arrive, fills a ViewPager
 * and TabLayout through MyAdapter. It also loads a shared number list into GameNumberList. It
 * observes DataViewModel for profile details, which it saves to Room, and for the wallet balance
 * shown in the toolbar. onCreate must create progressBar before getListTab and run init before
 * mutablelivedata, because those calls use views and view models that init assigns.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import divya.games.android.AdapterClasses.MyAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.TabGameList;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;
import divya.games.android.Utility.GameNumberList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The wallet button uses its own anonymous listener, so the onClick required by
 * View.OnClickListener is left empty.
 */
public class GameCategoriesActivity extends AppCompatActivity implements View.OnClickListener, Serializable {
    public TextView toolbarTitle;
    public RoomViewModel noteViewModel;
    public RelativeLayout wallet;
    public TextView wallet_balanceToolbar;
    public DataViewModel mainViewModel;
    public ProgressBar progressBar;
    /**
     * Static, so one copy is shared by every instance. init clears it before refilling, so
     * re-creating the activity still leaves exactly 100 entries.
     */
    public static List<String> countingList = new ArrayList<>();
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Replaced by the server's tab list in getListTab; if the server sends null, no adapter is
     * set.
     */
    public List<TabGameList> list = new ArrayList<>();
    /**
     * getStringExtra returns null for a missing extra, so these "" defaults are overwritten with
     * null when the caller omits a key.
     */
    public String marketId = "", marketName = "",marketStatus = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_categories);
        Intent intent = getIntent();
        // Created before getListTab, which shows this dialog straight away.
        progressBar = new ProgressBar(this);
        marketName = intent.getStringExtra("marketName");
        marketId = intent.getStringExtra("marketId");
        marketStatus = intent.getStringExtra("marketStatus");

        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so viewPager and tabLayout are already set by init when the tabs arrive.
        getListTab();
        init();
        mutablelivedata();
        singleDigite();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(marketName);

        // Must exist before mutablelivedata, whose profile observer inserts through it.
        noteViewModel = ViewModelProviders.of(this).get(RoomViewModel.class);
        toolbarTitle.setText(marketName);
        setSupportActionBar(toolbar);
        wallet = toolbar.findViewById(R.id.wallet);
        wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategoriesActivity.this, WalletPageActivity.class));
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.viewPager);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Fills two-digit labels: i = 7 gives "07" and i = 42 gives "42", giving "00" through
        // "99".
        countingList.clear();
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                countingList.add("0" + String.valueOf(i));
            } else {
                countingList.add(String.valueOf(i));
            }
        }
    }

    public void getListTab() {
        progressBar.showDialog();
        Retrofit retrofit = AppConfig.getRetrofit();
        retrofit.create(ApiConfig.class).getTabGameList(marketId, marketName).enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden on every response. A non-2xx response only hides it, with
                // no message.
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        list = response.body().getTabGameLists();
                        if (list != null) {
                            // The adapter receives the tab count and the list together with the
                            // market extras, and the TabLayout then takes its tab titles from the
                            // pager.
                            viewPager.setAdapter(new MyAdapter(getApplicationContext(), getSupportFragmentManager(), list.size(), list,marketId,marketName,marketStatus));
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    } else {
                        Toast.makeText(GameCategoriesActivity.this, "no any tab", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                Toast.makeText(GameCategoriesActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    public void singleDigite() {
        Retrofit retrofit = AppConfig.getRetrofit();
        retrofit.create(ApiConfig.class).getGameNumber().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Hands the fetched numbers to GameNumberList's static setter, where other
                        // screens can read them without refetching.
                        GameNumberList.setGameNumberList(response.body().getNumberList());
                    } else {
                        Toast.makeText(getApplicationContext(), "List Can Not Fetch", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Network Conneciton Failure", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> profileDetailsModals) {
                if (profileDetailsModals != null) {
                    if (profileDetailsModals.size() > 0) {
                        // Only a non-null, non-empty profile list is written to Room; null or
                        // empty updates are ignored.
                        noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(profileDetailsModals));
                    }
                }

            }
        });
        mainViewModel.getwalletbalance().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String walletbalance) {
                if (walletbalance != null) {
                    // The toolbar shows the balance with a rupee sign, so "250" becomes "₹250".
                    wallet_balanceToolbar.setText("₹" + walletbalance);
                }
            }
        });

    }
}
