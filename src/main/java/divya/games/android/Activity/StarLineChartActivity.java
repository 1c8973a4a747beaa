/*
 * Shows a list of star line chart entries fetched from the server. onCreate inflates the layout
 * and calls init, which sets up the toolbar, hides the wallet balance view and starts
 * getChartStarLine. That method shows a progress dialog and enqueues a Retrofit call. When the
 * status is "success" it binds the returned list to the RecyclerView through StarLineChartAdapter;
 * otherwise it shows the no-data text. The dialog is hidden in both the response and the failure
 * callback.
 */
package divya.games.android.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import divya.games.android.AdapterClasses.StarLineChartAdapter;
import divya.games.android.Classes.ProgressBar;
import divya.games.android.Connection.ApiConfig;
import divya.games.android.Connection.AppConfig;
import divya.games.android.Models.DataResponse;
import divya.games.android.Models.StarLineChartModel;
import divya.games.android.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StarLineChartActivity extends AppCompatActivity {

    public TextView txt_nodata,toolbarTitle;
    public List<StarLineChartModel> list;
    public StarLineChartAdapter adapter;
    public LinearLayoutManager llm;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Status string of the latest response, compared to "success" ignoring case.
     */
    public String status;
    public TextView wallet_balanceToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_chart);
        init();
    }

    public final void init() {

        progressBar = new ProgressBar(this);
        recyclerView = findViewById(R.id.listTimeCartStarLine);
        txt_nodata = findViewById(R.id.txt_nodata);

        Toolbar toolbar = findViewById(R.id.toolbar);
        wallet_balanceToolbar = toolbar.findViewById(R.id.wallet_balanceToolbar);
        // The shared toolbar layout has a wallet balance view that this screen does not fill, so
        // it is hidden here.
        wallet_balanceToolbar.setVisibility(View.GONE);
        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls must stay below it.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle.setText("Star Line Chart");
        getChartStarLine();

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void getChartStarLine() {
        // The dialog shown here is hidden in both onResponse and onFailure, so it is dismissed
        // however the call ends.
        progressBar.showDialog();
        ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
        Call<DataResponse> call = apiConfig.getStarLineChart();
        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                progressBar.hideDiaolg();
                // A non-2xx HTTP response skips both branches below, so the list, the no-data text
                // and the dialog state stay as they were apart from the hidden dialog.
                if (response.isSuccessful()){
                    status = response.body().getStatus();
                    if (status.equalsIgnoreCase("success")){
                        list = response.body().getStarLineChartModels();
                        // A new layout manager and adapter are built on each successful response
                        // rather than refilling an existing adapter.
                        llm = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(llm);
                        adapter = new StarLineChartAdapter(list,getApplicationContext());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        txt_nodata.setVisibility(View.GONE);
                    }
                    else
                    {
                       // Any status other than "success" leaves the RecyclerView untouched and
                       // shows the no-data text.
                       txt_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(),"Network Connection Failure",Toast.LENGTH_SHORT).show();
                progressBar.hideDiaolg();
            }
        });
    }

}
