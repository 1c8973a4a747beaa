/*
 * Main star line screen. It lists the markets, shows the rate table, and sends taps to the
 * history, rate, chart and category screens. onCreate calls init, mutablelivedata,
 * getRateListStarLine and roomdatabase in that order. init wires the views, the toolbar, the Room
 * view model and the click listener. mutablelivedata observes DataViewModel for profile details
 * and the market list, getRateListStarLine fetches the rate table over Retrofit, and roomdatabase
 * copies the cached wallet balance into HomePageActivity.wallet_amt. Every tap, whether on the
 * fixed text views, the toolbar chart icon or a market row, goes to the single onClick method,
 * which picks its action by view id.
 */
package divya.games.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.StarLineMarketAdapter;
import divya.games.android.AdapterClasses.StarLineRateAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.ProfileDetailsModal;
import divya.games.android.Models.StarLineMarketModel;
import divya.games.android.Models.StarLineRateModel;
import divya.games.android.Mvvm.DataViewModel;
import divya.games.android.R;
import divya.games.android.RoomDatabase.ProfileDetailListTable;
import divya.games.android.RoomDatabase.RoomViewModel;
import divya.games.android.Utility.VibratorUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineMarketActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Market rows from the DataViewModel observer. The list starts empty, so the toolbar chart
     * check in onClick fails until the first non-empty list arrives.
     */
    public List<StarLineMarketModel>list = new ArrayList<>();
    public StarLineMarketAdapter adapter;
    /**
     * Rate rows from the star line rate endpoint, replaced on each successful response.
     */
    public List<StarLineRateModel> listRate =new ArrayList<>();
    public RecyclerView recyclerView;
    public RoomViewModel noteViewModel;
    public DataViewModel mainViewModel;
    public ProgressBar progressBar;
    public TextView historyStarLineBid,starlinemarket,starLineWinningNumberHistory,starLineRate,toolbarTitle;
    public LinearLayoutManager llm,llmm;
    public StarLineRateAdapter adapterRate;
    public ImageView chartStarline;
    public String marketName = "StarLineGame";
    public String status,statusStarLine,bettingTimeStarLine;
    public RecyclerView recyclerViewRate;
    /**
     * Passed to StarLineMarketAdapter so that taps on row views reach this activity's onClick. It
     * is set in init, before mutablelivedata builds the adapter.
     */
    public View.OnClickListener onClickListener;
    /**
     * Index of the last market row tapped, read from that row's tag. The toolbar chart icon also
     * reads it, and because an int field starts at 0 it points at the first market until a row is
     * tapped.
     */
    public int position;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_market);
        // The order matters: init must assign noteViewModel, onClickListener and the views before
        // the observers and the fetch below use them.
        init();
        mutablelivedata();
        getRateListStarLine();
        roomdatabase();

    }

    public final void init() {
        Toolbar toolbar1=findViewById(R.id.toolbarStarline);
        chartStarline = toolbar1.findViewById(R.id.chartStarline);
        chartStarline.setOnClickListener(this);
        toolbarTitle = toolbar1.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("STARLINE GAME");
        // Room view model for the cached profile details. mutablelivedata writes to it and
        // roomdatabase reads from it.
        noteViewModel= ViewModelProviders.of(this).get(RoomViewModel.class);
        onClickListener = view ->onClick(view);
        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.starLineMarketRecyclerView);
        recyclerViewRate = findViewById(R.id.starRateRecycler);
        starlinemarket = findViewById(R.id.starlinemarket);
        historyStarLineBid = findViewById(R.id.historyStarLineBid);
        starLineWinningNumberHistory = findViewById(R.id.starLineWinningNumberHistory);
        starLineRate = findViewById(R.id.starLineRate);
        historyStarLineBid.setOnClickListener(this);
        starLineWinningNumberHistory.setOnClickListener(this);
        starLineRate.setOnClickListener(this);
        // The lambda ends in the same onClick as passing this, so both kinds of registration
        // behave the same.
        starlinemarket.setOnClickListener(view ->onClick(view));
        setSupportActionBar(toolbar1);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getRateListStarLine() {
        // The dialog is hidden in both callbacks, so it is dismissed whether the rate call
        // succeeds or fails.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineRate();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    // For any status other than "success" a toast is shown, and listRate and the
                    // rate list keep their previous contents.
                    if (status.equalsIgnoreCase("success")){
                        listRate = response.body().getStarLineRateModels();
                        llmm = new LinearLayoutManager(getApplicationContext());
                        recyclerViewRate.setLayoutManager(llmm);
                        adapterRate = new StarLineRateAdapter(getApplicationContext(),listRate );
                        recyclerViewRate.setAdapter(adapterRate);
                        adapterRate.notifyDataSetChanged();

                    }
                    else
                        Toast.makeText(getApplicationContext(),"List Can't Fetch",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Market row tap: the tag is cast to int, so every row view with this id must carry an
        // Integer index into list.
        if (view.getId()==R.id.startLineTopLayout)
        {
            // the market row's tag holds its position in the list
            position = (int) view.getTag();
            bettingTimeStarLine = String.valueOf(list.get(position).getMarket_time());
            statusStarLine = String.valueOf(list.get(position).getActive_status());
            // Only "Active" and "Close" (ignoring case) lead to an action. Active opens
            // StarLineCategoryActivity with the market time, status and id as extras. Close
            // vibrates and shows a toast. Any other status does nothing.
            if (list.get(position).getActive_status().equalsIgnoreCase("Active"))
            {
                Intent intent2 = new Intent(this,StarLineCategoryActivity.class);
                intent2.putExtra("bettingTimeStarLine",bettingTimeStarLine);
                intent2.putExtra("statusStarLine",statusStarLine);
                // Joining with "" sends the market id as a String extra whatever type the model
                // returns.
                intent2.putExtra("marketId",""+list.get(position).getMarket_id());
                startActivity(intent2);
            }
            else if (list.get(position).getActive_status().equalsIgnoreCase("Close"))
            {
                VibratorUtils.vibrate(getApplicationContext());
                Toast.makeText(getApplicationContext(),"Betting Open Coming Soon Please Wait",Toast.LENGTH_LONG).show();
            }

        }
        else if (view.getId()==R.id.historyStarLineBid)
            startActivity(new Intent(this,StarLineTransectionHistoryAcitvity.class));
        else if (view.getId() == R.id.starLineWinningNumberHistory)
            startActivity(new Intent(this,StarLineWinningHistoryActivity.class));
        else if (view.getId() == R.id.starLineRate)
            startActivity(new Intent(this,StarLineRateActivity.class));
        else if (view.getId() == R.id.starlinemarket)
            startActivity(new Intent(this,StarLineChartActivity.class));
        // The toolbar chart waits for the market list.
        else if (view.getId() == R.id.chartStarline && !list.isEmpty()){
            // This branch sends the market id as a separate "MarketId" extra and passes only the
            // query prefix as the URL. The row chart branch below instead builds the full URL
            // itself.
            Intent intent=new Intent(getApplicationContext(),ChartActivity.class);
            intent.putExtra("MarketId",list.get(position).getMarket_id());
            intent.putExtra("loadWebView",true);
            intent.putExtra("url","https://games-portal.example/starline_charts/index.php?starline_market_id=");
            startActivity(intent);
        }
        else if (view.getId() == R.id.starlineChart){
            // The row's tag picks the market. The URL gets the market id, then
            // "&starline_market_time=" and the market time with every space removed, so a time of
            // "10:00 AM" is sent as "10:00AM".
            position = (int) view.getTag();
            Intent intent=new Intent(getApplicationContext(),ChartActivity.class);
            intent.putExtra("loadWebView",true);
            String url="https://games-portal.example/starline_charts/index.php?starline_market_id=";
            url=url+String.valueOf(list.get(position).getMarket_id());
            url=url+"&"+"starline_market_time=";
            String marketTime=String.valueOf(list.get(position).getMarket_time());
            url=url+marketTime.replace(" ","");
            intent.putExtra("url",url);
            startActivity(intent);
        }


    }
    public void mutablelivedata() {
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.profileDetails().observe(this, new Observer<List<ProfileDetailsModal>>() {
            @Override
            public void onChanged(List<ProfileDetailsModal> mahaline) {
                // Each non-empty profile detail list is written to Room as one
                // ProfileDetailListTable that wraps the whole list. Null or empty lists are
                // ignored.
                if (mahaline!=null)
                {
                    if (mahaline.size() > 0) {
                        noteViewModel.InsertProfileDetailList(new ProfileDetailListTable(mahaline));
                    }
                }

            }
        });
        mainViewModel.getstarlinemarketlist().observe(this,new Observer<List<StarLineMarketModel>>() {
            @Override
            public void onChanged(List<StarLineMarketModel> starlinemarketmodel) {
                // A null or empty list leaves the previous list and adapter in place. Otherwise
                // the list field is replaced and a new adapter is built with onClickListener, so
                // row taps reach onClick and the indexes in the tags match this list.
                if (starlinemarketmodel != null) {
                    if (starlinemarketmodel.size() > 0) {
                        list = starlinemarketmodel;
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineMarketAdapter(getApplicationContext(), list, onClickListener);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    public void roomdatabase() {
        noteViewModel.getprofiledetailslist().observe(this, new Observer<List<ProfileDetailListTable>>() {
            @Override
            public void onChanged(List<ProfileDetailListTable> profileDetaailLists) {
                if (profileDetaailLists != null && profileDetaailLists.size()>0)
                {
                    // Takes the wallet balance from the first profile of the first cached row and
                    // stores it in the static HomePageActivity.wallet_amt. This screen does not
                    // display the balance itself.
                    HomePageActivity.wallet_amt=profileDetaailLists.get(0).getProfileDetailsModals().get(0).getMember_wallet_balance();

                }
            }
        });
    }
}
