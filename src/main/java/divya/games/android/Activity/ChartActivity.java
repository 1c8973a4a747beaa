/*
 * Shows a market's result chart either as a web page or as a list. The "loadWebView" intent extra
 * decides which: if true, the "url" extra is loaded into the WebView; otherwise the chart for
 * "MarketId" is fetched from the server and given to WeekChartListAdapter. Only one of the two
 * views is visible at a time. On the list path, btn_default is shown whenever there is nothing to
 * display.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.ChartDayListModel;
import divya.games.android.Models.DataResponse;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the "MarketId" extra and used only by the chart request.
     */
    public String marketid;
    public RecyclerView list_chart;
    public TextView btn_default,textView;
    public TextView wallet_balanceToolbar;
    public TextView toolbarTitle;

    public ProgressBar progressBar;
    public boolean loadWebView;
    /**
     * Starts as an empty list so the adapter has data before the reply arrives; the server's list
     * replaces it on success.
     */
    public List<List<ChartDayListModel>> chartdaylistmodel = new ArrayList<>();
    public WeekChartListAdapter weekChartListAdapter;
    public WebView chartWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        init();
    }

    public void init() {
        finds();
        // The adapter is attached before any data exists and gets filled later through setData.
        list_chart.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        weekChartListAdapter = new WeekChartListAdapter(this, chartdaylistmodel, this);
        list_chart.setAdapter(weekChartListAdapter);

        marketid = getIntent().getStringExtra("MarketId");
        loadWebView = getIntent().getBooleanExtra("loadWebView",false);
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        list_chart.setVisibility(loadWebView?View.INVISIBLE:View.VISIBLE);
        chartWebView.setVisibility(loadWebView?View.VISIBLE:View.INVISIBLE);

        if(loadWebView){

            String url = getIntent().getStringExtra("url");
            // Cache and history are cleared before loading, so the page is fetched again and not
            // served from an earlier visit.
            chartWebView.clearCache(true);
            chartWebView.clearHistory();

            chartWebView.loadUrl(url);
        }else{
            // Without the web view, the chart is loaded from the server.
            marketListModel();
        }
    }

    public void finds() {
        progressBar = new ProgressBar(this);
        list_chart = findViewById(R.id.list_chart);
        btn_default = findViewById(R.id.btn_default);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar=toolbar.findViewById(R.id.wallet_balanceToolbar);
         toolbarTitle=toolbar.findViewById(R.id.toolbarTitle);
        // The toolbar becomes the action bar here, so the support action bar calls below have a
        // bar to act on.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText("Chart");
        textView=findViewById(R.id.txt);
        chartWebView=findViewById(R.id.chartWebView);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
    }
    public final void marketListModel() {
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> listCall = apiConfig.getMarketChartList(marketid);
        listCall.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Only a successful reply with a non-empty list replaces the adapter's
                        // data.
                        chartdaylistmodel = response.body().getChartdaylistmodel();
                        if (chartdaylistmodel.size() > 0) {
                            weekChartListAdapter.setData(chartdaylistmodel);
                            btn_default.setVisibility(View.GONE);
                        } else {
                            // btn_default is made visible for an empty list, a non-success status,
                            // an HTTP error and a network failure alike.
                            btn_default.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_default.setVisibility(View.VISIBLE);
                    }
                } else {
                    btn_default.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                progressBar.hideDiaolg();
                btn_default.setVisibility(View.VISIBLE);
                // Failures are only logged, besides showing btn_default.
                Log.i("Error", t.toString());
            }
        });

    }
}
