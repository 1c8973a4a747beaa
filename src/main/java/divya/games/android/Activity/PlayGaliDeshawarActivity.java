/*
 * Shows a two-column grid of betting markets and a two-column grid of rate lines, filled from
 * DataViewModel LiveData and refreshed by a direct Retrofit call when the user swipes down.
 * onCreate calls init, which binds views in finds, reads the member id and status from the
 * "CustomerDetails" preferences, then registers the LiveData observers and the swipe listener.
 * Both the observers and the refresh call rebuild the same adapter and write the same static
 * market fields. onClick then reads those fields to resolve a tapped row by the position held in
 * the view's tag. The activity is the one click handler for the header labels and, through
 * onClickListener, for every row in the market grid.
 */
package divya.games.android.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import divya.games.android.AdapterClasses.DelhiGameRateListAdapter;
import divya.games.android.AdapterClasses.MarketListNewAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.MarketListModel;
import divya.games.android.Models.TabGameList;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.Mvvm.FetchDataRepository;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGaliDeshawarActivity extends AppCompatActivity implements View.OnClickListener {


    public TextView txt_delhirate,historyGaliDeshawar,galiDeshawarWinningHistory;
    public RecyclerView recycleViewGaliDwshawar;
    public ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance of this activity and replaced each time the market
     * grid is rebuilt.
     */
    public static GridLayoutManager llm;
    public static List<TabGameList> list = new ArrayList<>();
    public View.OnClickListener onClickListener;
    /**
     * Index of the last tapped market row, read from the clicked view's tag in onClick.
     */
    public int position;
    public RelativeLayout wallet;
    public RecyclerView ratesListView;
    /**
     * Filled from preferences in init; memberStatus is handed to every MarketListNewAdapter built
     * here.
     */
    public String memberId = "",memberStatus = "";
    public MarketListNewAdapter adapter;
    /**
     * Static selection state: onClick overwrites it for the tapped row, and each list load resets
     * marketId to the first market.
     */
    public static String marketName, marketId, status, marketStatus;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DataViewModel mainViewModel;

    /**
     * Replaced wholesale by whichever source delivered last (LiveData or swipe refresh); onClick
     * indexes it by row position, so it must match the rows the adapter currently shows.
     */
    public static List<MarketListModel> marketList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_gali_deshawar);
        init();

    }


    public void init() {
        // The adapter gets this listener so that row taps reach the same onClick switch that
        // handles the history labels.
        onClickListener = view -> onClick(view);
        finds();
        // Missing keys fall back to empty strings, so memberId and memberStatus are never null
        // once init has run.
        SharedPreferences preferences = getSharedPreferences(
                "CustomerDetails",
                MainActivity.MODE_PRIVATE);
        memberId = preferences.getString("CustomerId", "");
        memberStatus = preferences.getString("CustomerStatus","");

        mutablelivedata();
        swaipRefreshMethod();

    }

    public void finds() {

        progressBar = new ProgressBar(PlayGaliDeshawarActivity.this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was given the
        // toolbar on the line before.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(getString(R.string.gali));
        wallet = toolbar.findViewById(R.id.wallet);
        // The wallet view in the toolbar is hidden on this screen.
        wallet.setVisibility(View.GONE);

        recycleViewGaliDwshawar = findViewById(R.id.recycleViewGaliDwshawar);
        historyGaliDeshawar = findViewById(R.id.historyGaliDeshawar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txt_delhirate = findViewById(R.id.txt_delhirate);
        // Both history labels are routed to this activity's onClick.
        historyGaliDeshawar.setOnClickListener(this);
        galiDeshawarWinningHistory = findViewById(R.id.galiDeshawarWinningHistory);
        galiDeshawarWinningHistory.setOnClickListener(this);
        ratesListView = findViewById(R.id.rateList);
    }

    public void mutablelivedata(){

        // ViewModelProviders.of(this) scopes the ViewModel to this activity, so it survives
        // configuration changes and its LiveData keeps its last value.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);

        mainViewModel.getdelhimarket().observe(this, new Observer<List<MarketListModel>>() {
            @Override
            public void onChanged(List<MarketListModel> list) {
                // A null or empty emission is ignored, leaving whatever grid is already shown.
                if (list!=null && list.size()>0){
                    marketList = list;
                    // The first market becomes the default marketId until a row is tapped.
                    marketId = list.get(0).getMarketId();

                    if (marketList.size()>0) {
                        // Each emission builds a new layout manager and adapter rather than
                        // updating the existing adapter.
                        llm = new GridLayoutManager(getApplicationContext(), 2);
                        recycleViewGaliDwshawar.setLayoutManager(llm);
                        adapter = new MarketListNewAdapter(getApplicationContext(), marketList, onClickListener,memberStatus);
                        recycleViewGaliDwshawar.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Shows the whole rate text, then one cell per line in a two-column grid. For example, "A
        // 10\r\nB 20\r\n" becomes "A 10\nB 20\n", which splits into ["A 10", "B 20"], because
        // String.split drops trailing empty strings.
        mainViewModel.getdelhirate().observe(this, rate -> {
            txt_delhirate.setText(rate.toString());

            String delhiRate = rate.replace("\r\n","\n");
            String[] splitTxt = delhiRate.split("\n");

            DelhiGameRateListAdapter rateListAdapter = new DelhiGameRateListAdapter(splitTxt);
            ratesListView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
            ratesListView.setAdapter(rateListAdapter);
        });
    }

    @Override
    public boolean onSupportNavigateUp() {

        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }


    /**
     * Loads the markets straight from the API, bypassing the ViewModel, and shows a blocking
     * progress dialog until the response or failure arrives.
     */
    public void marketListModel() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        apiConfig.getDelhiMarket().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                if (response.isSuccessful()) {
                    // Stored in the static status field, so the result of the last request stays
                    // readable after the callback returns.
                    status = response.body().getStatus();


                    // Any status other than "success" (case ignored) shows a toast and leaves the
                    // grid as it was.
                    if (status.equalsIgnoreCase("success")) {

                        // An empty market list changes nothing on screen, including the rate grid.
                        if (response.body().getMarketList().size()>0) {
                            marketList = response.body().getMarketList();
                            marketId = marketList.get(0).getMarketId();
                            llm = new GridLayoutManager(getApplicationContext(), 2);
                            // The rate observer shows the text and its grid of lines.
                            FetchDataRepository.delhirate.setValue(response.body().getDelhiRate());
                            recycleViewGaliDwshawar.setLayoutManager(llm);
                            adapter = new MarketListNewAdapter(getApplicationContext(), marketList, onClickListener,memberStatus);
                            recycleViewGaliDwshawar.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No Any Market", Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached for every HTTP response, so the dialog closes even when the response is
                // unsuccessful and nothing else happens.
                progressBar.hideDiaolg();
            }
            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the old data
                // stays.
                progressBar.hideDiaolg();
            }
        });
    }


    public final void swaipRefreshMethod() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; the progress dialog in marketListModel
                // shows the loading state instead.
                swipeRefreshLayout.setRefreshing(false);
                marketListModel();
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Header labels are matched by their own ids, while row taps come in as img_graph or
        // game_list_linear_layout with the row position as an Integer tag.
        switch (view.getId()) {

            case R.id.historyGaliDeshawar:
                startActivity(new Intent(getApplicationContext(), GaliDeshawarBidHistoryActivity.class));
                break;

            // The graph icon of a row opens ChartActivity in web-view mode, with the chart URL
            // built by appending that market's id.
            case R.id.img_graph:
                // The tag must be an Integer row index into marketList, or the cast fails.
                position = (int) view.getTag();
                marketId = String.valueOf(marketList.get(position).getMarketId());
                Intent intent = new Intent(getApplicationContext(),ChartActivity.class);
                intent.putExtra("MarketId",marketId);
                intent.putExtra("loadWebView",true);
                intent.putExtra("url","https://games.example/delhi_charts/index.php?market_id_delhi="+marketId);
                startActivity(intent);
                break;

            case R.id.galiDeshawarWinningHistory:
                startActivity(new Intent(getApplicationContext(),GaliDeshawarWinningHistoryActivity.class));
                break;

            case R.id.game_list_linear_layout:

                 position = (int) view.getTag();

                marketId = String.valueOf(marketList.get(position).getMarketId());
                marketName = String.valueOf(marketList.get(position).getMarketName());
                marketStatus = String.valueOf(marketList.get(position).getMarketActiveStatus());

                // The status is compared ignoring case. "active" and "Close" both open the game
                // categories screen with the same three extras, while "Betting" only shakes the
                // row and vibrates. Any other status does nothing.
                if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("active")){
                    Intent intent1 = new Intent(getApplicationContext(),GalideshawarGamesCateActivity.class);
                    intent1.putExtra("marketStatus",marketStatus);
                    intent1.putExtra("marketId",marketId);
                    intent1.putExtra("marketName",marketName);
                    startActivity(intent1);
                }else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Close")){
                    Intent intent1 = new Intent(getApplicationContext(),GalideshawarGamesCateActivity.class);
                    intent1.putExtra("marketStatus",marketStatus);
                    intent1.putExtra("marketId",marketId);
                    intent1.putExtra("marketName",marketName);
                    startActivity(intent1);
                }else if (marketList.get(position).getMarketActiveStatus().equalsIgnoreCase("Betting")){
                    // The row view itself is stored under a second tag key, separate from the
                    // position tag read above.
                    View clickedView = (View) view.getTag(R.integer.game_list_recycler_position);
                    clickedView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));

                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrate for 500 milliseconds
                    v.vibrate(500);
                }
                break;
        }
    }




}
